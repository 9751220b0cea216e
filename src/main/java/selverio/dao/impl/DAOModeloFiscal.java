/*
 * Reads ModeloFiscal entities with HQL on the session from CoreBdUtil. Two methods match models to
 * a full context (category, product or its Ncm, state, nature, inscription types, SUFRAMA flag,
 * company), findModeloFiscalUf narrows to a product and state, and three findModeloPor methods
 * follow link entities. Every query selects distinct because joined collections repeat a model
 * once per matching row.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.CategoriaPessoa;
import selverio.model.vo.Empresa;
import selverio.model.vo.ModeloFiscal;
import selverio.model.vo.NaturezaOperacao;
import selverio.model.vo.Ncm;
import selverio.model.vo.Produto;
import selverio.model.vo.UnidadeFederativa;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;

public class DAOModeloFiscal extends CoreBaseDAO {

	private static Logger logger = Logger.getLogger(DAOModeloFiscal.class);

	@Override
	public Class getVOClass() {
		return ModeloFiscal.class;
	}

	/**
	 * Returns every active model, ordered by identificador, that fits all criteria, with each
	 * joined category, nature, state and company link also needing ativo = 1. Inscription types
	 * pass when equal to the argument, null or 2: for tipoInscFederal = 1, models with 1, 2 or
	 * null pass and 0 does not. empresa, its filter flag, tipoInscFederal and tipoInscEstadual
	 * must be non-null, since setShort unboxes the shorts.
	 */
	public List procurarModelosFiscais(CategoriaPessoa cat, Produto prod, UnidadeFederativa uf, NaturezaOperacao nat, Short tipoInscFederal, Short tipoInscEstadual, Short habilitadoSuframa, Empresa empresa) {
		Session s = CoreBdUtil.getInstance().getSession();
		// A null SUFRAMA flag becomes 0, since setShort would fail unboxing null.
		habilitadoSuframa = habilitadoSuframa != null ? habilitadoSuframa : 0;

		String query = " select distinct f from ModeloFiscal f "
				+ " inner join f.unidadeFederativas um inner join f.empresas e inner join f.categoriaPessoa c inner join f.naturezaOperacao n inner join c.categoriaPessoa cat"
				+ " inner join n.naturezaOperacao nat left join f.modeloFiscalProduto mp"
				+ " left join mp.produto prodModFat  left join prodModFat.produto p";
		
		// Flag 0 lets a model also match through the product's NCM, while other values allow only
		// linked products. This test and the two below must agree, as Hibernate rejects a named
		// parameter that is bound but absent, or present but unbound.
		if(empresa.getEmpresaDados().getFiltrarProdutosModeloFiscal().equals((short) 0)){
			query += " left join f.ncms ncms left join ncms.ncm ncm";
		}
		
		query += " where (cat =:categoria and c.ativo =:ativo) and f.suframa=:suframa "
				+ " and f.ativo = :ativo "
				+ " and (nat =:natureza and n.ativo=:ativo) "
				+ "  and ((f.tipoInscricaoFederal=:tf or f.tipoInscricaoFederal is null OR f.tipoInscricaoFederal=:ambosFederal ) "
				+ "  and (f.tipoInscricaoEstadual=:te or f.tipoInscricaoEstadual is null or f.tipoInscricaoEstadual=:ambosEstadual))"
				+ "  and ((p =:produto and prodModFat.ativo=:ativo) ";
		
		if(empresa.getEmpresaDados().getFiltrarProdutosModeloFiscal().equals((short) 0)){
			query+= " or ("
				+ " ncm.identificador = :ncm and ncms.ativo=:ativo) ";
		}
		
		query+= " ) and (um.unidadeFederativa =:uf and um.ativo=:ativo) and (e.empresa =:emp and e.ativo = :ativo) order by f.identificador";

		Query q = s.createQuery(query);
		q.setEntity("produto", prod);
		
		if(empresa.getEmpresaDados().getFiltrarProdutosModeloFiscal().equals((short) 0)){
			if (prod.getNcm() != null) {
				q.setLong("ncm", prod.getNcm().getIdentificador());
			} else {
				// Without an NCM, 0 is bound, so the NCM branch only matches an NCM whose
				// identificador is 0.
				q.setLong("ncm", 0);
			}
		}
		
		q.setEntity("uf", uf);
		q.setEntity("categoria", cat);
		q.setEntity("natureza", nat);
		q.setShort("suframa", habilitadoSuframa);
		q.setShort("tf", tipoInscFederal);
		q.setShort("ativo", (short) 1);
		q.setShort("te", tipoInscEstadual);
		q.setShort("ambosFederal", (short) 2);
		q.setShort("ambosEstadual", (short) 2);
		q.setEntity("emp", empresa);
		List<ModeloFiscal> modelos = q.list();
		return modelos;
	}

	/**
	 * Returns one model for the same context, or null. It always joins NCMs, skips the ncms.ativo
	 * check, and tests ativo only on the model and the product link. With no order by,
	 * setMaxResults(1) keeps whichever matching row the database returns first.
	 */
	public ModeloFiscal procurarPrimeiroModeloFiscal(Produto prod, CategoriaPessoa cat, 
			UnidadeFederativa uf, NaturezaOperacao nat, Short tipoInscFederal, Short tipoInscEstadual, Short habilitadoSuframa, Empresa empresa) {
		Session s = CoreBdUtil.getInstance().getSession();

		String query = " select distinct f from ModeloFiscal f "
				+ " inner join f.unidadeFederativas u inner join f.empresas e inner join f.categoriaPessoa c inner join f.naturezaOperacao n inner join c.categoriaPessoa cat"
				+ " inner join n.naturezaOperacao nat left join f.modeloFiscalProduto mp"
				+ " left join mp.produto prodModFat left join prodModFat.produto p"
				+ " left join f.ncms ncms left join ncms.ncm ncm"
				+ " where cat =:categoria and f.suframa=:suframa"
				+ " and  f.ativo = :ativo"
				+ " and  nat = :natureza"
				+ " and  ((f.tipoInscricaoFederal=:tf or f.tipoInscricaoFederal is null OR f.tipoInscricaoFederal=:ambosFederal ) "
				+ " and  (f.tipoInscricaoEstadual=:te or f.tipoInscricaoEstadual is null or f.tipoInscricaoEstadual=:ambosEstadual))"
				+ " and  ((p =:produto and prodModFat.ativo = :ativo) or ncm.identificador = :ncm) "
				+ " and u.unidadeFederativa =:uf"
				+ "     and e.empresa =:emp ";

		habilitadoSuframa = habilitadoSuframa != null ? habilitadoSuframa : 0;
		Query q = s.createQuery(query);
		q.setMaxResults(1);
		q.setEntity("produto", prod);

		if (prod.getNcm() != null) {
			q.setLong("ncm", prod.getNcm().getIdentificador());
		} else {
			q.setLong("ncm", 0);
		}

		q.setEntity("uf", uf);
		q.setEntity("categoria", cat);
		q.setEntity("natureza", nat);
		q.setShort("suframa", habilitadoSuframa);
		q.setShort("tf", tipoInscFederal);
		q.setShort("ativo", (short) 1);
		q.setShort("te", tipoInscEstadual);
		q.setShort("ambosFederal", (short) 2);
		q.setShort("ambosEstadual", (short) 2);
		q.setEntity("emp", empresa);
		return (ModeloFiscal) q.uniqueResult();
	}

	/**
	 * Lists active models for state u whose nature is active with entradaSaida = 1 and whose
	 * compoeFluxoVenda is 1, matched through an active link to p or through p's NCM. No company,
	 * category or inscription filter applies.
	 */
	public List findModeloFiscalUf(Produto p, UnidadeFederativa u) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s
				.createQuery("select distinct m "
						+ "FROM ModeloFiscal m "
						+ "inner join m.unidadeFederativas u "
						+ "inner join m.naturezaOperacao n "
						+ "inner join n.naturezaOperacao nat "
						+ "left join m.modeloFiscalProduto mp "
						+ "left join mp.produto prodModFat "
						+ "left join prodModFat.produto p "
						+ "left join m.ncms ncms left join ncms.ncm ncm "
						+ "WHERE m.ativo = :ativo AND nat.ativo = :ativo AND u.unidadeFederativa = :uf "
						+ " and ((p=:p and prodModFat.ativo = :ativo) or ncm=:ncm) and nat.entradaSaida=:saida "
						+ "and m.compoeFluxoVenda = :sim");
		q.setEntity("uf", u);
		q.setEntity("p", p);
		q.setEntity("ncm", p.getNcm());
		q.setShort("ativo", (short) 1);
		q.setShort("sim", (short) 1);
		q.setShort("saida", (short) 1);
		return q.list();
	}
	
	/**
	 * Lists models reached through NaturezaOperacaoModFiscal links, with no ativo filter; the next
	 * two methods repeat this for CategoriaPessoa and Ncm.
	 */
	public List findModeloPorNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s
				.createQuery("select distinct m  "
						+ "FROM NaturezaOperacaoModFiscal natModFis "
						+ "inner join natModFis.naturezaOperacao n "
						+ "inner join natModFis.modeloFiscal m "
						+ "WHERE n = :naturezaOperacao");
		q.setEntity("naturezaOperacao", naturezaOperacao);
		return q.list();
	}
	
	public List findModeloPorCategoriaPessoa(CategoriaPessoa categoriaPessoa) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s
				.createQuery("select distinct m  "
						+ "FROM CategoriaPessoaModFiscal catModFis "
						+ "inner join catModFis.categoriaPessoa c "
						+ "inner join catModFis.modeloFiscal m "
						+ "WHERE c = :categoriaPessoa");
		q.setEntity("categoriaPessoa", categoriaPessoa);
		return q.list();
	}
	
	/**
	 * Compares the Ncm entity itself, not its identificador.
	 */
	public List findModeloPorNcm(Ncm ncm) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s
				.createQuery("select distinct m  "
						+ "FROM NcmModFiscal ncmModFis "
						+ "inner join ncmModFis.ncm ncm "
						+ "inner join ncmModFis.modeloFiscal m "
						+ "WHERE ncm = :ncm");
		q.setEntity("ncm", ncm);
		return q.list();
	}
}

/*
 * Runs HQL on the session from CoreBdUtil.getInstance() to find Cliente and UnidadeFatCliente
 * records by document, text or id, to list products of one client at one company that were last
 * ordered on or before a cutoff or never ordered while on a current TabelaPrecoBase, and to link
 * clients to a RegiaoTabPrecoDinamica by city. Both product lists return rows as maps keyed by
 * their column aliases and treat a species or subspecies id of 0 as no filter.
 */
package selverio.dao.impl;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import selverio.dao.CoreBaseDAO;
import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionDatabase;
import selverio.model.vo.Cliente;
import selverio.model.vo.GrupoCidadesCidade;
import selverio.model.vo.RegiaoTabPrecoDinamica;
import selverio.model.vo.UnidadeFatCliente;
import selverio.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOCliente extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return Cliente.class;
	}

	/**
	 * Compares against the cnpj field whatever document is passed; with no ORDER BY, which client
	 * comes back when several share it is up to the database, and null means none matched.
	 */
	public Cliente pesquisarClienteCpfCpnj(String cpfCnpj) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("FROM Cliente c WHERE c.pessoa.complemento.cnpj = :cpfCnpj");
		q.setString("cpfCnpj", cpfCnpj);
		if ((q.list() != null) && (!q.list().isEmpty())) {
			return (Cliente) q.list().get(0);
		}
		return null;
	}

	/**
	 * Returns a List of Object arrays (c.identificador, u.descricao, cnpj, u.identificador,
	 * u.inscricaoEstadual), one per UnidadeFatCliente whose person name or client code contains
	 * texto ignoring case or whose cnpj contains it as typed; a null texto fails at toUpperCase.
	 */
	public Object findByDescricao(String texto) {

		Long idCliente = 0l;
		try{
			idCliente = new Long(texto);			
		}catch (Throwable e) {		
		}

		String query = " select c.identificador, u.descricao, p.complemento.cnpj, u.identificador, u.inscricaoEstadual"
				+ " from UnidadeFatCliente u"
				+ " inner join u.cliente c "
				+ " inner join c.pessoa p"			
				+ " where upper(p.nome) like :nome or p.complemento.cnpj like :cnpj or upper(c.codigoCliente) like :codigoCliente";

		// Non-numeric texto left idCliente at 0 above; only a positive number adds this clause, so
		// "123" also matches client 123 while "-5" searches text alone, and the same test must
		// guard the binding below or Hibernate rejects the parameter.
		if(idCliente > 0l) {
			query += " or c.identificador = :idCliente";
		}	

		Query q = CoreBdUtil.getInstance().getSession().createQuery(query);
		q.setString("nome", "%" + texto.toUpperCase() + "%");
		q.setString("codigoCliente", "%" + texto.toUpperCase() + "%");
		q.setString("cnpj", "%" + texto + "%");	

		if(idCliente > 0l) {
			q.setLong("idCliente", idCliente);
		}

		return q.list();
	}

	/**
	 * The outer query takes this client's orders at idEmpresa dated on or before the cutoff from
	 * DateUtil.previousDays(new Date(), numeroDias), and the last subquery keeps only rows whose
	 * date equals the newest order date for that product, client and company, so a product appears
	 * only when its most recent order is not after the cutoff; rows come newest first, then by
	 * name.
	 */
	public List findProdutosSemGiroCliente(Long idCliente, Integer numeroDias, Long idEmpresa, Integer nrMaxReg, Long idEspecie, Long idSubespecie) {

		// Inner joins to especie and subEspecie drop products lacking either even when both
		// filters are 0; distinct covers whole rows, so differing quantities or totals can repeat
		// a product.
		String query = "select distinct pr.identificador as ID_PRODUTO,pr.codigoAuxiliar as CODIGO_AUXILIAR, "
				+ " pr.nome as PRODUTO, i.quantidadeTotal as QUANTIDADE_TOTAL, i.valorTotal as VALOR_TOTAL,p.dataEmissao as DATA_EMISSAO"
				+ " from Pedido p"
				+ " inner join p.itemPedido i"
				+ " inner join i.produto pr"
				+ " inner join pr.especie esp"
				+ " inner join pr.subEspecie sub"
				+ " inner join p.unidadeFatCliente u"
				+ " inner join u.cliente c"
				+ " inner join p.empresa e"
				+ " where c.identificador = :idCliente and p.dataEmissao <= :dataBase and e.identificador = :idEmp and "
				+ " (:idEspecie = 0 or esp.identificador = :idEspecie)"
				+ " and (:idSubespecie = 0 or sub.identificador = :idSubespecie) and "					
				+ " not exists("
				+ " select p1.identificador"
				+ " from Pedido p1"
				+ " inner join p1.itemPedido i1"
				+ " inner join p1.unidadeFatCliente u1"
				+ " inner join p1.empresa e1"
				+ " where i1.produto = i.produto and u1.cliente=u.cliente and p.dataEmissao>:dataBase and e1.identificador =:idEmp "
				+ " ) and p.dataEmissao = ("
				+ " select max(p2.dataEmissao)"
				+ " from Pedido p2"
				+ " inner join p2.itemPedido i2"
				+ " inner join p2.unidadeFatCliente u2"
				+ " inner join p2.empresa e2"
				+ " where i2.produto = i.produto and u2.cliente=u.cliente and p.dataEmissao<=:dataBase and e2.identificador =:idEmp )"
				+ " order by p.dataEmissao desc,pr.nome asc";

		Query q = CoreBdUtil.getInstance().getSession().createQuery(query);

		// These setters take primitives, so a null id or nrMaxReg throws NullPointerException
		// while binding; pass 0 to match any species or subspecies.
		q.setLong("idCliente",idCliente);
		q.setLong("idEmp",idEmpresa);
		q.setLong("idEspecie",idEspecie);
		q.setLong("idSubespecie",idSubespecie);
		q.setMaxResults(nrMaxReg);
		q.setDate("dataBase",DateUtil.previousDays(new Date(), numeroDias));	
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);		
		return q.list();
	}

	/**
	 * Lists by name the products on a TabelaPrecoBase of idEmpresa whose dataFinal is null or
	 * later than now, leaving out any product on an order item of this client at that company;
	 * rows hold ID_PRODUTO, CODIGO_AUXILIAR and PRODUTO.
	 */
	@SuppressWarnings("deprecation")
	public List<HashMap> findProdutosNuncaCompradosCliente(Long idCliente,  Long idEmpresa, Integer nrMaxReg, Long idEspecie, Long idSubespecie) {

		String query = "select distinct pr.identificador as ID_PRODUTO,pr.codigoAuxiliar as CODIGO_AUXILIAR, pr.nome as PRODUTO"
				+ " from TabelaPrecoBase t"
				+ " inner join t.produtos tp"
				+ " inner join tp.produto pr"
				+ " inner join pr.especie esp"
				+ " inner join pr.subEspecie sub"			
				+ " inner join t.empresa e"
				+ " where  not exists("
				+ " select p1.identificador"
				+ " from Pedido p1"
				+ " inner join p1.itemPedido i1"
				+ " inner join p1.unidadeFatCliente u1"
				+ " inner join u1.cliente c1"
				+ " inner join p1.empresa e1"
				+ " where i1.produto = pr and c1.identificador=:idCliente and e1.identificador = :idEmp) and "
				+ " (t.dataFinal is null or :dataBase < t.dataFinal) and"
				+ " e.identificador =:idEmp " 
				+ " and (:idEspecie = 0 or esp.identificador = :idEspecie) and (:idSubespecie = 0 or sub.identificador = :idSubespecie) order by pr.nome asc";

		Query q = CoreBdUtil.getInstance().getSession().createQuery(query);

		q.setLong("idCliente",idCliente);
		q.setLong("idEmp",idEmpresa);
		q.setLong("idEspecie",idEspecie);
		q.setLong("idSubespecie",idSubespecie);
		q.setMaxResults(nrMaxReg);
		q.setDate("dataBase", new Date());	
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);		
		return q.list();
	}

	/**
	 * Takes the person's id and returns the matching ClienteFaturamento or null; uniqueResult
	 * throws if several match.
	 */
	public Object findClienteFaturamento(Long pessoa) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("FROM ClienteFaturamento c WHERE c.pessoa = :pessoa");			
		q.setLong("pessoa", pessoa);			
		return q.uniqueResult();
	}	

	/**
	 * Needs cnpj and inscEst to match an active person (ativo = 1); the one-row limit stops
	 * uniqueResult from throwing when several units share them, so one of them, or null, is
	 * returned.
	 */
	public UnidadeFatCliente findUnidadeFatClienteCNPJIE(String cnpj, String ie) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("FROM UnidadeFatCliente c WHERE c.pessoa.complemento.cnpj = :cnpj and c.pessoa.complemento.inscEst = :ie and c.pessoa.ativo = :ativo");
		q.setString("cnpj", cnpj);
		q.setString("ie", ie);
		q.setShort("ativo", (short)1);
		q.setMaxResults(1);
		return (UnidadeFatCliente) q.uniqueResult();
	}

	/**
	 * Each unassigned client gets the first region, in findAll order, whose city group lists the
	 * client's city on an active entry; findFirst looks only at the first entry for that city in a
	 * group, so an inactive first entry skips that region.
	 */
	public String sincRegTabPRClienteGrCidadesO() throws ExceptionDatabase {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("select distinct c from Cliente c inner join c.faturamento f  where f.regiaoTabPrecoDinamica is null");			

		List<Cliente> clientes = q.list();
		List<RegiaoTabPrecoDinamica> regs = (List) CoreDAOFactory.getInstance().getDAORegiaoTabPrecoDinamica().findAll();

		StringBuilder sb = new StringBuilder();

		for(Cliente u :clientes){
			RegiaoTabPrecoDinamica r= null;	
			for(RegiaoTabPrecoDinamica reg : regs){
				Optional<GrupoCidadesCidade> found =	reg.getGrupoCidades().getCidades().stream().filter(cid->cid.getCidade().equals(u.getPessoa().getEndereco().getCidade())).findFirst();
				if(found.isPresent()){
					if(found.get().getAtivo() == 1){
						r = reg;
						break;
					}
				}			
			}
			if(r!= null){
				u.getFaturamento().setRegiaoTabPrecoDinamica(r);	
				sb.append("Cliente adicionado a rota: " + u.getPessoa().getNome() + " -> " + r.getDescricao() + "\n");
			}else{
				sb.append("(Cidade nao encontrada) Cliente não adicionado a rota: " + u.getPessoa().getNome() + " -> " + u.getPessoa().getEndereco().getCidade().getDescricao() +"\n" );	
			}
			r = null;			
		}
		// Saves every loaded client, changed or not, so unmatched ones are written too; an
		// ExceptionDatabase here reaches the caller and no report is returned.
		saveOrUpdateCollection(clientes);
		return sb.toString();
	}

}

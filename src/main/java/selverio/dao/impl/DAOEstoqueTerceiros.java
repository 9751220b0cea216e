/*
 * Builds the third-party stock balance per partner and product for one company and inventory date,
 * with quantity, total value and average unit value. findSaldoProdutoMaior0Terceiros runs one
 * native SQL query over the saldo_estoque_terceiros database function and returns the rows as
 * column-alias maps. It hands them to converterSaldo, which turns each map into a
 * SaldoEstoqueGeralTerceiros that carries the company id and date passed in. The partner's
 * inscription, CNPJ and state initials come from the partner's complemento and address.
 */
package selverio.dao.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.impl.SaldoEstoqueGeralTerceiros;
import selverio.model.vo.Empresa;
import selverio.model.vo.EstoqueTerceiros;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOEstoqueTerceiros extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return EstoqueTerceiros.class;
	}
	
	public List findSaldoProdutoMaior0Terceiros(Date dataInventario, Empresa empresa, Integer tpEstoque) {
		String sql = "";
		Session s = CoreBdUtil.getInstance().getSession();

		// The first branch values balances tied to item_nota_propria and the second those tied to
		// item_nota_terceiros. Union all keeps both, so a partner and product found in both come
		// back as two rows. Each unit value is valor_unitario over fator_conversao kept to 6
		// decimals; for example, 12 with factor 4 gives 3.000000. valor_medio rounds sum_valor to
		// 2 decimals and divides it by the summed quantity: 2 units at 10 and 3 at 12.5 give 57.50
		// / 5 = 11.50.
		sql += 	"select sum(s.qtd_saldo) as sum_quantidade," +
				"sum(s.qtd_saldo * cast(ip.valor_unitario / ip.fator_conversao as numeric(18,6))) as sum_valor," +
				"cast(cast(sum(s.qtd_saldo * cast(ip.valor_unitario / ip.fator_conversao as numeric(18,6))) as numeric(12,2))/" +
				" sum(s.qtd_saldo) as numeric(12,2)) as valor_medio," +
		"s.id_pessoa as id_pessoa, ip.id_produto as id_produto, comp.inscricao_estadual as inscricao, comp.cnpj as cnpj, uni.sigla as sigla " +
				" from saldo_estoque_terceiros(0,99999999,:tipoEstoque,:dataInventario,:empresa, 0) s" + 
				" inner join item_nota_propria ip on ip.id_item_nota_propria = s.id_item_nota_propria" +
				" inner join estoque_terceiros e on e.id_item_nota_propria = ip.id_item_nota_propria" +
				" inner join pessoa pes on pes.id_pessoa = e.id_pessoa_parceiro" +
				" inner join complemento comp on comp.id_complemento = pes.id_complemento" +
				" inner join endereco ende on ende.id_endereco = pes.id_endereco" +
				" inner join cidade cid on cid.id_cidade = ende.id_cidade " +
				" inner join uf uni on uni.id_uf = cid.id_uf" +
				" group by s.id_pessoa, ip.id_produto,inscricao,cnpj,sigla" +
			" union all" +
				" select sum(s.qtd_saldo) as sum_quantidade, sum(s.qtd_saldo * cast(it.valor_unitario / it.fator_conversao as numeric(18,6))) as sum_valor," + 
				" cast(cast(sum(s.qtd_saldo * cast(it.valor_unitario / it.fator_conversao as numeric(18,6))) as numeric(12,2)) / sum(s.qtd_saldo) as numeric(12,2)) as valor_medio," + 
		" s.id_pessoa as id_pessoa, it.id_produto as id_produto, comp.inscricao_estadual as inscricao, comp.cnpj as cnpj, uni.sigla as sigla " +
				" from saldo_estoque_terceiros(0,99999999,:tipoEstoque,:dataInventario,:empresa, 0) s" +
				" inner join item_nota_terceiros it on it.id_item_nota_terceiros = s.id_item_nota_terceiros" +
				" inner join estoque_terceiros e on e.id_item_nota_terceiros = it.id_item_nota_terceiros" + 
				" inner join pessoa pes on pes.id_pessoa = e.id_pessoa_parceiro" + 
				" inner join complemento comp on comp.id_complemento = pes.id_complemento" +
				" inner join endereco ende on ende.id_endereco = pes.id_endereco" +
				" inner join cidade cid on cid.id_cidade = ende.id_cidade " +
				" inner join uf uni on uni.id_uf = cid.id_uf" +
				" group by s.id_pessoa, it.id_produto,inscricao,cnpj,sigla";
						
						
		Query q = s.createSQLQuery(sql);
		// Both union branches use the same named parameters, so each binding fills the function
		// call in both branches.
		q.setInteger("tipoEstoque", tpEstoque);
		q.setInteger("empresa", empresa.getIdentificador().intValue());
		q.setDate("dataInventario", dataInventario);
		// Each row becomes a map keyed by column alias, the form converterSaldo reads.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List l = q.list();
		return converterSaldo(l, empresa.getIdentificador().intValue(), dataInventario);
	}
	
	/**
	 * Keeps the row order of the query. The company id and date set on each result are this call's
	 * arguments, not values read from the row.
	 */
	private List converterSaldo(List l, Integer idEmpresa, Date dataSaldo){
		List toRet = new ArrayList();
		for(Object o : l){
			HashMap m = (HashMap) o;

			// Keys are the column aliases in upper case, as the driver reports them.
			Double qtd = ((BigDecimal)m.get("SUM_QUANTIDADE") == null) ? 0.0 : ((BigDecimal)m.get("SUM_QUANTIDADE")).doubleValue();
			Double valor = ((BigDecimal)m.get("SUM_VALOR") == null) ? 0.0 : ((BigDecimal)m.get("SUM_VALOR")).doubleValue();
			Double precoMedio = ((BigDecimal)m.get("VALOR_MEDIO") == null) ? 0.0 :  ((BigDecimal)m.get("VALOR_MEDIO")).doubleValue();
			String cnpj = (String) m.get("CNPJ");
			String sigla = (String) m.get("SIGLA");
			String inscEst = (String) m.get("INSCRICAO");
			// A partner without inscricao_estadual is reported as ISENTO rather than null.
			if(inscEst == null){
				inscEst = "ISENTO";
			}

			Integer idEmp = idEmpresa;
			Integer idProd = (Integer)m.get("ID_PRODUTO");

			SaldoEstoqueGeralTerceiros s = new SaldoEstoqueGeralTerceiros();
			s.setCnpj(cnpj);
			s.setInscricaoEst(inscEst);
			s.setSigla(sigla);
			s.setIdEmpresa(idEmp.longValue());
			s.setDataSaldo(dataSaldo);
			s.setIdProduto(idProd.longValue());
			s.setQuantidade(qtd);
			s.setValorTotal(valor);
			s.setValorMedio(precoMedio);

			toRet.add(s);
		}

		return toRet;
	}

}

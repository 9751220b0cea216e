/*
 * Builds the inventory rows (InventarioSped) for one inventory date by joining three lists: the
 * company's own stock balances, stock type 6 and stock type 2. The company's accounting record is
 * read once and supplies the chart-of-accounts entries. For own stock, tipoBuscaPlanoConta may
 * switch the account to each product's own account. Third-party balances come from a native SQL
 * function joined to invoice item tables. Each result row then costs two primary-key lookups, one
 * for the product and one for the person.
 */
package selverio.service.impl.spedfiscal.versao008.util.blocoh;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.impl.SaldoEstoqueGeral;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.InventarioSped;
import selverio.model.vo.Pessoa;
import selverio.model.vo.Produto;
import selverio.service.CoreService;
import selverio.service.impl.spedfiscal.SpedFiscalConstants;
import selverio.service.impl.spedfiscal.exceptions.SpedWritterException;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import selverio.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class UtilBDSpedFiscalBlocoH {

	/**
	 * Rows come back in a fixed order: own stock, then type 6 rows, then type 2 rows. addAll
	 * changes the ArrayList built by the own-stock method in place. A third-party row whose
	 * account is missing aborts the whole call with SpedWritterException.
	 */
	public List getSaldoTodosProdutos(final Date dataInventario, final Empresa empresa, final Short tipoBuscaPlanoConta) throws ExceptionService, SpedWritterException{
		EmpresaContabilidade contabil = getEmpresaContabilidade(empresa);
		List result = findSaldoTodosProdutosProprio(dataInventario, empresa, contabil, tipoBuscaPlanoConta);
		result.addAll(findSaldoTodosProdutosPoderTerceiros(dataInventario, empresa, contabil, tipoBuscaPlanoConta));
		result.addAll(findSaldoTodosProdutosPoderInformante(dataInventario, empresa, contabil, tipoBuscaPlanoConta));
		return result;
	}

	/**
	 * Asks SaldoEstoqueUtilities for product balances with quantity greater than zero, passing the
	 * company as both company arguments. Each balance becomes a row with ownership indicator 0 and
	 * carries its total value and average unit value.
	 */
	private List findSaldoTodosProdutosProprio(final Date dataInventario, final Empresa empresa, final EmpresaContabilidade contabil, final Short tipoBuscaPlanoConta) throws ExceptionService {
		List saldos = SaldoEstoqueUtilities.findSaldoProdutoLista(null, null, dataInventario,empresa,empresa,EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO,EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO, (short) 9, (short) 1, null);
		List dados = new ArrayList();
		for (Object o: saldos) {
			SaldoEstoqueGeral h = (SaldoEstoqueGeral) o;
			InventarioSped r = new InventarioSped();
			Produto p = h.getProduto();
			r.setProduto(p);
			r.setQuantidade(h.getQuantidade());
			r.setVlrItem(h.getValor());
			r.setVlrUnitario(h.getValorMedio());
			r.setIndicadorPropriedade((short)0);
			// tipoBuscaPlanoConta must not be null here. With BUSCAR_CADASTRO_EMPRESA the account
			// comes from the accounting record, and it stays null when the company has none. Any
			// other value uses the product's own account.
			if (tipoBuscaPlanoConta.shortValue() == SpedFiscalConstants.BUSCAR_CADASTRO_EMPRESA){
				r.setPlanoConta(contabil != null ? contabil.getPlanoContaEstProprio() : null);
			} else {
				r.setPlanoConta(p.getPlanoConta());
			}
			dados.add(r);
		}
		return dados;
	}

	public List findSaldoTodosProdutosPoderTerceiros(final Date dataInventario, final Empresa empresa, final EmpresaContabilidade contabil, final Short tipoBuscaPlanoConta) throws ExceptionService, SpedWritterException {
		return findSaldoTodosProdutosTerc(dataInventario, empresa, 6, contabil, tipoBuscaPlanoConta);
	}

	/**
	 * Both SQL halves filter on the given stock type. The ownership indicator and account are
	 * chosen only from tpEstoque and contabil.
	 */
	private List findSaldoTodosProdutosTerc(final Date dataInventario, final Empresa empresa, final int tpEstoque, final EmpresaContabilidade contabil, final Short tipoBuscaPlanoConta) throws ExceptionService, SpedWritterException {
		Session s = CoreBdUtil.getInstance().getSession();
		// UNION ALL of two aggregates: balances linked to the company's own invoice items and
		// balances linked to third-party invoice items. Each half is grouped by person and
		// product, so the same pair can appear once per half. Unit cost is valor_unitario divided
		// by fator_conversao at 6 decimals. valor_medio rounds the total to 2 decimals before
		// dividing, e.g. 3 units totalling 10.005 give 10.01/3 = 3.34.
		String sql = ""+
				"select sum(s.qtd_saldo) as sum_quantidade, "+
				"sum(s.qtd_saldo * cast(ip.valor_unitario / ip.fator_conversao as numeric(18,6))) as sum_valor, "+
				"cast(cast(sum(s.qtd_saldo * cast(ip.valor_unitario / ip.fator_conversao as numeric(18,6))) as numeric(12,2)) / sum(s.qtd_saldo) as numeric(12,2)) as valor_medio, "+
				"s.id_pessoa as id_pessoa, ip.id_produto as id_produto "+
				"from saldo_estoque_terceiros_2014(0,99999999,:tipoEstoque,:dataInventario,:empresa, 0, 99999) s "+
				"inner join item_nota_propria ip on ip.id_item_nota_propria = s.id_item_nota_propria "+
				"group by s.id_pessoa, ip.id_produto  "+
				"union all  "+
				"select sum(s.qtd_saldo) as sum_quantidade, "+
				"sum(s.qtd_saldo * cast(it.valor_unitario / it.fator_conversao as numeric(18,6))) as sum_valor, "+
				"cast(cast(sum(s.qtd_saldo * cast(it.valor_unitario / it.fator_conversao as numeric(18,6))) as numeric(12,2)) / sum(s.qtd_saldo) as numeric(12,2)) as valor_medio, "+
				"s.id_pessoa as id_pessoa, it.id_produto as id_produto "+
				"from saldo_estoque_terceiros_2014(0,99999999,:tipoEstoque,:dataInventario,:empresa, 0, 99999) s "+
				"inner join item_nota_terceiros it on it.id_item_nota_terceiros = s.id_item_nota_terceiros "+
				"group by s.id_pessoa, it.id_produto ";
		Query q = s.createSQLQuery(sql);
		q.setDate("dataInventario", dataInventario);
		q.setInteger("empresa", empresa.getIdentificador().intValue());
		q.setInteger("tipoEstoque", tpEstoque);
		// Each row becomes a map keyed by column alias. The reads below use the upper-case alias
		// names and cast ids to Integer and sums to BigDecimal, so a different driver mapping
		// would raise ClassCastException or a NullPointerException.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List prod = q.list();
		List dados = new ArrayList();
		for (Object o: prod) {
			HashMap h = (HashMap) o;
			InventarioSped r = new InventarioSped();
			Produto produto = (Produto) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getProdutoDAO(), ((Integer)h.get("ID_PRODUTO")).longValue());
			r.setProduto(produto);
			r.setQuantidade(((BigDecimal) h.get("SUM_QUANTIDADE")).doubleValue());
			r.setVlrItem(((BigDecimal) h.get("SUM_VALOR")).doubleValue());
			r.setVlrUnitario(((BigDecimal) h.get("VALOR_MEDIO")).doubleValue());
			// Type 2 rows get indicator 2 and the account for others' stock held by the company.
			// Every other type, here only 6, gets indicator 1 and the account for the company's
			// stock held by others. The check runs per row, so an empty result never throws.
			if (tpEstoque == 2){
				if (contabil == null || contabil.getPlanoContaEstTercOutros() == null){
					throw new SpedWritterException("Primeiro cadastre uma Conta Contábil de Estoque de Terceiros de outros em meu poder.");
				}
				r.setIndicadorPropriedade((short)2);
				r.setPlanoConta(contabil.getPlanoContaEstTercOutros());
			} else {
				if (contabil == null || contabil.getPlanoContaEstTercMeu() == null){
					throw new SpedWritterException("Primeiro cadastre uma Conta Contábil de Estoque de Terceiros meu em poder dos outros.");
				}
				r.setIndicadorPropriedade((short)1);
				r.setPlanoConta(contabil.getPlanoContaEstTercMeu());
			}
			Pessoa p = (Pessoa) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOPessoa(), ((Integer)h.get("ID_PESSOA")).longValue());
			r.setPessoa(p);
			dados.add(r);
		}
		return dados;
	}

	private List findSaldoTodosProdutosPoderInformante(final Date dataInventario, final Empresa empresa, final EmpresaContabilidade contabil, final Short tipoBuscaPlanoConta) throws ExceptionService, SpedWritterException {
		return findSaldoTodosProdutosTerc(dataInventario, empresa, 2, contabil, tipoBuscaPlanoConta);
	}

	/**
	 * Returns the company's first EmpresaContabilidade, or null when none exists. setMaxResults(1)
	 * keeps uniqueResult from failing when several exist.
	 */
	private EmpresaContabilidade getEmpresaContabilidade(Empresa empresa) {
		Criteria crit = CoreBdUtil.getInstance().getSession().createCriteria(EmpresaContabilidade.class);
		crit.add(Restrictions.eq("empresa", empresa));
		crit.setMaxResults(1);
		return (EmpresaContabilidade) crit.uniqueResult();
	}

}

/*
 * Builds the inventory rows for SPED Block H as InventarioSped objects in one list, holding the
 * company's own stock, stock in third-party hands and third-party stock held by the company. The
 * company's accounting record is read once and passed to each builder, which takes from it the
 * account set on each row. Own stock comes from SaldoEstoqueUtilities. Both third-party lists come
 * from one native SQL query run with stock type 6 or 2, and its ids are turned into entities by
 * primary-key lookups.
 */
package selverio.service.impl.spedfiscal.versao011.util.blocoh;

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
	 * The list returned is the one created by the own-stock builder, and the third-party rows are
	 * appended to it in this order. A missing third-party account raises SpedWritterException only
	 * when the matching query returns at least one row.
	 */
	public List getSaldoTodosProdutos(Date dataInventario, Empresa empresa, Short tipoBuscaPlanoConta) throws ExceptionService, SpedWritterException {
		// May be null when the company has no accounting record; the own-stock path then leaves
		// the account empty instead of failing.
		EmpresaContabilidade contabil = getEmpresaContabilidade(empresa);
		List result = findSaldoTodosProdutosProprio(dataInventario, empresa, contabil, tipoBuscaPlanoConta);
		result.addAll(findSaldoTodosProdutosPoderTerceiros(dataInventario, empresa, contabil, tipoBuscaPlanoConta));
		result.addAll(findSaldoTodosProdutosPoderInformante(dataInventario, empresa, contabil, tipoBuscaPlanoConta));
		return result;
	}

	@SuppressWarnings("unchecked")
	private List findSaldoTodosProdutosProprio(Date dataInventario, Empresa empresa, EmpresaContabilidade contabil, Short tipoBuscaPlanoConta) throws ExceptionService {
		// Each SaldoEstoqueGeral returned here becomes exactly one InventarioSped, with quantity,
		// total value and average value copied unchanged.
		List<SaldoEstoqueGeral> saldos = SaldoEstoqueUtilities.findSaldoProdutoLista(null, null, dataInventario, empresa, empresa, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO, (short) 9, (short) 1, null);
		List dados = new ArrayList();
		for (Object o : saldos) {
			SaldoEstoqueGeral h = (SaldoEstoqueGeral) o;
			InventarioSped r = new InventarioSped();
			Produto p = h.getProduto();
			r.setProduto(p);
			r.setQuantidade(h.getQuantidade());
			r.setVlrItem(h.getValor());
			r.setVlrUnitario(h.getValorMedio());
			// Indicator 0 marks own stock, against 1 and 2 set in the third-party path.
			r.setIndicadorPropriedade((short) 0);
			// tipoBuscaPlanoConta must not be null, since it is unboxed here.
			// BUSCAR_CADASTRO_EMPRESA takes the company's own-stock account, and any other value
			// takes the product's account.
			if (tipoBuscaPlanoConta.shortValue() == SpedFiscalConstants.BUSCAR_CADASTRO_EMPRESA)
				r.setPlanoConta(contabil != null ? contabil.getPlanoContaEstProprio() : null);
			else
				r.setPlanoConta(p.getPlanoConta());
			dados.add(r);
		}
		return dados;
	}

	public List findSaldoTodosProdutosPoderTerceiros(Date dataInventario, Empresa empresa, EmpresaContabilidade contabil, Short tipoBuscaPlanoConta) throws ExceptionService, SpedWritterException {
		// Stock type 6 falls into the else branch below, so these rows get indicator 1 and the
		// PlanoContaEstTercMeu account.
		return findSaldoTodosProdutosTerc(dataInventario, empresa, 6, contabil, tipoBuscaPlanoConta);
	}

	@SuppressWarnings("unchecked")
	private List findSaldoTodosProdutosTerc(Date dataInventario, Empresa empresa, int tpEstoque, EmpresaContabilidade contabil, Short tipoBuscaPlanoConta) throws ExceptionService, SpedWritterException {

		// The two halves of the union all are not merged, so one person and product pair can yield
		// two rows, one from each item table. valor_medio rounds the total to two places, divides
		// it by the summed quantity and rounds again. For example, quantities 4 and 6 at unit
		// values 10 and 5 with factor 1 give sum_valor 70, quantity 10 and valor_medio 7.00.
		Session s = CoreBdUtil.getInstance().getSession();
		// Saldo de terceiros agrupado por pessoa e produto, a partir das notas próprias e das notas de terceiros
		String sql = "select sum(s.qtd_saldo) as sum_quantidade, " +
				"sum(s.qtd_saldo * cast(ip.valor_unitario / ip.fator_conversao as numeric(18,6))) as sum_valor, " +
				"cast(cast(sum(s.qtd_saldo * cast(ip.valor_unitario / ip.fator_conversao as numeric(18,6))) as numeric(12,2)) / sum(s.qtd_saldo) as numeric(12,2)) as valor_medio, " +
				"s.id_pessoa as id_pessoa, ip.id_produto as id_produto from saldo_estoque_terceiros_2014(0,99999999,:tipoEstoque,:dataInventario,:empresa, 0, 99999) s " +
				"inner join item_nota_propria ip " +
				"on ip.id_item_nota_propria = s.id_item_nota_propria " +
				"group by s.id_pessoa, ip.id_produto " +
				" union all " +
				" select sum(s.qtd_saldo) as sum_quantidade, " +
				"sum(s.qtd_saldo * cast(it.valor_unitario / it.fator_conversao as numeric(18,6))) as sum_valor, " +
				"cast(cast(sum(s.qtd_saldo * cast(it.valor_unitario / it.fator_conversao as numeric(18,6))) as numeric(12,2)) / sum(s.qtd_saldo) as numeric(12,2)) as valor_medio, " +
				"s.id_pessoa as id_pessoa, it.id_produto as id_produto from saldo_estoque_terceiros_2014(0,99999999,:tipoEstoque,:dataInventario,:empresa, 0, 99999) s " +
				"inner join item_nota_terceiros it on it.id_item_nota_terceiros = s.id_item_nota_terceiros " +
				"group by s.id_pessoa, it.id_produto ";

		Query q = s.createSQLQuery(sql);

		q.setDate("dataInventario", dataInventario);
		q.setInteger("empresa", empresa.getIdentificador().intValue());
		q.setInteger("tipoEstoque", tpEstoque);
		// Each row comes back as a map keyed by column alias. The lookups below use upper-case
		// keys, so they depend on the labels coming back in that case.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List prod = q.list();

		List dados = new ArrayList();
		for (Object o : prod) {
			HashMap h = (HashMap) o;
			InventarioSped r = new InventarioSped();
			// The product here and the person further down are each loaded by a separate
			// primary-key lookup per row, using the integer ids from the query.
			Produto produto = (Produto) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getProdutoDAO(), ((Integer) h.get("ID_PRODUTO")).longValue());
			r.setProduto(produto);
			r.setQuantidade(((BigDecimal) h.get("SUM_QUANTIDADE")).doubleValue());
			r.setVlrItem(((BigDecimal) h.get("SUM_VALOR")).doubleValue());
			r.setVlrUnitario(((BigDecimal) h.get("VALOR_MEDIO")).doubleValue());

			// tipoBuscaPlanoConta is not consulted here. The account always comes from the
			// company's accounting record, and a missing record or account throws
			// SpedWritterException.
			if (tpEstoque == 2) {
				if (contabil == null || contabil.getPlanoContaEstTercOutros() == null)
					throw new SpedWritterException("Primeiro cadastre uma Conta Cont\u00E1bil de Estoque de Terceiros de outros em meu poder.");
				r.setIndicadorPropriedade((short) 2);
				r.setPlanoConta(contabil.getPlanoContaEstTercOutros());
			} else {
				if (contabil == null || contabil.getPlanoContaEstTercMeu() == null)
					throw new SpedWritterException("Primeiro cadastre uma Conta Cont\u00E1bil de Estoque de Terceiros meu em poder dos outros.");
				r.setIndicadorPropriedade((short) 1);
				r.setPlanoConta(contabil.getPlanoContaEstTercMeu());
			}

			Pessoa p = (Pessoa) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOPessoa(), ((Integer) h.get("ID_PESSOA")).longValue());
			r.setPessoa(p);
			dados.add(r);
		}
		return dados;
	}

	@SuppressWarnings("unchecked")
	private List findSaldoTodosProdutosPoderInformante(Date dataInventario, Empresa empresa, EmpresaContabilidade contabil, Short tipoBuscaPlanoConta) throws ExceptionService, SpedWritterException {
		return findSaldoTodosProdutosTerc(dataInventario, empresa, 2, contabil, tipoBuscaPlanoConta);
	}

	/**
	 * setMaxResults(1) keeps uniqueResult from failing when a company has several accounting
	 * records, and with no ordering any one of them may come back; with none it returns null.
	 */
	private EmpresaContabilidade getEmpresaContabilidade(Empresa empresa) {
		Criteria crit = CoreBdUtil.getInstance().getSession().createCriteria(EmpresaContabilidade.class);
		crit.add(Restrictions.eq("empresa", empresa));
		crit.setMaxResults(1);
		return (EmpresaContabilidade) crit.uniqueResult();
	}

}

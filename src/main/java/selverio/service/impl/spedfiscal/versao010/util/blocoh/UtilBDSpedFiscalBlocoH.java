/*
 * Gathers a company's stock balances on an inventory date and turns each into an InventarioSped
 * row with a quantity, total value, unit value, ownership indicator and account. Own stock comes
 * from SaldoEstoqueUtilities. Stock involving third parties comes from one native SQL query over
 * saldo_estoque_terceiros_2014, run with stock type 6 and again with type 2. The account comes
 * from the single EmpresaContabilidade record or from the product. The third-party path throws
 * SpedWritterException when its account is missing.
 */
package selverio.service.impl.spedfiscal.versao010.util.blocoh;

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
	 * Builds one list in a fixed order: own stock first, then stock held by others, then
	 * third-party stock held by the company. A missing accounting record makes contabil null:
	 * own stock then gets no account, and a third-party row asks for the account.
	 */
	public List getSaldoTodosProdutos(Date dataInventario, Empresa empresa, Short tipoBuscaPlanoConta) throws ExceptionService, SpedWritterException {
		EmpresaContabilidade contabil = getEmpresaContabilidade(empresa);			
		List result = findSaldoTodosProdutosProprio(dataInventario, empresa, contabil,tipoBuscaPlanoConta);
		result.addAll(findSaldoTodosProdutosPoderTerceiros(dataInventario, empresa, contabil,tipoBuscaPlanoConta));
		result.addAll(findSaldoTodosProdutosPoderInformante(dataInventario, empresa, contabil,tipoBuscaPlanoConta));
		return result;
	}

	private List findSaldoTodosProdutosProprio(Date dataInventario, Empresa empresa, EmpresaContabilidade contabil, Short tipoBuscaPlanoConta) throws ExceptionService {

		// Each element is cast to SaldoEstoqueGeral in the loop below, so the list must hold only
		// that type.
		List saldos = SaldoEstoqueUtilities.findSaldoProdutoLista(null, null, dataInventario, empresa, empresa, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO,
				EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO, (short) 9, (short) 1, null);
		List dados = new ArrayList<>();
		for (Object o : saldos) {
			SaldoEstoqueGeral h = (SaldoEstoqueGeral) o;
			InventarioSped r = new InventarioSped();
			Produto p = h.getProduto();
			r.setProduto(p);
			r.setQuantidade(h.getQuantidade());
			r.setVlrItem(h.getValor());
			r.setVlrUnitario(h.getValorMedio());
			// Indicator 0 marks own stock, against 1 and 2 set for the third-party rows in
			// findSaldoTodosProdutosTerc.
			r.setIndicadorPropriedade((short) 0);

			// tipoBuscaPlanoConta must not be null, since it is unboxed here. Any value other than
			// BUSCAR_CADASTRO_EMPRESA uses the product's own account.
			if (tipoBuscaPlanoConta.shortValue() == SpedFiscalConstants.BUSCAR_CADASTRO_EMPRESA) {
				r.setPlanoConta(contabil != null ? contabil.getPlanoContaEstProprio() : null);
			} else {
				r.setPlanoConta(p.getPlanoConta());
			}

			dados.add(r);
		}

		return dados;
	}

	/**
	 * Stock type 6 takes the else branch in findSaldoTodosProdutosTerc, giving indicator 1 and the
	 * PlanoContaEstTercMeu account.
	 */
	public List findSaldoTodosProdutosPoderTerceiros(Date dataInventario, Empresa empresa, EmpresaContabilidade contabil, Short tipoBuscaPlanoConta) throws ExceptionService, SpedWritterException {
		
		
		return findSaldoTodosProdutosTerc(dataInventario, empresa, 6,contabil,tipoBuscaPlanoConta);
		
	}

	/**
	 * tpEstoque 2 selects indicator 2 and PlanoContaEstTercOutros; every other value selects
	 * indicator 1 and PlanoContaEstTercMeu. tipoBuscaPlanoConta is not read here.
	 */
	private List findSaldoTodosProdutosTerc(Date dataInventario, Empresa empresa, int tpEstoque, EmpresaContabilidade contabil, Short tipoBuscaPlanoConta) throws ExceptionService, SpedWritterException {
		Session s = CoreBdUtil.getInstance().getSession();
		
		StringBuilder sql = new StringBuilder();
		sql.append(" select sum(s.qtd_saldo) as sum_quantidade, ");
		// Each balance is valued at unit price over conversion factor, kept to 6 decimals: price
		// 10, factor 4 and quantity 3 give 2.5 × 3 = 7.5.
		sql.append(" sum(s.qtd_saldo * cast(ip.valor_unitario / ip.fator_conversao as numeric(18,6))) as sum_valor, ");
		// The average rounds the summed value to 2 decimals before dividing by the summed
		// quantity: 7.5 / 3 gives 2.50.
		sql.append(" cast(cast(sum(s.qtd_saldo * cast(ip.valor_unitario / ip.fator_conversao as numeric(18,6))) as numeric(12,2)) / sum(s.qtd_saldo) as numeric(12,2)) as valor_medio, ");
		sql.append(" s.id_pessoa as id_pessoa, ip.id_produto as id_produto ");
		// Both halves of the union use the same named parameters, so the single set of bindings
		// below serves both.
		sql.append(" from saldo_estoque_terceiros_2014(0,99999999,:tipoEstoque,:dataInventario,:empresa, 0, 99999) s ");
		sql.append(" inner join item_nota_propria ip on ip.id_item_nota_propria = s.id_item_nota_propria ");
		sql.append(" group by s.id_pessoa, ip.id_produto ");
		// Union all keeps every row: a person and product pair found under both note types yields
		// two rows, not one merged row.
		sql.append(" union all ");
		sql.append(" select sum(s.qtd_saldo) as sum_quantidade, ");
		sql.append(" sum(s.qtd_saldo * cast(it.valor_unitario / it.fator_conversao as numeric(18,6))) as sum_valor, ");
		sql.append(" cast(cast(sum(s.qtd_saldo * cast(it.valor_unitario / it.fator_conversao as numeric(18,6))) as numeric(12,2)) / sum(s.qtd_saldo) as numeric(12,2)) as valor_medio, ");
		sql.append(" s.id_pessoa as id_pessoa, it.id_produto as id_produto ");
		sql.append(" from saldo_estoque_terceiros_2014(0,99999999,:tipoEstoque,:dataInventario,:empresa, 0, 99999) s ");
		sql.append(" inner join item_nota_terceiros it on it.id_item_nota_terceiros = s.id_item_nota_terceiros ");
		sql.append(" group by s.id_pessoa, it.id_produto ");
		
		Query q = s.createSQLQuery(sql.toString());
		q.setDate("dataInventario", dataInventario);
		q.setInteger("empresa", empresa.getIdentificador().intValue());
		q.setInteger("tipoEstoque", tpEstoque);
		
		
		// Each row becomes a Map keyed by the column labels the database reports, and the lookups
		// below use upper-case keys.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List prod = q.list();
	
		List dados = new ArrayList<>();
		for (Object o : prod) {
			HashMap h = (HashMap) o;
			InventarioSped r = new InventarioSped();
			// Each row costs one primary-key lookup for the product and, below, another for the
			// person.
			Produto produto = ((Produto) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getProdutoDAO(), ((Integer) h.get("ID_PRODUTO")).longValue()));
			r.setProduto(produto);
			r.setQuantidade(((BigDecimal) h.get("SUM_QUANTIDADE")).doubleValue());
			r.setVlrItem(((BigDecimal) h.get("SUM_VALOR")).doubleValue());
			r.setVlrUnitario(((BigDecimal) h.get("VALOR_MEDIO")).doubleValue());
						
			if (tpEstoque == 2) {
				// The check runs per row, so a missing account raises the exception only when the
				// query returned at least one row.
				if (contabil == null || contabil.getPlanoContaEstTercOutros() == null) {
					throw new SpedWritterException("Primeiro cadastre uma Conta Contábil de Estoque de Terceiros de outros em meu poder.");
				}
				r.setIndicadorPropriedade((short) 2);
				r.setPlanoConta(contabil.getPlanoContaEstTercOutros());
			} else {
				if (contabil == null || contabil.getPlanoContaEstTercMeu() == null) {
					throw new SpedWritterException("Primeiro cadastre uma Conta Contábil de Estoque de Terceiros meu em poder dos outros.");
				}
				r.setIndicadorPropriedade((short) 1);
				r.setPlanoConta(contabil.getPlanoContaEstTercMeu());
			}
			
			Pessoa p = (Pessoa) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOPessoa(), ((Integer) h.get("ID_PESSOA")).longValue());
			r.setPessoa(p);
			
		
			
			dados.add(r);
		}

		return dados;
	}

	private List findSaldoTodosProdutosPoderInformante(Date dataInventario, Empresa empresa, EmpresaContabilidade contabil, Short tipoBuscaPlanoConta) throws ExceptionService, SpedWritterException {
		
		return findSaldoTodosProdutosTerc(dataInventario, empresa, 2,contabil,tipoBuscaPlanoConta);
	}

	/**
	 * setMaxResults(1) keeps uniqueResult from failing when several records match. It returns null
	 * when the company has none.
	 */
	private EmpresaContabilidade getEmpresaContabilidade(Empresa empresa) {
		Criteria crit = CoreBdUtil.getInstance().getSession().createCriteria(EmpresaContabilidade.class);
		crit.add(Restrictions.eq("empresa", empresa));
		crit.setMaxResults(1);
		return (EmpresaContabilidade) crit.uniqueResult();
	}

	

	

}

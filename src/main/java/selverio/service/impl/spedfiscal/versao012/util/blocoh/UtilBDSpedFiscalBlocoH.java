/*
 * Builds inventory rows of type InventarioSped for the stock position on a given date by gathering
 * three sets of balances into one list. getSaldoTodosProdutos reads the company's accounting setup
 * once and passes it to each lookup. Own stock comes from the shared balance utility. The two
 * third-party sets come from one native SQL query, run first with stock type 6 and then with type
 * 2. Own rows take their account from the company setup or from the product, depending on
 * tipoBuscaPlanoConta. Third-party rows always take it from the company setup and fail with
 * SpedWritterException when the needed account is missing.
 */
package selverio.service.impl.spedfiscal.versao012.util.blocoh;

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

public class UtilBDSpedFiscalBlocoH{
	
	/**
	 * Rows come back in a fixed order: own stock, then the type 6 set, then the type 2 set. An
	 * exception from a later lookup discards the earlier results.
	 */
	public List getSaldoTodosProdutos(Date dataInventario, Empresa empresa, Short tipoBuscaPlanoConta) throws ExceptionService, SpedWritterException {
		
		// Fetched once and shared by all three lookups; if the company has no accounting record
		// this is null, and the third-party branches ask for the account to be set up.
		EmpresaContabilidade contabil = getEmpresaContabilidade(empresa);
		// The own-stock list is a new ArrayList built in findSaldoTodosProdutosProprio, so it can
		// be extended in place with the other two sets.
		List result = findSaldoTodosProdutosProprio(dataInventario, empresa, contabil, tipoBuscaPlanoConta);
		result.addAll(findSaldoTodosProdutosPoderTerceiros(dataInventario, empresa, contabil, tipoBuscaPlanoConta));
		result.addAll(findSaldoTodosProdutosPoderInformante(dataInventario, empresa, contabil, tipoBuscaPlanoConta));		
		return result;
	}
	


	/**
	 * Turns each balance returned by SaldoEstoqueUtilities into an inventory row with ownership
	 * indicator 0, copying quantity, total value and average value as given.
	 */
	private List findSaldoTodosProdutosProprio(Date dataInventario, Empresa empresa, EmpresaContabilidade contabil, Short tipoBuscaPlanoConta) throws ExceptionService {
		
		List saldos = SaldoEstoqueUtilities.findSaldoProdutoLista(
				null, null, dataInventario, empresa, empresa,
			EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO,
			 EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0,
			EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO,
			(short) 9,
			(short) 1,
			null);

		
		List dados = new ArrayList();
		for (Object o : saldos) {
			SaldoEstoqueGeral h =  (SaldoEstoqueGeral) o;
			InventarioSped r = new InventarioSped();
			Produto p = h.getProduto();
			r.setProduto(p);

			r.setQuantidade(h.getQuantidade());
			r.setVlrItem(h.getValor());
			r.setVlrUnitario(h.getValorMedio());
						
			r.setIndicadorPropriedade((short) 0);
			// With BUSCAR_CADASTRO_EMPRESA the account comes from the company setup and is null
			// when no setup exists; any other value uses the product's own account.
			if (tipoBuscaPlanoConta.shortValue() == SpedFiscalConstants.BUSCAR_CADASTRO_EMPRESA){
				r.setPlanoConta(contabil != null ? contabil.getPlanoContaEstProprio() : null);
			}else{
				r.setPlanoConta(p.getPlanoConta());
			}
			
			dados.add(r);
		}
		return dados;
	}

	public List findSaldoTodosProdutosPoderTerceiros(Date dataInventario, Empresa empresa, EmpresaContabilidade contabil, Short tipoBuscaPlanoConta) throws ExceptionService, SpedWritterException {
		return findSaldoTodosProdutosTerc(dataInventario, empresa, 6, contabil, tipoBuscaPlanoConta);
	}
	
	
	/**
	 * Runs the third-party query for one stock type and turns each result row into an inventory
	 * row, fetching the product and the person by primary key, so each row costs two extra
	 * lookups.
	 */
	private List findSaldoTodosProdutosTerc(Date dataInventario, Empresa empresa, int tpEstoque, EmpresaContabilidade contabil, Short tipoBuscaPlanoConta) throws ExceptionService, SpedWritterException {
		Session s = CoreBdUtil.getInstance().getSession();

		// Two halves are combined with union all, one joined to items of the company's own notes
		// and one to items of third-party notes, each grouped by person and product, so the same
		// pair can appear once from each half. Unit value is valor_unitario divided by
		// fator_conversao, and valor_medio divides the total, cast to two decimals, by the summed
		// quantity. Example: quantity 4, valor_unitario 25 and fator_conversao 2 give a unit value
		// of 12.5, sum_valor 50 and valor_medio 12.50.
		String sql = 	"select sum(s.qtd_saldo) as sum_quantidade, " +
				" 		sum(s.qtd_saldo * cast(ip.valor_unitario / ip.fator_conversao as numeric(18,6))) as sum_valor, " +
				" 		cast(cast(sum(s.qtd_saldo * cast(ip.valor_unitario / ip.fator_conversao as numeric(18,6))) as numeric(12,2)) / sum(s.qtd_saldo) as numeric(12,2)) as valor_medio, " +
				"		s.id_pessoa as id_pessoa, " +
				"		ip.id_produto as id_produto " +
				" 		from saldo_estoque_terceiros_2014(0,99999999,:tipoEstoque,:dataInventario,:empresa, 0, 99999) s " +
				" 		inner join item_nota_propria ip on ip.id_item_nota_propria = s.id_item_nota_propria  " +
				" 		group by s.id_pessoa, ip.id_produto " +
				
				" union all  " +
				
				" select sum(s.qtd_saldo) as sum_quantidade, " +
				" 		sum(s.qtd_saldo * cast(it.valor_unitario / it.fator_conversao as numeric(18,6))) as sum_valor, " +
				" 		cast(cast(sum(s.qtd_saldo * cast(it.valor_unitario / it.fator_conversao as numeric(18,6))) as numeric(12,2)) / sum(s.qtd_saldo) as numeric(12,2)) as valor_medio, " +
				"		s.id_pessoa as id_pessoa, " +
				"		it.id_produto as id_produto " +
				" 		from saldo_estoque_terceiros_2014(0,99999999,:tipoEstoque,:dataInventario,:empresa, 0, 99999) s " +
				" 		inner join item_nota_terceiros it on it.id_item_nota_terceiros = s.id_item_nota_terceiros " +
				" 		group by s.id_pessoa, it.id_produto ";

		
		Query q = s.createSQLQuery(sql);
		q.setDate("dataInventario", dataInventario);
		q.setInteger("empresa", empresa.getIdentificador().intValue());
		q.setInteger("tipoEstoque", tpEstoque);
		// Each row becomes a map keyed by column alias; the loop reads it with upper-case keys and
		// casts ids to Integer and sums to BigDecimal.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE); 
		List prod = q.list();
		
		List dados = new ArrayList();
		for (Object o : prod) {
			
			HashMap h = (HashMap) o;
			InventarioSped r = new InventarioSped();

			Produto produto = (Produto) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getProdutoDAO(), ((Integer) h.get("ID_PRODUTO")).longValue());
			r.setProduto(produto);

			r.setQuantidade(((BigDecimal) h.get("SUM_QUANTIDADE")).doubleValue());
			r.setVlrItem(((BigDecimal) h.get("SUM_VALOR")).doubleValue());
			r.setVlrUnitario(((BigDecimal) h.get("VALOR_MEDIO")).doubleValue());
		
			// tipo 2: estoque de terceiros em poder do informante
			if (tpEstoque == 2) {
				// The check runs before any account is read, and throwing here aborts the whole
				// call rather than skipping the row.
				if (contabil == null || contabil.getPlanoContaEstTercOutros() == null){
					throw new SpedWritterException("Primeiro cadastre uma Conta Contábil de Estoque de Terceiros de outros em meu poder.");
				}
				r.setIndicadorPropriedade((short) 2);
				r.setPlanoConta(contabil.getPlanoContaEstTercOutros());
			}else{
				if (contabil == null || contabil.getPlanoContaEstTercMeu() == null){
					throw new SpedWritterException("Primeiro cadastre uma Conta Contábil de Estoque de Terceiros meu em poder dos outros.");
				}
				
				r.setIndicadorPropriedade((short) 1);
				r.setPlanoConta(contabil.getPlanoContaEstTercMeu());
			}
			
			Pessoa p = (Pessoa) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOPessoa(), ( (Integer) h.get("ID_PESSOA")).longValue());
			
			r.setPessoa(p);
			dados.add(r);
		}
		return dados;
	}

	private List findSaldoTodosProdutosPoderInformante(Date dataInventario, Empresa empresa, EmpresaContabilidade contabil, Short tipoBuscaPlanoConta) throws ExceptionService, SpedWritterException {
		return findSaldoTodosProdutosTerc(dataInventario, empresa, 2, contabil, tipoBuscaPlanoConta);
	}

	
	/**
	 * Limiting the query to one result keeps uniqueResult from failing when a company has several
	 * accounting records, and null comes back when it has none.
	 */
	private EmpresaContabilidade getEmpresaContabilidade(Empresa empresa){
		Criteria crit = CoreBdUtil.getInstance().getSession().createCriteria(EmpresaContabilidade.class);
		crit.add(Restrictions.eq("empresa", empresa));
		crit.setMaxResults(1);
		return (EmpresaContabilidade) crit.uniqueResult();
	}
	
}

/*
 * Builds the cost-centre requisition report by querying requisition items into alias-keyed maps,
 * pricing each product-day row through SaldoEstoqueUtilities, and merging rows into one line per
 * cost centre and product. The merged lines, the request's default parameters and the period dates
 * then go to the core report service together with the compiled report path. Optional HQL clauses
 * and their parameter bindings are switched by the same conditions, so they must change together.
 */
package selverio.service.impl.listagensestoque;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import selverio.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Listing of the stock requisitions per cost centre in the period: quantity and average-cost
 * value of each product requested, grouped by cost centre. Reads the request attributes
 * dataInicial, dataFinal, idEmpresa, filtrarCentroCusto, centroCustoInicial, centroCustoFinal and
 * defaultParams.
 */
class UtilListagemRequisicoesCentroCusto {

	/**
	 * Quantities come from the query, values from the average price of each product on each
	 * requisition day. The merged list of maps is the report's data source.
	 */
	JasperPrint gerarRelatorio(CoreRequestContext request) throws ExceptionService {
		Date dataInicial = (Date) request.getAttribute("dataInicial");
		Date dataFinal = (Date) request.getAttribute("dataFinal");
		Long idEmpresa = (Long) request.getAttribute("idEmpresa");
		Short filtrarCentroCusto = (Short) request.getAttribute("filtrarCentroCusto");
		Long centroCustoInicial = (Long) request.getAttribute("centroCustoInicial");
		Long centroCustoFinal = (Long) request.getAttribute("centroCustoFinal");
		HashMap parametros = (HashMap) request.getAttribute("defaultParams");
		// defaultParams may be absent; a fresh map is needed because the period dates are put into
		// it below.
		if (parametros == null) {
			parametros = new HashMap();
		}
		// Only the value 1 turns the cost-centre range on; null or any other value lists every
		// cost centre.
		boolean filtrar = filtrarCentroCusto != null && filtrarCentroCusto.shortValue() == 1;

		// Grouping also by day and company gives one row per product, day and company in a cost
		// centre, which the pricing below needs. The order by fixes the order in which the lines
		// are first seen and later kept.
		String hql = " select cc.codigo as CODIGO_CENTRO_CUSTO, cc.nome as CENTRO_CUSTO, p.identificador as ID_PRODUTO, p.nome as PRODUTO, "
				+ " sum(i.quantidadeTotal) as QUANTIDADE, r.dataRequisicao as DATA_REQUISICAO, r.empresa.identificador as ID_EMPRESA "
				+ " from ItemRequisicao i inner join i.requisicao r inner join i.centroCusto cc inner join i.produto p "
				+ " where r.dataRequisicao between :dataInicial and :dataFinal "
				+ (idEmpresa != null ? " and r.empresa.identificador = :idEmpresa " : "")
				+ (filtrar ? " and cc.identificador between :centroCustoInicial and :centroCustoFinal " : "")
				+ " group by cc.codigo, cc.nome, p.identificador, p.nome, r.dataRequisicao, r.empresa.identificador "
				+ " order by cc.codigo, p.nome ";
		Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
		// The period dates are bound with no null check, so both must be supplied.
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		// Each named parameter must appear in the HQL text, so bindings follow exactly the
		// conditions that added their clauses.
		if (idEmpresa != null) {
			q.setLong("idEmpresa", idEmpresa);
		}
		if (filtrar) {
			// setLong takes a primitive, so with the filter on both bounds must be non-null.
			q.setLong("centroCustoInicial", centroCustoInicial);
			q.setLong("centroCustoFinal", centroCustoFinal);
		}
		// Each result row becomes a HashMap keyed by the select aliases, such as QUANTIDADE or
		// ID_PRODUTO.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		// Each day's requisitions are valued as they are posted, at the product's average price on
		// that day in their company; the days of a product in a cost centre then make one line.
		LinkedHashMap<List, HashMap> linhas = new LinkedHashMap<List, HashMap>();
		for (Object o : q.list()) {
			HashMap h = (HashMap) o;
			// A null sum counts as zero quantity.
			double quantidade = h.get("QUANTIDADE") != null ? (Double) h.get("QUANTIDADE") : 0D;
			// The day and company are removed so they do not reach the report; they serve only the
			// price lookup. For example, 3 units on day 1 at average 10 and 2 units on day 2 at 12
			// give 30 and 24.
			double valor = quantidade * SaldoEstoqueUtilities.findPrecoMedioPorIdProduto((Date) h.remove("DATA_REQUISICAO"), (Long) h.get("ID_PRODUTO"), (Long) h.remove("ID_EMPRESA"),
					EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR, (short) 9, (short) 1, null);
			// Arrays.asList compares by its elements, so rows with the same centre code, name and
			// product find the same line.
			List chave = Arrays.asList(h.get("CODIGO_CENTRO_CUSTO"), h.get("CENTRO_CUSTO"), h.get("ID_PRODUTO"));
			HashMap linha = linhas.get(chave);
			// The first row for a key becomes the line itself and gets its VALOR. Later rows add
			// into it: in the example above, quantity 5 and value 54.
			if (linha == null) {
				h.put("VALOR", valor);
				linhas.put(chave, h);
			} else {
				// The line's quantity may be null if its first row's sum was null.
				linha.put("QUANTIDADE", (linha.get("QUANTIDADE") != null ? (Double) linha.get("QUANTIDADE") : 0D) + quantidade);
				linha.put("VALOR", (Double) linha.get("VALOR") + valor);
			}
		}
		// The LinkedHashMap keeps first-seen order, which is the query's order by centre code and
		// product name.
		List dados = new ArrayList(linhas.values());

		parametros.put("DATA_INICIAL", dataInicial);
		parametros.put("DATA_FINAL", dataFinal);
		// The compiled report is looked up under the process working directory.
		String path = System.getProperty("user.dir") + File.separator + "reports" + File.separator + "estoque" + File.separator + "requisicoes" + File.separator
				+ "LISTAGEM_REQUISICOES_CENTRO_CUSTO.jasper";
		CoreRequestContext relatorio = new CoreRequestContext();
		relatorio.setAttribute("path", path);
		relatorio.setAttribute("parametros", parametros);
		relatorio.setAttribute("dados", dados);
		return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
	}
}

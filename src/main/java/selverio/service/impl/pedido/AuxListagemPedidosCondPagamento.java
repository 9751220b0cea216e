/*
 * Builds the Jasper report that lists order totals per payment condition for one empresa and
 * period. It reads the request attributes and gets one row map per payment condition and
 * condPagMut from an HQL query. It then adds each row's share of the grand total and runs the
 * report-options service on a map of the request attributes. Finally it passes path, parameters
 * and rows to the core report service and returns the resulting JasperPrint.
 */
package selverio.service.impl.pedido;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Empresa;
import selverio.model.vo.Nodo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class AuxListagemPedidosCondPagamento {

	public JasperPrint listagemPedidosPorCondicoesPagamento(CoreRequestContext request) throws ExceptionService {
		
		Date dataInicial = (Date) request.getAttribute("DATA_INICIAL");
		Date dataFinal = (Date) request.getAttribute("DATA_FINAL");
		Empresa empresa = (Empresa) request.getAttribute("EMPRESA");
		Short selecaoDatas = (Short) request.getAttribute("TIPO_DATA");
		Nodo nodo = (Nodo) request.getAttribute("NODO");
		
		List<HashMap> data = getDataForReportCondicoesPagamento(dataInicial, dataFinal, selecaoDatas, empresa);			
		
		double valorTotal = 0;
		
		for(HashMap h : data) {
			
			Double valorCond = (Double) h.get("VALOR_TOTAL");
			
			valorTotal = valorTotal+valorCond;
			
		}
		
		// PERCENTUAL is a fraction, not a percentage: rows of 300.0 and 100.0 give a total of
		// 400.0 and shares of 0.75 and 0.25. A zero total divides by 1 instead.
		for(HashMap h : data) {
			
			Double valorCond = (Double) h.get("VALOR_TOTAL");
			
			h.put("PERCENTUAL", valorCond / (valorTotal > 0 ? valorTotal : 1));
						
		}
		
		// Wraps the request attributes in a new map, which both the report-options call and the
		// report itself receive.
		HashMap params = new HashMap(request.toHashMap());
		
		CoreServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", nodo), "setarParametrosRelatorio");
		
		// The compiled report is read from
		// reports/mercado/gestaovendas/pedido/listagens/listagempedidoscondpag under the JVM
		// working directory.
		String path = System.getProperty("user.dir");
		path = path + File.separator
				+ "reports" + File.separator
				+ "mercado" + File.separator
				+ "gestaovendas" + File.separator
				+ "pedido" + File.separator
				+ "listagens" + File.separator
				+ "listagempedidoscondpag" + File.separator				
				+ "LISTAGEM_PEDIDOS_POR_CONDICAO_PAGAMENTO" + ".jasper";
		
		CoreRequestContext relatorio = new CoreRequestContext();
		
		relatorio.setAttribute("path", path);
		relatorio.setAttribute("parametros", params);
		relatorio.setAttribute("dados", data);		
		
		JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");

		return jasperPrint;
	}

	@SuppressWarnings({ "deprecation", "rawtypes" })
	private List<HashMap> getDataForReportCondicoesPagamento(Date dataInicial, Date dataFinal, Short selecaoDatas, Empresa empresa) {
						
		Session s = CoreBdUtil.getInstance().getSession();
		
		// Only orders whose situacao has cancelarTitulos equal to 0 (bound below) are summed. Rows
		// are grouped by condition name, id and condPagMut, so one condition can yield several
		// rows.
		String query = " select sum(p.valorTotal) as VALOR_TOTAL, c.nome AS CONDICAO_PAG, c.identificador as ID_CONDICAO_PAG, p.condPagMut as PARCELAS "+
					   "  from Pedido p inner join p.condicoesPagamento c inner join p.situacaoPedido s where p.empresa = :empresa " +
					   " and s.cancelarTitulos = :nao";
		
		// TIPO_DATA picks which date is compared with the range: 0 dataEmissao, 1
		// dataPrevisaoSaida, 2 dataPrevisaoFat.
		switch (selecaoDatas) {
		case 0: {
			query += " and p.dataEmissao between :dataInicial and :dataFinal";
			break;
		}
		case 1: {
			query += " and p.dataPrevisaoSaida between :dataInicial and :dataFinal";
			break;
		}
		case 2: {
			query += " and p.dataPrevisaoFat between :dataInicial and :dataFinal";
			break;
		}
		}
		
		query += " group by c.nome,c.identificador,p.condPagMut";
		
		Query q = s.createQuery(query);
		
		q.setShort("nao", (short) 0);
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setEntity("empresa", empresa);
		
		// Each result row becomes a map keyed by the select aliases, which is how the caller reads
		// VALOR_TOTAL.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		return q.list();
	}
}

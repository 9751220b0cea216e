/*
 * Produces the cost-centre listing as a JasperPrint. An HQL query selects CentroCusto rows in a
 * code range, filtered and ordered by grade. The rows, the parameter map and a fixed report path
 * then go to the core report service. Before that, the map receives the closing text and is handed
 * with the Nodo to the report-options service.
 */
package selverio.service.impl.centrocusto;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Nodo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.utilities.CoreUtilityFactory;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class UtilGerarListagemCentroCusto {
	@SuppressWarnings({ "static-access", "unchecked" })
	JasperPrint gerarListagemCentroCusto(Integer grauCentro, Integer ordem, String centroInicial, String centroFinal, String fecho, HashMap params, Nodo nodo) throws ExceptionService{
		params.put("FECHO", fecho);
		
		List centros = this.getPlanoContasParaListagem(grauCentro, ordem, centroInicial, centroFinal);
		CoreRequestContext relatorio = new CoreRequestContext();
		CoreServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", nodo), "setarParametrosRelatorio");
		relatorio.setAttribute("path", getPath());
		relatorio.setAttribute("parametros", params);
		relatorio.setAttribute("dados", centros);
		
		JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
		return jasperPrint;
	}
	
	@SuppressWarnings({ "rawtypes" })
	private List getPlanoContasParaListagem(Integer grauCentro, Integer ordem, String centroInicial, String centroFinal) {
		// Code order applies unless grade 3 is used with ordem 1.
		String orderBy = " c.codigo";  
		String defaultQuery = "select c.identificador    AS IDENTIFICADOR," +
                                  "                   c.codigo           AS CODIGO," +
                                  "                   c.nome             AS NOME," +
                                  "                   c.marca            AS MARCA" +
                                  " FROM CentroCusto c WHERE";
		
		// A like pattern without wildcards must match the whole text. Grade 1 needs the text from
		// position 4 to be '000000', and grade 2 needs the text from position 7 to be '000'. Other
		// grades add no filter, and a null grauCentro fails on unboxing.
		switch (grauCentro) {
		case 1:
			defaultQuery += " substring(c.codigo , 4 , 9)  like '000000' AND ";
			break;
			
		case 2:
			defaultQuery += " substring(c.codigo , 7 , 9)  like '000' AND ";
			break;
			
		case 3:
			if (ordem == 1) {
				orderBy = " c.nome, c.marca ";
			} else {
				orderBy = " c.codigo ";
			}
			break;

		default:
			break;
		}
		
		// Each grade filter ends in AND, so appending the range condition keeps the WHERE clause
		// valid with or without a filter.
		defaultQuery += " c.codigo BETWEEN :centroCustoInicial AND :centroCustoFinal " + 
			 " order by " + orderBy;
		
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery(defaultQuery);
		
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		q.setString("centroCustoInicial", centroInicial);
		q.setString("centroCustoFinal", centroFinal);
		
		return q.list();
	}
	
	private String getPath() {
		// Appends the list folder, the platform separator and the compiled report name to the
		// configured reports path.
		return CoreUtilityFactory.getUtilityJasperReports().getPathReports() + "list" + File.separator + "LISTAGEM_CENTRO_CUSTO.jasper";
	}

}

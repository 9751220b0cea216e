/*
 * Fills compiled JasperReports templates into a JasperPrint using the shared JDBC connection, the
 * shared Hibernate session, an in-memory bean collection or an XML stream. Each method reads the
 * template from the request's "path" attribute and its parameters from "parametros", using an
 * empty map when none is given. The SQL and Hibernate variants log JRException and rethrow it as
 * ExceptionService, while the other two let it propagate.
 */
package selverio.service.impl.report;

import java.io.File;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.data.JRXmlDataSource;

import org.apache.log4j.Logger;

public class CoreReportService extends CoreService {

	private static Logger logger = Logger.getLogger(CoreReportService.class);

	/**
	 * Each constant is the exact name of one method below; callers pass it to execute with the
	 * request, as the seguro desemprego utilities do.
	 */
	public static final String GERAR_JASPER_PRINT_SQL = "getJasperPrintSQL";
	public static final String GERAR_JASPER_PRINT_HIBERNATE = "getJasperPrintHibernate";
	public static final String GERAR_JASPER_PRINT_DATA_SOURCE = "getJasperPrintDataSource";
	public static final String GERAR_JASPER_PRINT_XML_SOURCE = "getJasperPrintXMLSource";

	public JasperPrint getJasperPrintSQL(CoreRequestContext request) throws ExceptionService {
		String path = (String) request.getAttribute("path");
		Map params = (Map) request.getAttribute("parametros");
		try {
			if (params == null)
				params = new HashMap();

			// Empty string parameters become null, so the report receives no value instead of ""
			// for them.
			for (Object key : params.keySet()) {
				Object value = params.get(key);
				if ((value instanceof String)) {
					if (((String) value).isEmpty()) {
						params.put(key, null);
					}
				}
			}
			JasperPrint jp = null;
			System.out.println(path);
			jp = JasperFillManager.fillReport(path, params, CoreBdUtil.getInstance().getConnection());

			return jp;
		} catch (JRException ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionService("Erro ao gerar o relatorio.");
		}
	}

	public JasperPrint getJasperPrintHibernate(CoreRequestContext request) throws ExceptionService {
		String path = (String) request.getAttribute("path");
		Map params = (Map) request.getAttribute("parametros");
		try {
			if (params == null)
				params = new HashMap();
			// JasperReports' HQL query support reads the session from this parameter, so no
			// connection is passed to fillReport; the entry is added to the caller's own map.
			params.put("HIBERNATE_SESSION", CoreBdUtil.getInstance().getSession());
			return JasperFillManager.fillReport(path, params);
		} catch (JRException ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionService("Erro ao gerar o relatorio.");
		}
	}

	public JasperPrint getJasperPrintDataSource(CoreRequestContext request) throws JRException {
		Object pathOb = request.getAttribute("path");
		Map params = (Map) request.getAttribute("parametros");
		Collection ds = (Collection) request.getAttribute("dados");

		if (params == null)
			params = new HashMap();

		String path;

		// A File is resolved to its absolute path, and any other value is used through toString,
		// so a null path throws NullPointerException.
		if ((pathOb instanceof File)) {
			path = ((File) pathOb).getAbsolutePath();
		} else
			path = pathOb.toString();
		System.out.println(path);
		// Each element of the "dados" collection becomes one report row, with fields read as bean
		// properties.
		return JasperFillManager.fillReport(path, params, new JRBeanCollectionDataSource(ds));
	}

	public JasperPrint getJasperPrintXMLSource(CoreRequestContext request) throws JRException {

		String start = (String) request.getAttribute("tagInicio");
		String path = (String) request.getAttribute("path");
		InputStream inputStream = (InputStream) request.getAttribute("inputStream");
		Map params = (Map) request.getAttribute("parametros");

		if (params == null) {
			params = new HashMap();
		}

		// "tagInicio" is the select expression that picks the XML nodes used as rows.
		return JasperFillManager.fillReport(path, params, new JRXmlDataSource(inputStream, start));
	}

}

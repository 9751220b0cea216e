package selverio.util;

import java.io.File;
import java.util.Locale;
import java.util.Map;

import selverio.model.vo.Empresa;
import selverio.utilities.CoreUtilityFactory;

import net.sf.jasperreports.engine.JRImageRenderer;
import net.sf.jasperreports.engine.JRParameter;

/**
 * Report locations and default parameters. The layouts of the "outros" group are the .jrxml
 * resources under reports/outros/, compiled with all the others into the reports folder.
 */
public class CoreReportUtil {

	private static final String OUTROS = "outros";

	private Empresa empresa;

	private CoreReportUtil(Empresa empresa) {
		this.empresa = empresa;
	}

	public static CoreReportUtil instance(Empresa empresa) {
		// A new instance each call, bound to the given company, which may be null.
		return new CoreReportUtil(empresa);
	}

	/**
	 * Directory of the compiled "outros" reports, ending with the separator, so a file name can be
	 * appended.
	 */
	public static String getPathOutros() {
		// The reports path has to end with a separator, since OUTROS is appended to it directly.
		return CoreUtilityFactory.getUtilityJasperReports().getPathReports() + OUTROS + File.separator;
	}

	/**
	 * The SUBREPORT_DIR of the "outros" reports: the same directory.
	 */
	public static String getSubReportDirOutros() {
		return getPathOutros();
	}

	/**
	 * Puts the parameters every report may use: the locale, the company and its report logo.
	 */
	public void getDefaultParams(Map params) {
		// Fixed pt-BR, so the reports format numbers and dates the same way whatever the server
		// locale.
		params.put(JRParameter.REPORT_LOCALE, new Locale("pt", "BR"));
		params.put("SUBREPORT_DIR_OUTR", getSubReportDirOutros());
		if (empresa != null) {
			params.put("EMPRESA", empresa);
			// LOGO_RELATORIO is put only when a logo is stored; otherwise the map keeps whatever
			// it already had under that key.
			if (empresa.getEmpresaDados() != null && empresa.getEmpresaDados().getLogoRelatorios() != null) {
				params.put("LOGO_RELATORIO", JRImageRenderer.getInstance(empresa.getEmpresaDados().getLogoRelatorios()));
			}
		}
	}
}

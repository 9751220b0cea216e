package selverio.service.impl.opcoesrelatorio;

import java.util.Locale;
import java.util.Map;

import selverio.model.vo.Nodo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.util.CoreReportUtil;
import selverio.utilities.CoreUtilityFactory;

import net.sf.jasperreports.engine.JRParameter;

/**
 * Report options that every listing shares. Each public String constant holds the exact name of
 * the method it pairs with.
 */
public class ServiceOpcoesRelatorio extends CoreService {

	public static final String SETAR_PARAMETROS_RELATORIO = "setarParametrosRelatorio";

	/**
	 * Puts the standard parameters into the caller's map ("params"), which the caller then hands
	 * to the report: the locale, the reports root as SUBREPORT_DIR, the directory of the shared
	 * layouts as SUBREPORT_DIR_OUTR, the screen ("nodo") as NODO with its description as
	 * NOME_RELATORIO, and the page orientation ("isPaisagem", portrait when absent) as PAISAGEM.
	 * Values the caller already put are kept.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Map setarParametrosRelatorio(CoreRequestContext request) {
		// The caller must set "params". The options are written into that same map, which is also
		// returned.
		Map params = (Map) request.getAttribute("params");
		Nodo nodo = (Nodo) request.getAttribute("nodo");
		Boolean isPaisagem = (Boolean) request.getAttribute("isPaisagem");

		putIfAbsent(params, JRParameter.REPORT_LOCALE, new Locale("pt", "BR"));
		putIfAbsent(params, "SUBREPORT_DIR", CoreUtilityFactory.getUtilityJasperReports().getPathReports());
		putIfAbsent(params, "SUBREPORT_DIR_OUTR", CoreReportUtil.getSubReportDirOutros());
		// An absent orientation gives false, so PAISAGEM is never null once this line has run.
		putIfAbsent(params, "PAISAGEM", isPaisagem != null && isPaisagem);
		// Without a screen, NODO and NOME_RELATORIO are left as the caller put them.
		if (nodo != null) {
			putIfAbsent(params, "NODO", nodo);
			putIfAbsent(params, "NOME_RELATORIO", nodo.getDescricao());
		}
		return params;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void putIfAbsent(Map params, String key, Object value) {
		// A key mapped to null counts as absent and is overwritten.
		if (params.get(key) == null) {
			params.put(key, value);
		}
	}
}

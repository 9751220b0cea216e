package selverio.contabil;

import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;

import selverio.TestDatabase;
import selverio.database.mentor.CoreBdUtil;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

/**
 * Rows of the accounting and other tests (identifiers 800000-899999, dados.sql, written again at
 * each boot), and the steps of the start: a service method run by name in the test's session,
 * which the test rolls back.
 */
public class Dados {

	/**
	 * Set only after the commit. If a load fails, the next call tries again.
	 */
	private static boolean carregado;

	/**
	 * Synchronized so that two callers cannot run the script twice. The boot runs on every call,
	 * and the script runs only once.
	 */
	public static synchronized void carregar() throws Exception {
		TestDatabase.boot();
		if (carregado) {
			return;
		}
		Object owner = CoreBdUtil.getInstance().createSession();
		Statement st = CoreBdUtil.getInstance().getConnection().createStatement();
		// Statements are separated by a semicolon at the end of a line. A file with CRLF line
		// endings would not be split. Blank pieces, such as the one after the last statement, are
		// skipped.
		for (String sql : new String(Dados.class.getResourceAsStream("dados.sql").readAllBytes(), "UTF-8").split(";\n")) {
			if (!sql.isBlank()) {
				st.execute(sql);
			}
		}
		CoreBdUtil.getInstance().commitTransaction(owner);
		carregado = true;
	}

	public static Date data(String d) throws Exception {
		// Day/month/year. SimpleDateFormat is lenient by default, so an impossible day like 31/02
		// rolls into the next month.
		return new SimpleDateFormat("dd/MM/yyyy").parse(d);
	}

	public static <T> T get(Class<T> c, long id) {
		// Hibernate's get returns null when no row has that identifier.
		return (T) CoreBdUtil.getInstance().getSession().get(c, id);
	}

	public static Object run(String servico, String metodo, Object... nomeValor) throws Exception {
		CoreRequestContext r = new CoreRequestContext();
		// Arguments come as pairs of name and value. An odd count fails on the last name, and a
		// non-String name fails the cast.
		for (int i = 0; i < nomeValor.length; i += 2) {
			r.setAttribute((String) nomeValor[i], nomeValor[i + 1]);
		}
		// The service is named relative to selverio.service.impl and must have a no-argument
		// constructor.
		return ((CoreService) Class.forName("selverio.service.impl." + servico).getDeclaredConstructor().newInstance()).execute(r, metodo);
	}

	/** The texts of a filled report, each followed by '|'. */
	public static String texto(JasperPrint p) {
		StringBuilder sb = new StringBuilder();
		for (JRPrintPage page : p.getPages()) {
			for (JRPrintElement e : page.getElements()) {
				if (e instanceof JRPrintText) {
					sb.append(((JRPrintText) e).getFullText()).append('|');
				}
			}
		}
		return sb.toString();
	}
}

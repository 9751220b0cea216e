package selverio.estoque;

import java.io.InputStream;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Scanner;

import org.hibernate.Session;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintFrame;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;

import selverio.TestDatabase;
import selverio.database.mentor.CoreBdUtil;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

/**
 * What the stock tests share: the boot with the company, user, products, grades and assets of
 * base.sql (identifiers 700001-700003), rows put in with SQL, and a service method run by name in
 * its own session, committed, as the start runs it.
 */
final class Estoque {

	/** An entity argument, loaded by its identifier in the call's session as the start does. */
	static final class Ref {
		final Class<?> type;
		final long id;

		Ref(Class<?> type, long id) {
			this.type = type;
			this.id = id;
		}
	}

	private static boolean booted;

	/**
	 * Synchronized and guarded by booted, so base.sql runs once per JVM however many test classes
	 * call this. TestDatabase.boot is still called every time.
	 */
	static synchronized void boot() throws Exception {
		TestDatabase.boot();
		if (!booted) {
			InputStream in = Estoque.class.getResourceAsStream("base.sql");
			sql(new Scanner(in, "UTF-8").useDelimiter("\\A").next().split(";\\s*\n"));
			booted = true;
		}
	}

	static Ref ref(Class<?> type, long id) {
		return new Ref(type, id);
	}

	/** The row of the entity, loaded in a session of its own. */
	static <T> T load(Class<T> type, long id) throws Exception {
		// The session is closed before this returns, so the entity comes back outside any session.
		Object owner = CoreBdUtil.getInstance().createSession();
		try {
			return type.cast(CoreBdUtil.getInstance().getSession().get(type, id));
		} finally {
			CoreBdUtil.getInstance().closeSession(owner);
		}
	}

	static Date data(String ddMMyyyy) throws Exception {
		return new SimpleDateFormat("dd/MM/yyyy").parse(ddMMyyyy);
	}

	/**
	 * All statements run in one session and are committed together at the end. If one throws, the
	 * commit is skipped and the session is still closed. Blank pieces, such as what follows the
	 * last semicolon of a file, are skipped.
	 */
	static void sql(String... statements) throws Exception {
		Object owner = CoreBdUtil.getInstance().createSession();
		try {
			Statement st = CoreBdUtil.getInstance().getConnection().createStatement();
			for (String s : statements) {
				if (s.trim().length() > 0) {
					st.execute(s);
				}
			}
			CoreBdUtil.getInstance().commitTransaction(owner);
		} finally {
			CoreBdUtil.getInstance().closeSession(owner);
		}
	}

	/** Rows made as entities in a session of their own, committed. */
	interface Linhas {
		void em(Session s) throws Exception;
	}

	static void salvar(Linhas linhas) throws Exception {
		Object owner = CoreBdUtil.getInstance().createSession();
		try {
			linhas.em(CoreBdUtil.getInstance().getSession());
			CoreBdUtil.getInstance().commitTransaction(owner);
		} finally {
			CoreBdUtil.getInstance().closeSession(owner);
		}
	}

	/** The first column of the first row the query gives. */
	static Object valor(String query) throws Exception {
		Object owner = CoreBdUtil.getInstance().createSession();
		try {
			ResultSet rs = CoreBdUtil.getInstance().getConnection().createStatement().executeQuery(query);
			// Null when the query gives no row.
			return rs.next() ? rs.getObject(1) : null;
		} finally {
			CoreBdUtil.getInstance().closeSession(owner);
		}
	}

	/** Runs service.method with the name/value pairs as request attributes (Refs, also in a list, loaded). */
	static Object run(String service, String method, Object... nameValues) throws Exception {
		// The service is found by its name under selverio.service.impl and needs a no-argument
		// constructor.
		CoreService s = (CoreService) Class.forName("selverio.service.impl." + service).getDeclaredConstructor().newInstance();
		Object owner = CoreBdUtil.getInstance().createSession();
		try {
			CoreRequestContext request = new CoreRequestContext();
			// Names and values alternate, so an odd number of arguments fails on the last name. A
			// List gets its Refs loaded into a new list; an array is passed as it is, Refs and
			// all.
			for (int i = 0; i < nameValues.length; i += 2) {
				Object v = nameValues[i + 1];
				if (v instanceof List) {
					List<Object> l = new ArrayList<Object>();
					for (Object o : (List<?>) v) {
						l.add(carregar(o));
					}
					v = l;
				}
				request.setAttribute((String) nameValues[i], carregar(v));
			}
			// Commits only when the method returns; an exception leaves the work uncommitted.
			Object result = s.execute(request, method);
			CoreBdUtil.getInstance().commitTransaction(owner);
			return result;
		} finally {
			CoreBdUtil.getInstance().closeSession(owner);
		}
	}

	/**
	 * Uses the current session, so it must be called between createSession and closeSession in
	 * run.
	 */
	private static Object carregar(Object v) {
		return v instanceof Ref ? CoreBdUtil.getInstance().getSession().get(((Ref) v).type, ((Ref) v).id) : v;
	}

	/** The texts a filled report prints, one a line. */
	static String textos(JasperPrint jp) {
		StringBuilder sb = new StringBuilder();
		for (JRPrintPage page : jp.getPages()) {
			textos(page.getElements(), sb);
		}
		return sb.toString();
	}

	/**
	 * Frames are walked recursively; elements that are neither text nor frame add nothing. Each
	 * text ends in a newline, which lets the tests match neighbouring cells as one string.
	 */
	private static void textos(Iterable<JRPrintElement> elements, StringBuilder sb) {
		for (JRPrintElement e : elements) {
			if (e instanceof JRPrintText) {
				sb.append(((JRPrintText) e).getFullText()).append('\n');
			} else if (e instanceof JRPrintFrame) {
				textos(((JRPrintFrame) e).getElements(), sb);
			}
		}
	}
}

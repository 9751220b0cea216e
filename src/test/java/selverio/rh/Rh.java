package selverio.rh;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.function.Function;

import selverio.TestDatabase;
import selverio.database.mentor.CoreBdUtil;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

/**
 * The HR tests' rows (rh.sql, identifiers 500000-599999, loaded once a run) and calls as the start
 * makes them: one session, the attributes, execute by name, the result read before the commit. An
 * attribute made by e() is the entity (or the list of entities) loaded by identifier in that
 * session.
 */
public class Rh {

	/**
	 * Guarded by the synchronized boot, so rh.sql is applied once per JVM even when several test
	 * classes boot.
	 */
	private static boolean loaded;

	public static synchronized void boot() throws Exception {
		TestDatabase.boot();
		if (!loaded) {
			InputStream in = Rh.class.getResourceAsStream("rh.sql");
			// "\\A" reads the whole file as one token. Statements split only on ";" followed by a
			// newline, so a ";" inside a line is kept. Blank pieces are dropped by sql.
			for (String s : new Scanner(in, "UTF-8").useDelimiter("\\A").next().split(";\n")) {
				sql(s);
			}
			loaded = true;
		}
	}

	public static void sql(String s) throws Exception {
		if (!s.trim().isEmpty()) {
			inSession(() -> CoreBdUtil.getInstance().getSession().createSQLQuery(s.trim()).executeUpdate());
		}
	}

	/**
	 * A marker, not an entity: exec recognises the pair and loads the rows in its own session.
	 */
	public static Object[] e(Class c, long... ids) {
		return new Object[] { c, ids };
	}

	public static java.util.Date d(String ddMMyyyy) throws Exception {
		// A new SimpleDateFormat each call, since one instance must not be shared between threads.
		// The day comes first.
		return new SimpleDateFormat("dd/MM/yyyy").parse(ddMMyyyy);
	}

	public static <T> T inSession(Callable<T> work) throws Exception {
		CoreBdUtil bd = CoreBdUtil.getInstance();
		Object owner = bd.createSession();
		try {
			T ret = work.call();
			// The commit runs only when work returns. On an exception the session is closed
			// uncommitted.
			bd.commitTransaction(owner);
			return ret;
		} finally {
			bd.closeSession(owner);
		}
	}

	/** execute by name in the open session. */
	public static <T> T exec(Class<? extends CoreService> service, String method, Object... nameValues) throws Exception {
		CoreRequestContext request = new CoreRequestContext();
		// Arguments come as name, value pairs. An odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < nameValues.length; i += 2) {
			Object v = nameValues[i + 1];
			// Only an Object[] whose first element is a Class is read as an e() marker. Other
			// arrays pass through as they are.
			if (v instanceof Object[] && ((Object[]) v)[0] instanceof Class) {
				long[] ids = (long[]) ((Object[]) v)[1];
				List l = new ArrayList();
				for (long id : ids) {
					l.add(CoreBdUtil.getInstance().getSession().get((Class) ((Object[]) v)[0], id));
				}
				// One id gives the entity itself, several give a list. An unknown id yields
				// whatever Session.get returns for it.
				v = ids.length == 1 ? l.get(0) : l;
			}
			request.setAttribute((String) nameValues[i], v);
		}
		return (T) service.getDeclaredConstructor().newInstance().execute(request, method);
	}

	public static <T> T call(Class<? extends CoreService> service, String method, Function<Object, T> read, Object... nameValues) throws Exception {
		// read runs before the commit and close, so it can still reach lazily loaded parts of the
		// result.
		return inSession(() -> read.apply(exec(service, method, nameValues)));
	}

	/** The text of every element of a filled report. */
	public static String texto(Object print) {
		StringBuilder sb = new StringBuilder();
		for (net.sf.jasperreports.engine.JRPrintPage p : ((net.sf.jasperreports.engine.JasperPrint) print).getPages()) {
			for (Object o : p.getElements()) {
				if (o instanceof net.sf.jasperreports.engine.JRPrintText) {
					sb.append(((net.sf.jasperreports.engine.JRPrintText) o).getFullText()).append('|');
				}
			}
		}
		return sb.toString();
	}

	public static <T> T call(Class<? extends CoreService> service, String method, Object... nameValues) throws Exception {
		return call(service, method, r -> (T) r, nameValues);
	}
}

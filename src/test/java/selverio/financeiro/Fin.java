package selverio.financeiro;

import java.io.InputStream;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Scanner;

import selverio.TestDatabase;
import selverio.database.mentor.CoreBdUtil;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

/**
 * The finance tests' rows (identifiers 300000-399999, written again at each run) and the calls
 * they make as the start does: one session per call, the service method run by name.
 */
public class Fin {

	/**
	 * Static, so financeiro.sql runs once per JVM although every test class calls boot. The flag
	 * is set only after the commit, so a failed load is tried again.
	 */
	private static boolean loaded;

	public static void boot() throws Exception {
		TestDatabase.boot();
		if (!loaded) {
			InputStream in = Fin.class.getResourceAsStream("financeiro.sql");
			// The \A delimiter makes the whole file a single token.
			String sql = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			Object owner = CoreBdUtil.getInstance().createSession();
			try {
				Statement st = CoreBdUtil.getInstance().getConnection().createStatement();
				// Statements end in a semicolon followed by a line feed. Blank pieces, such as the
				// one after the last statement, are skipped.
				for (String s : sql.split(";\n")) {
					if (!s.trim().isEmpty()) {
						st.execute(s);
					}
				}
				CoreBdUtil.getInstance().commitTransaction(owner);
			} finally {
				CoreBdUtil.getInstance().closeSession(owner);
			}
			loaded = true;
		}
	}

	/**
	 * TestDatabase.session: the call in its own session, committed or rolled back.
	 */
	public static Object session(boolean commit, TestDatabase.Call call) throws Exception {
		return TestDatabase.session(commit, call);
	}

	/**
	 * service.execute(request, method) with the request attributes given as name, value pairs.
	 */
	public static Object exec(String service, String method, Object... attributes) throws Exception {
		CoreRequestContext request = new CoreRequestContext();
		for (int i = 0; i < attributes.length; i += 2) {
			// Attributes come as name, value pairs. An odd count throws, and each name must be a
			// String.
			request.setAttribute((String) attributes[i], attributes[i + 1]);
		}
		return ((CoreService) Class.forName(service).getDeclaredConstructor().newInstance()).execute(request, method);
	}

	public static <T> T get(Class<T> c, long id) {
		// Returns null when no row has that identifier.
		return (T) CoreBdUtil.getInstance().getSession().get(c, Long.valueOf(id));
	}

	public static List<Object> rows(String sql) {
		List<Object> rows = new ArrayList<Object>();
		for (Object o : CoreBdUtil.getInstance().getSession().createSQLQuery(sql).list()) {
			// Multi-column rows become lists, so they compare and print by content, as [[0, 750.0,
			// 300002]]. Single columns stay plain values.
			rows.add(o instanceof Object[] ? Arrays.asList((Object[]) o) : o);
		}
		return rows;
	}

	public static Date dt(String s) throws Exception {
		// Day first. The parse is lenient, so 32/12/2026 would roll into 01/01/2027.
		return new SimpleDateFormat("dd/MM/yyyy").parse(s);
	}

	public static List list(Object... o) {
		// A growable ArrayList, unlike the Arrays.asList view, whose size cannot change. It is
		// equal to any list with the same elements in the same order.
		return new ArrayList(Arrays.asList(o));
	}
}

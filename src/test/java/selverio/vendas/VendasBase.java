package selverio.vendas;

import java.io.InputStream;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

import selverio.TestDatabase;
import selverio.database.mentor.CoreBdUtil;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

/**
 * Rows of the sales tests (identifiers 600000-699999, vendas.sql, put back before each test class)
 * and calls made as the start makes them: one session, request attributes, execute by name; the
 * session is committed after the test.
 */
public abstract class VendasBase {

	/**
	 * A session is opened before each test and committed and closed after it.
	 */
	private Object owner;

	/** An entity loaded by its identifier in the call's session. */
	static class Ref {
		final Class type;
		final Long id;

		Ref(Class type, long id) {
			this.type = type;
			this.id = id;
		}
	}

	@BeforeClass
	public static void dados() throws Exception {
		TestDatabase.boot();
		InputStream in = VendasBase.class.getResourceAsStream("vendas.sql");
		// The "\A" delimiter reads the whole file as one token. An empty vendas.sql makes next()
		// throw.
		String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		Object o = CoreBdUtil.getInstance().createSession();
		try {
			Statement st = CoreBdUtil.getInstance().getConnection().createStatement();
			// Statements split at ';' followed by a line break, so the last statement also needs a
			// line break after its ';'.
			for (String s : text.split(";\\s*\n")) {
				// Comment lines are removed before the empty check, so a chunk that holds only
				// comments is skipped.
				s = s.replaceAll("(?m)^--.*$", "").trim();
				// The file's own commit statements are skipped; a single commit is made through
				// the session at the end.
				if (s.isEmpty() || s.equalsIgnoreCase("commit")) {
					continue;
				}
				// "update or insert" makes reruns overwrite rows with the same key instead of
				// failing on duplicates. This happens only for statements starting with lowercase
				// "insert into".
				st.execute(s.replaceFirst("^insert into", "update or insert into"));
			}
			CoreBdUtil.getInstance().commitTransaction(o);
		} finally {
			CoreBdUtil.getInstance().closeSession(o);
		}
	}

	@Before
	public void abrir() throws Exception {
		owner = CoreBdUtil.getInstance().createSession();
	}

	@After
	public void fechar() throws Exception {
		try {
			// @After also runs when a test fails, so a failed test's changes are committed too.
			CoreBdUtil.getInstance().commitTransaction(owner);
		} finally {
			CoreBdUtil.getInstance().closeSession(owner);
		}
	}

	static Ref ref(Class type, long id) {
		return new Ref(type, id);
	}

	static List<Ref> refs(Class type, long... ids) {
		List<Ref> l = new ArrayList<Ref>();
		for (long id : ids) {
			l.add(ref(type, id));
		}
		return l;
	}

	static Date data(String ddMMyyyy) throws Exception {
		return new SimpleDateFormat("dd/MM/yyyy").parse(ddMMyyyy);
	}

	/** Runs service.method with the attributes name, value, name, value ... */
	static Object call(String service, String method, Object... attrs) throws Exception {
		CoreRequestContext request = new CoreRequestContext();
		// Attributes come in name, value pairs. An odd count throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < attrs.length; i += 2) {
			request.setAttribute((String) attrs[i], value(attrs[i + 1]));
		}
		// Each call uses a new service instance built with its no-argument constructor.
		return ((CoreService) Class.forName(service).getDeclaredConstructor().newInstance()).execute(request, method);
	}

	private static Object value(Object v) {
		if (v instanceof Ref) {
			return CoreBdUtil.getInstance().getSession().get(((Ref) v).type, ((Ref) v).id);
		}
		// Only lists whose first element is a Ref are resolved. Other elements of such a list, and
		// all other lists, pass through unchanged.
		if (v instanceof List && !((List) v).isEmpty() && ((List) v).get(0) instanceof Ref) {
			List l = new ArrayList();
			for (Object o : (List) v) {
				l.add(value(o));
			}
			return l;
		}
		return v;
	}

	/** Filter attributes FILTRAR_x = 0 with x_INICIAL = 0 and x_FINAL = 9999999 (Long), for each x. */
	static List<Object> semFiltros(String inicial, String fim, String... nomes) {
		List<Object> l = new ArrayList<Object>();
		for (String n : nomes) {
			// With n "ID_PRODUTO" and inicial "_INICIAL", this gives FILTRAR_PRODUTO = 0 and
			// ID_PRODUTO_INICIAL = 0.
			l.add("FILTRAR_" + n.replaceFirst("^ID_", ""));
			l.add((short) 0);
			l.add(n + inicial);
			l.add(0L);
			l.add(n + fim);
			l.add(9999999L);
		}
		return l;
	}

	static Object[] attrs(List<Object> a, Object... more) {
		// The list is copied, so the caller's list is left unchanged.
		List<Object> l = new ArrayList<Object>(a);
		l.addAll(java.util.Arrays.asList(more));
		return l.toArray();
	}

	/** The texts of a filled report, page after page. */
	static String textos(net.sf.jasperreports.engine.JasperPrint print) {
		StringBuilder b = new StringBuilder();
		for (net.sf.jasperreports.engine.JRPrintPage page : print.getPages()) {
			textos(page.getElements(), b);
		}
		return b.toString();
	}

	private static void textos(List<net.sf.jasperreports.engine.JRPrintElement> elements, StringBuilder b) {
		for (net.sf.jasperreports.engine.JRPrintElement e : elements) {
			if (e instanceof net.sf.jasperreports.engine.JRPrintText) {
				// Each text is followed by '|', so texts A and B give "A|B|".
				b.append(((net.sf.jasperreports.engine.JRPrintText) e).getFullText()).append('|');
			} else if (e instanceof net.sf.jasperreports.engine.JRPrintFrame) {
				// Frames are entered, so texts nested inside them appear in page order.
				textos(((net.sf.jasperreports.engine.JRPrintFrame) e).getElements(), b);
			}
		}
	}

	/** Runs SQL in the test's session; a select gives its first column of the first row. */
	static Object sql(String s) throws Exception {
		// Pending session changes are flushed first, so the SQL sees what the test changed through
		// the session.
		CoreBdUtil.getInstance().getSession().flush();
		Statement st = CoreBdUtil.getInstance().getConnection().createStatement();
		// A statement without a result set, and a select with no rows, both give null.
		if (!st.execute(s)) {
			return null;
		}
		ResultSet rs = st.getResultSet();
		return rs.next() ? rs.getObject(1) : null;
	}
}

package selverio.fiscal;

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
import xmlstore.database.XMLSessionUtil;

/**
 * The tax tests' rows (identifiers 400000-499999, written again at each run by update or insert)
 * and the calls they make as the start does: one session per call, the service method by name.
 */
public class Fiscal {

	/**
	 * Static, so one load serves every test class run in the same JVM.
	 */
	private static boolean loaded;

	public static void boot() throws Exception {
		// Called on every boot; only the fiscal rows below are guarded by loaded.
		TestDatabase.boot();
		if (!loaded) {
			// \A makes the whole stream one token. An empty resource throws
			// NoSuchElementException.
			String sql = new Scanner(Fiscal.class.getResourceAsStream("fiscal.sql"), "UTF-8").useDelimiter("\\A").next();
			// Committed, unlike the tests' sessions, so the rows stay for every later call.
			session(true, () -> {
				Statement st = CoreBdUtil.getInstance().getConnection().createStatement();
				// Statements must end in ";" followed by a newline. A file with CRLF line ends
				// does not split.
				for (String s : sql.split(";\n")) {
					if (!s.trim().isEmpty()) {
						st.execute(s);
					}
				}
				return null;
			});
			// The XML store rows of the listings and exports: third-party note 450001 and RPS 450001.
			Object owner = XMLSessionUtil.createSession();
			XMLSessionUtil.getSession().createSQLQuery("update or insert into xml_nfe_terceiros (id_xml_nfe_terceiros, id_nota_terceiros, conteudo_xml) values (450001, 450001, '<nfeProc/>')")
					.executeUpdate();
			XMLSessionUtil.getSession().createSQLQuery("update or insert into xml_nfse_rps (id_rps, xml) values (450001, '<CompNfse><Nfse><InfNfse><Numero>5001</Numero></InfNfse></Nfse></CompNfse>')")
					.executeUpdate();
			XMLSessionUtil.commitTransaction(owner);
			XMLSessionUtil.closeSession(owner);
			// Set only after both stores are written. A failure before this point lets the next
			// boot write everything again, which update or insert allows.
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
	 * service.execute(request, method) with the attributes given as name, value pairs.
	 */
	public static Object exec(String service, String method, Object... attributes) throws Exception {
		// A new service instance on every call.
		return ((CoreService) Class.forName(service).getDeclaredConstructor().newInstance()).execute(request(attributes), method);
	}

	public static CoreRequestContext request(Object... attributes) {
		CoreRequestContext request = new CoreRequestContext();
		// An odd count of attributes throws ArrayIndexOutOfBoundsException, and a name that is not
		// a String throws ClassCastException.
		for (int i = 0; i < attributes.length; i += 2) {
			request.setAttribute((String) attributes[i], attributes[i + 1]);
		}
		return request;
	}

	public static <T> T get(Class<T> c, long id) {
		// Reads through the session CoreBdUtil holds at the moment; the tests call it inside
		// session(...).
		return (T) CoreBdUtil.getInstance().getSession().get(c, Long.valueOf(id));
	}

	public static void sql(String... statements) {
		for (String s : statements) {
			CoreBdUtil.getInstance().getSession().createSQLQuery(s).executeUpdate();
		}
	}

	public static Date dt(String s) throws Exception {
		// A new format on each call. It is lenient, so "31/02/2026" rolls over into March.
		return new SimpleDateFormat("dd/MM/yyyy").parse(s);
	}

	public static List list(Object... o) {
		// A mutable copy, unlike the fixed-size list Arrays.asList returns.
		return new ArrayList(Arrays.asList(o));
	}
}

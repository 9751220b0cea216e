package selverio;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import selverio.database.mentor.CoreBdUtil;
import selverio.database.mentor.CoreURLDatabaseUtil;
import selverio.properties.LocalProperties;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.utilities.CoreUtilityFactory;

/**
 * Runs one service method by name:
 *
 * <pre>
 * java selverio.Main &lt;service class&gt; &lt;method&gt; [name=value ...]
 * </pre>
 *
 * The connection settings are those of LocalProperties (local.xml in the working directory: host,
 * porta, url.database, generationStrategy). Each name=value becomes a request attribute: the value
 * is text, or Type:value with Type one of Long, Integer, Short, Double, Date (dd/MM/yyyy) or the
 * simple name of an entity of selverio.model.vo, loaded by its identifier in the session the
 * service runs in. The method runs in that session, which is committed; the result is printed, a
 * collection one item a line, a file by its path.
 */
public class Main {

	private static final String PACKAGE_ENTITIES = "selverio.model.vo.";

	public static void main(String[] args) throws Exception {
		// Exits with status 2, before any factory or session is built.
		if (args.length < 2) {
			System.err.println("Uso: selverio.Main <classe do servico> <metodo> [nome=valor ...]");
			System.exit(2);
		}
		// The program's users format and read numbers and dates in Brazilian Portuguese.
		Locale.setDefault(new Locale("pt", "BR"));
		LocalProperties local = LocalProperties.getInstance();
		System.out.println("Servidor: " + local.getHost() + ":" + local.getPort() + " - " + CoreURLDatabaseUtil.getURL());

		CoreBdUtil bd = CoreBdUtil.getInstance();
		bd.createFullSessionFactory();
		bd.createOtherSessionFactory();
		// Compiles the report layouts into reports/ of the working folder, where every listing looks.
		CoreUtilityFactory.getUtilityJasperReports().getPathReports();

		// The class must be a CoreService with a no-argument constructor; otherwise this fails
		// before a session opens.
		CoreService service = (CoreService) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		List<String> lines;
		// Opened before the arguments are read, because toValue loads entities in this session.
		Object owner = bd.createSession();
		try {
			CoreRequestContext request = new CoreRequestContext();
			for (int i = 2; i < args.length; i++) {
				int idx = args[i].indexOf('=');
				// Rejects arguments without '=' and empty names such as "=x". An empty value such
				// as "a=" gives "".
				if (idx <= 0) {
					throw new IllegalArgumentException("Argumento sem nome=valor: " + args[i]);
				}
				// Splits at the first '=', so "q=a=b" sets q to "a=b".
				request.setAttribute(args[i].substring(0, idx), toValue(args[i].substring(idx + 1)));
			}
			Object result = service.execute(request, args[1]);
			// Written out while the session is open, so lazy associations can still load.
			lines = toLines(result);
			bd.commitTransaction(owner);
		} finally {
			bd.closeSession(owner);
		}
		// Printed only after the commit, so nothing is printed if the run fails.
		for (String line : lines) {
			System.out.println(line);
		}
	}

	/**
	 * Type:value gives the typed value; anything else, or a prefix that names no type, is the
	 * text itself.
	 */
	private static Object toValue(String arg) throws Exception {
		int idx = arg.indexOf(':');
		// A leading ':' or no ':' keeps the whole argument as text.
		if (idx <= 0) {
			return arg;
		}
		String type = arg.substring(0, idx);
		String value = arg.substring(idx + 1);
		switch (type) {
			case "Long":
				// A malformed number throws here, so the service never runs and the finally closes
				// the session.
				return Long.valueOf(value);
			case "Integer":
				return Integer.valueOf(value);
			case "Short":
				return Short.valueOf(value);
			case "Double":
				return Double.valueOf(value);
			case "Date":
				SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
				// A non-lenient parse rejects day 31 of month 02 instead of rolling it into March.
				format.setLenient(false);
				return format.parse(value);
			default:
				Class entity;
				try {
					entity = Class.forName(PACKAGE_ENTITIES + type);
				} catch (ClassNotFoundException e) {
					// An unknown prefix keeps the whole argument as text, so "Texto:a:b" stays
					// "Texto:a:b".
					return arg;
				}
				// For a known entity, the value must be a Long identificador, for example
				// "Cliente:42" loads id 42.
				Object ob = CoreBdUtil.getInstance().getSession().get(entity, Long.valueOf(value));
				if (ob == null) {
					throw new IllegalArgumentException(type + " nao encontrado: " + value);
				}
				return ob;
		}
	}

	private static List<String> toLines(Object result) {
		List<String> lines = new ArrayList<String>();
		// An empty collection prints nothing; a null result prints "null".
		if (result instanceof Collection) {
			for (Object o : (Collection) result) {
				lines.add(String.valueOf(o));
			}
		} else if (result instanceof File) {
			lines.add(((File) result).getPath());
		} else {
			lines.add(String.valueOf(result));
		}
		return lines;
	}
}

/*
 * Builds the Firebird JDBC URLs for the program's databases from LocalProperties. Each public
 * getter reads a URL template, the host and the port. Any that are null are replaced by a default,
 * and the default getters also store those values back into LocalProperties, so later calls find
 * them set. The literal placeholders "porta" and "host" in the template are then substituted.
 */
package selverio.database.mentor;

import selverio.properties.LocalProperties;

public class CoreURLDatabaseUtil {

	/*
	 * Retorna servidor default
	 */
	private static String getDefaultHost() {
		String str = "localhost";
		// Writing the default back means every later URL getter sees "localhost" as the configured
		// host.
		LocalProperties.getInstance().setHost(str);
		return str;
	}

	/*
	 * Retorna porta default
	 */
	private static String getDefaultPort() {
		String str = "3051";
		LocalProperties.getInstance().setPort(str);
		return str;
	}

	private static String getDefaultURLMentor() {
		String str = "jdbc:firebirdsql://host:porta/mentor";
		LocalProperties.getInstance().setURLMentor(str);
		return str;
	}

	private static String getDefaultURLNFe() {
		String str = "jdbc:firebirdsql://host:porta/nfe";
		LocalProperties.getInstance().setURLNfe(str);
		return str;
	}

	private static String getDefaultURLCommunicator() {
		String str = "jdbc:firebirdsql://host:porta/communicator";
		LocalProperties.getInstance().setURLCommunicator(str);
		return str;
	}

	private static String getDefaultURLVersao() {
		String str = "jdbc:firebirdsql://host:porta/versao";
		LocalProperties.getInstance().setURLVersao(str);
		return str;
	}

	private static String getDefaultURLMeldeZo() {
		String str = "jdbc:firebirdsql://host:porta/binarydata";
		LocalProperties.getInstance().setMeldeZo(str);
		return str;
	}

	private static String getDefaultURLCep() {
		String str = "jdbc:firebirdsql://host:porta/endereco";
		LocalProperties.getInstance().setURLEndereco(str);
		return str;
	}

	public static String getURLLog() {

		LocalProperties local = LocalProperties.getInstance();

		String url = local.getURLLog();
		String host = local.getHost();
		String port = local.getPort();

		if (url == null)
			url = getDefaultURLLog();

		if (port == null)
			port = getDefaultPort();

		if (host == null)
			host = getDefaultHost();

		// "porta" is replaced before "host", so a host value that happens to contain "porta" is
		// left intact. replaceAll treats its first argument as a regex and its replacement as a
		// replacement string, so a "$" or "\" in the host or port would be interpreted.
		url = url.replaceAll("porta", port);
		url = url.replaceAll("host", host);
		return url;
	}

	/*
	 * Retorna a url de banco de dados
	 */
	public static String getURL() {
		LocalProperties local = LocalProperties.getInstance();
		String url = local.getURLMentor();

		if (url == null)
			url = getDefaultURLMentor();

		String host = local.getHost();
		if (host == null)
			host = getDefaultHost();

		String port = local.getPort();
		if (port == null)
			port = getDefaultPort();

		url = url.replaceAll("porta", port);
		url = url.replaceAll("host", host);

		return url;
	}

	public static String getURLNFe() {
		LocalProperties local = LocalProperties.getInstance();
		// Defaults to the nfe database, using the same host and port substitution as getURL.
		String url = local.getURLNfe();

		if (url == null)
			url = getDefaultURLNFe();

		String host = local.getHost();
		if (host == null)
			host = getDefaultHost();

		String port = local.getPort();
		if (port == null)
			port = getDefaultPort();

		url = url.replaceAll("porta", port);
		url = url.replaceAll("host", host);

		return url;
	}

	public static String getURLCommunicator() {
		LocalProperties local = LocalProperties.getInstance();
		// Defaults to the communicator database, using the same substitution as getURL.
		String url = local.getURLCommunicator();

		if (url == null)
			url = getDefaultURLCommunicator();

		String host = local.getHost();
		if (host == null)
			host = getDefaultHost();

		String port = local.getPort();
		if (port == null)
			port = getDefaultPort();

		url = url.replaceAll("porta", port);
		url = url.replaceAll("host", host);

		return url;
	}

	public static String getURLVersoes() {
		LocalProperties local = LocalProperties.getInstance();
		// Reads getURLVersoes from LocalProperties but stores its default through setURLVersao.
		String url = local.getURLVersoes();

		if (url == null)
			url = getDefaultURLVersao();

		String host = local.getHost();
		if (host == null)
			host = getDefaultHost();

		String port = local.getPort();
		if (port == null)
			port = getDefaultPort();

		url = url.replaceAll("porta", port);
		url = url.replaceAll("host", host);

		return url;
	}

	public static String getURLCep() {

		LocalProperties local = LocalProperties.getInstance();
		// Defaults to the endereco database, using the same substitution as getURL.
		String url = local.getURLEndereco();
		String host = local.getHost();
		String port = local.getPort();

		if (url == null)
			url = getDefaultURLCep();

		if (host == null)
			host = getDefaultHost();

		if (port == null)
			port = getDefaultPort();

		url = url.replaceAll("porta", port);
		url = url.replaceAll("host", host);

		return url;

	}

	private static String getDefaultURLLog() {
		// The log template, used by getURLLog when no log URL is configured.
		String str = "jdbc:firebirdsql://host:porta/log";
		LocalProperties.getInstance().setURLLog(str);
		return str;
	}

	/**
	 * Package-private, so only classes in selverio.database.mentor can obtain this URL. Its
	 * default points at the binarydata database.
	 */
	static String getURLMeldeZo() {
		LocalProperties local = LocalProperties.getInstance();
		String url = local.getMeldeZo();

		if (url == null) {
			url = getDefaultURLMeldeZo();
		}

		String host = local.getHost();
		if (host == null)
			host = getDefaultHost();

		String port = local.getPort();
		if (port == null)
			port = getDefaultPort();

		url = url.replaceAll("porta", port);
		url = url.replaceAll("host", host);

		return url;
	}

}

package selverio.service.impl.importacaopedidohorr;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import selverio.properties.LocalProperties;

/**
 * Connection data of the sales force application's PostgreSQL database. The host is the one of
 * the local settings.
 */
public class AuxConnection {

	private static final String DRIVER = "org.postgresql.Driver";

	private String database;
	private Integer port;
	private String user;
	private String password;

	public AuxConnection(String database, Integer port, String user, String password) {
		this.database = database;
		this.port = port;
		this.user = user;
		this.password = password;
	}

	public String getUrl() {
		return "jdbc:postgresql://" + LocalProperties.getInstance().getHost() + ":" + port + "/" + database;
	}

	/**
	 * Opens a new connection; the PostgreSQL driver must be on the class path.
	 */
	public Connection openConnection() throws SQLException, ClassNotFoundException {
		Class.forName(DRIVER);
		// Each call opens a new connection, which the caller must close.
		return DriverManager.getConnection(getUrl(), user, password);
	}

	public String getDatabase() {
		return database;
	}

	public Integer getPort() {
		return port;
	}

	public String getUser() {
		return user;
	}
}

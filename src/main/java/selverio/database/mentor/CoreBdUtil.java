/*
 * A lazily created singleton through which the DAOs reach Hibernate. Nearly every method forwards
 * to CoreSessionUtil's singleton, whether for sessions, transactions or session factories. It adds
 * three things of its own: Firebird driver loading on first use, a static loaded flag that lets
 * the full session factory be built only once, and a way to pull the JDBC Connection out of the
 * current session.
 */
package selverio.database.mentor;

import java.sql.Connection;
import java.sql.SQLException;

import selverio.exceptions.ExceptionService;

import org.apache.log4j.Logger;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.jdbc.Work;

public class CoreBdUtil {

	private Logger logger = Logger.getLogger(this.getClass());
	/*
	 * Instancia da classe
	 */
	private static CoreBdUtil instance = null;

	/**
	 * Shared across all callers. Once true, both createFullSessionFactory overloads return without
	 * doing anything.
	 */
	private static Boolean loaded = false;

	public static Boolean getLoaded() {
		return loaded;
	}

	public static void setLoaded(Boolean aLoaded) {
		loaded = aLoaded;
	}

	private CoreBdUtil() {
	}

	public static CoreBdUtil getInstance() {
		// The first call creates the instance and registers the Firebird driver. Later calls
		// return that same object.
		if (instance == null) {
			instance = new CoreBdUtil();
			instance.loadDrivers();
		}
		return instance;
	}

	/**
	 * @return the session
	 */
	public Session getSession() {
		return CoreSessionUtil.getInstance().getSession();
	}

	public Connection getConnection() throws ExceptionService {

		WorkHibernate w = new WorkHibernate();
		// doWork calls WorkHibernate.execute with the session's JDBC connection. That stores it in
		// con, which is returned here.
		CoreSessionUtil.getInstance().getSession().doWork(w);
		return w.con;
	}

	private class WorkHibernate implements Work {

		private Connection con;

		public void execute(Connection arg0) throws SQLException {
			con = arg0;
		}

		public Connection getConnection() {
			return con;
		}
	}

	public void commitTransaction(Object ob) throws Exception {
		CoreSessionUtil.getInstance().commitTransaction(ob);
	}

	public void rollbackTransaction(Object ob) throws Exception {
		CoreSessionUtil.getInstance().rollbackTransaction(ob);
	}

	public void closeSession(Object sessionOwner) throws Exception {
		CoreSessionUtil.getInstance().closeSession(sessionOwner);
	}

	public Object createSession() throws Exception {
		return CoreSessionUtil.getInstance().createSession();
	}

	/**
	 * Leaves loaded unchanged, so a later createFullSessionFactory call still returns early unless
	 * setLoaded(false) is called first.
	 */
	public synchronized void closeSessionFactory() {
		CoreSessionUtil.getInstance().closeSessionFactory();
	}

	public synchronized void createFullSessionFactory() throws Exception {
		if (loaded)
			return;
		// setLoaded runs only after this call returns, so a failure here throws and leaves loaded
		// false for a retry.
		CoreSessionUtil.getInstance().createFullSessionFactory();
		setLoaded(true);
	}

	public synchronized void createFullSessionFactory(String cfgFileName) throws Exception {
		if (loaded)
			return;
		CoreSessionUtil.getInstance().createFullSessionFactory(cfgFileName);
		setLoaded(true);
	}

	/**
	 * Unlike the full variants, the fast and other factories ignore loaded and delegate on every
	 * call.
	 */
	public synchronized void createFastSessionFactory() throws Exception {
		CoreSessionUtil.getInstance().createFastSessionFactory();
	}

	public synchronized void createOtherSessionFactory() throws Exception {
		CoreSessionUtil.getInstance().createOthersSessionFactory();
	}

	private void loadDrivers() {

		try {
			// Loading the class registers the Firebird JDBC driver. If it is absent, the error is
			// only logged, and getInstance still returns the instance.
			Class.forName("org.firebirdsql.jdbc.FBDriver");
		} catch (ClassNotFoundException ex) {
			logger.error(ex.getClass(), ex);
		}
	}

	public static SessionFactory getSessionFactory() {
		return CoreSessionUtil.getInstance().getSessionFactory();
	}

}

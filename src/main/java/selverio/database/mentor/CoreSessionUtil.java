package selverio.database.mentor;

import endereco.database.SessionUtil;
import ixnevio.database.LogSessionUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.persistence.Entity;

import meldezo.database.BinaryDataSessionUtil;
import selverio.properties.LocalProperties;
import xmlstore.database.XMLSessionUtil;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;
import org.hibernate.jdbc.Work;
import org.hibernate.service.ServiceRegistry;
import org.hibernate.service.ServiceRegistryBuilder;

/**
 * Keeps the session factory of the mentor database and one session and transaction per thread. The
 * first createSession on a thread owns them; nested calls join that session with an owner that has
 * no rights, so only the outermost caller's commit, rollback or close takes effect.
 */
public class CoreSessionUtil {

	/**
	 * Package whose @Entity classes are mapped; every one found on the classpath is added.
	 */
	private static final String PACKAGE_ENTITIES = "selverio.model.vo";

	/**
	 * Database objects that native SQL calls, run after the schema is updated.
	 */
	private static final String DATABASE_OBJECTS = "/database/mentor.sql";

	private static final Logger logger = Logger.getLogger(CoreSessionUtil.class);

	private static CoreSessionUtil instance = null;

	private SessionFactory sessionFactory;

	/**
	 * Holds one SessionObjects per thread, or null when no session is open.
	 */
	private final ThreadLocal currentSession = new ThreadLocal();

	private static final Owner trueOwner = new Owner(true);

	private static final Owner fakeOwner = new Owner(false);

	private CoreSessionUtil() {
	}

	public static synchronized CoreSessionUtil getInstance() {
		if (instance == null) {
			instance = new CoreSessionUtil();
		}
		return instance;
	}

	/**
	 * Opens the thread's session and transaction and returns the true owner; when the thread
	 * already has one, returns the fake owner and the caller joins it. Builds the factory first
	 * when it was not built yet.
	 */
	public Object createSession() throws Exception {

		SessionObjects sessionObjects = (SessionObjects) currentSession.get();

		if (sessionObjects == null) {

			sessionObjects = new SessionObjects();
			Session session = getOpenSessionFactory().openSession();
			Transaction tx = session.beginTransaction();

			sessionObjects.setSession(session);
			sessionObjects.setTx(tx);
			currentSession.set(sessionObjects);

			return trueOwner;
		} else {
			return fakeOwner;
		}
	}

	/**
	 * Closing without a commit rolls back; after a commit there is nothing left to close.
	 */
	public void closeSession(Object ownership) throws Exception {
		if (currentSession.get() != null) {
			rollbackTransaction(ownership);
		}
	}

	/**
	 * Rolls back and closes the session, only for the true owner. A null owner (createSession
	 * failed) does nothing.
	 */
	public void rollbackTransaction(Object ownership) throws Exception {
		if (ownership != null && ((Owner) ownership).identity && currentSession.get() != null) {
			SessionObjects sessionObjects = (SessionObjects) currentSession.get();
			currentSession.set(null);
			try {
				if (sessionObjects.getTx().isActive()) {
					sessionObjects.getTx().rollback();
				}
			} finally {
				sessionObjects.getSession().close();
			}
		}
	}

	/**
	 * Commits and closes the session, only for the true owner.
	 */
	public void commitTransaction(Object ownership) throws Exception {
		if (((Owner) ownership).identity && currentSession.get() != null) {
			SessionObjects sessionObjects = (SessionObjects) currentSession.get();
			sessionObjects.getTx().commit();
			currentSession.set(null);
			sessionObjects.getSession().close();
		}
	}

	/**
	 * The session of the current thread; createSession must have been called on this thread.
	 */
	public Session getSession() throws HibernateException {
		if (currentSession.get() == null) {
			throw new HibernateException("Session was not started before.");
		}
		return ((SessionObjects) currentSession.get()).getSession();
	}

	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}

	private SessionFactory getOpenSessionFactory() throws Exception {
		if (sessionFactory == null) {
			CoreBdUtil.getInstance().createFullSessionFactory();
		}
		if (sessionFactory == null) {
			throw new HibernateException("Session factory of mentor was not created.");
		}
		return sessionFactory;
	}

	/**
	 * Builds the factory with every entity mapped and the table generation strategy of
	 * LocalProperties.
	 */
	public synchronized void createFullSessionFactory() throws Exception {
		buildSessionFactory(null, true);
	}

	/**
	 * As createFullSessionFactory, reading first the Hibernate configuration resource named.
	 */
	public synchronized void createFullSessionFactory(String cfgFileName) throws Exception {
		buildSessionFactory(cfgFileName, true);
	}

	/**
	 * Builds the factory without creating or updating tables.
	 */
	public synchronized void createFastSessionFactory() throws Exception {
		buildSessionFactory(null, false);
	}

	/**
	 * Points the side stores (log, binary data, xml documents, addresses) at their databases on
	 * the same server; each builds its own factory on first use.
	 */
	public synchronized void createOthersSessionFactory() throws Exception {
		SessionUtil.setUrl(CoreURLDatabaseUtil.getURLCep());
		LogSessionUtil.setUrl(CoreURLDatabaseUtil.getURLLog());
		BinaryDataSessionUtil.setUrl(CoreURLDatabaseUtil.getURLMeldeZo());
		XMLSessionUtil.setUrl(CoreURLDatabaseUtil.getURLNFe());
	}

	public synchronized void closeSessionFactory() {
		if (sessionFactory != null) {
			sessionFactory.close();
			sessionFactory = null;
		}
	}

	private void buildSessionFactory(String cfgFileName, boolean generateTables) throws Exception {
		if (sessionFactory != null) {
			return;
		}
		LocalProperties local = LocalProperties.getInstance();

		Configuration configuration = new Configuration();
		if (cfgFileName != null) {
			configuration.configure(cfgFileName);
		}
		configuration.setProperty("hibernate.connection.url", CoreURLDatabaseUtil.getURL());
		configuration.setProperty("hibernate.connection.username", local.getUsuarioDatabase());
		configuration.setProperty("hibernate.connection.password", local.getSenhaDatabase());
		configuration.setProperty("hibernate.connection.driver_class", "org.firebirdsql.jdbc.FBDriver");
		configuration.setProperty("hibernate.dialect", MentorFirebirdDialect.class.getName());
		// The id tables of bulk HQL (HT_ + table) are made when a bulk statement needs one, not for
		// every entity at each start.
		configuration.setProperty("hibernate.hql.bulk_id_strategy", "org.hibernate.hql.spi.TemporaryTableBulkIdStrategy");

		String strategy = local.getTableGenerationStrategy();
		if (generateTables && strategy != null && strategy.trim().length() > 0) {
			configuration.setProperty("hibernate.hbm2ddl.auto", strategy.trim());
		}
		String showSql = local.getExibirSQL();
		if (showSql != null && showSql.trim().length() > 0) {
			configuration.setProperty("hibernate.show_sql", showSql.trim());
		}

		for (Class c : getEntityClasses()) {
			configuration.addAnnotatedClass(c);
		}

		ServiceRegistryBuilder serviceRegistryBuilder = new ServiceRegistryBuilder();
		serviceRegistryBuilder.applySettings(configuration.getProperties());
		ServiceRegistry serviceRegistry = serviceRegistryBuilder.buildServiceRegistry();
		sessionFactory = configuration.buildSessionFactory(serviceRegistry);
		if (configuration.getProperty("hibernate.hbm2ddl.auto") != null) {
			runDatabaseObjects();
		}
	}

	/**
	 * Runs the SQL resource DATABASE_OBJECTS (procedures, generators, triggers and fixed-id rows
	 * that native SQL expects) after the schema is built: statements end with a line holding only
	 * "^", and each is committed on its own, so the script runs again without harm.
	 */
	private void runDatabaseObjects() throws Exception {
		InputStream in = CoreSessionUtil.class.getResourceAsStream(DATABASE_OBJECTS);
		if (in == null) {
			return;
		}
		final String script = new String(IOUtils.toByteArray(in), "UTF-8");
		in.close();
		Session session = sessionFactory.openSession();
		try {
			session.doWork(new Work() {

				@Override
				public void execute(Connection connection) throws SQLException {
					connection.setAutoCommit(true);
					for (String sql : script.split("(?m)^\\^\\s*$")) {
						sql = sql.replaceAll("(?m)^\\s*--.*$", "").trim();
						if (sql.length() > 0) {
							Statement st = connection.createStatement();
							try {
								st.execute(sql);
							} finally {
								st.close();
							}
						}
					}
				}
			});
		} finally {
			session.close();
		}
	}

	/**
	 * Every class of PACKAGE_ENTITIES on the classpath, in directories or jars, annotated with
	 * Entity.
	 */
	private List<Class> getEntityClasses() throws IOException, ClassNotFoundException {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if (loader == null) {
			loader = CoreSessionUtil.class.getClassLoader();
		}
		String path = PACKAGE_ENTITIES.replace('.', '/');
		List<String> names = new ArrayList<String>();
		Enumeration<URL> resources = loader.getResources(path);
		while (resources.hasMoreElements()) {
			URL url = resources.nextElement();
			if ("file".equals(url.getProtocol())) {
				File dir = new File(URLDecoder.decode(url.getPath(), "UTF-8"));
				File[] files = dir.listFiles();
				if (files != null) {
					for (File f : files) {
						String name = f.getName();
						if (name.endsWith(".class") && !name.contains("$")) {
							names.add(PACKAGE_ENTITIES + "." + name.substring(0, name.length() - 6));
						}
					}
				}
			} else if ("jar".equals(url.getProtocol())) {
				JarURLConnection con = (JarURLConnection) url.openConnection();
				con.setUseCaches(false);
				JarFile jar = con.getJarFile();
				try {
					Enumeration<JarEntry> entries = jar.entries();
					while (entries.hasMoreElements()) {
						String name = entries.nextElement().getName();
						if (name.startsWith(path + "/") && name.endsWith(".class") && !name.contains("$")
								&& name.indexOf('/', path.length() + 1) < 0) {
							names.add(name.substring(0, name.length() - 6).replace('/', '.'));
						}
					}
				} finally {
					jar.close();
				}
			}
		}
		Collections.sort(names);

		List<Class> entities = new ArrayList<Class>();
		for (String name : names) {
			Class c = Class.forName(name, false, loader);
			if (c.isAnnotationPresent(Entity.class) && !entities.contains(c)) {
				entities.add(c);
			}
		}
		logger.info("Entities mapped: " + entities.size());
		return entities;
	}

	/**
	 * identity is true only for the owner returned by the call that opened the session.
	 */
	private static class Owner {

		boolean identity = false;

		public Owner(boolean identity) {
			this.identity = identity;
		}
	}

	/**
	 * The session and transaction opened together for one thread.
	 */
	private static class SessionObjects {

		private Session session;

		private Transaction tx;

		public Session getSession() {
			return session;
		}

		public void setSession(Session session) {
			this.session = session;
		}

		public Transaction getTx() {
			return tx;
		}

		public void setTx(Transaction tx) {
			this.tx = tx;
		}
	}
}

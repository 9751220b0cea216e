/*
 * Keeps one Hibernate session and transaction per thread, opened from a shared, lazily built
 * SessionFactory. The createSession call that actually opens the session gets the real owner
 * token. Any call made while the thread already has a session gets a token whose commit, rollback
 * and close do nothing, so nested work joins the outer transaction. getSession serves the DAO
 * layer between createSession and the real owner's commit or rollback, after which the thread's
 * slot is cleared.
 */
package meldezo.database;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.AnnotationConfiguration;

import selverio.properties.LocalProperties;

public class BinaryDataSessionUtil {

    private static SessionFactory sessionFactory;

    /**
     * Holds a SessionObjects pair for the calling thread; null means no session is open on it.
     */
    private final static ThreadLocal currentSession = new ThreadLocal();

    private static final Owner trueOwner = new Owner(true);

    private static final Owner fakeOwner = new Owner(false);

    private static String url;


    public static synchronized Object createSession() throws Exception {

        SessionObjects sessionObjects = (SessionObjects) currentSession.get();

        if (sessionObjects == null) {

            sessionObjects = new SessionObjects();
            Session session = getSessionFactory().openSession();

            Transaction tx = session.beginTransaction();

            sessionObjects.setSession(session);
            sessionObjects.setTx(tx);

            currentSession.set(sessionObjects);
            return trueOwner;

        } else {

            System.out.println("Session Found - Give a Fake identity");
            return fakeOwner;

        }
    }

    public static void closeSession(Object ownership) throws Exception {

        // After a commit or rollback by the real owner the slot is already null, so this does
        // nothing; with an open session it rolls back, which for a nested owner is itself a no-op.
        if (currentSession.get() != null) {

            rollbackTransaction(ownership);

        }
    }

    public static void rollbackTransaction(Object ownership) throws Exception {

        if (((Owner) ownership).identity) {

            Transaction tx = ((SessionObjects) currentSession.get()).getTx();
            try {
                tx.rollback();
            } finally {

                Session session = ((SessionObjects) currentSession.get()).getSession();
                try {
                    session.close();
                } finally {
                    currentSession.set(null);
                }
            }
        }

    }

    public static void commitTransaction(Object ownership) throws Exception {

        if (((Owner) ownership).identity) {

            Transaction tx = ((SessionObjects) currentSession.get()).getTx();
            tx.commit();

            Session session = ((SessionObjects) currentSession.get()).getSession();
            // If commit, flush or close throws, the slot stays set until a rollbackTransaction or
            // closeSession with the real owner clears it.
            session.flush();
            session.close();

            currentSession.set(null);

        }
    }

    public static Session getSession() throws HibernateException {

        if (currentSession.get() == null) {
            throw new HibernateException("Session was not started before.");
        }
        Session session = ((SessionObjects) currentSession.get()).getSession();

        return session;
    }

    private static SessionFactory getSessionFactory() throws HibernateException {

        try {
            // The factory is built once, and the url, username and password are read only on that
            // first build, so setUrl must run before the first session opens. A failed build
            // leaves the field null, and the next call retries.
            if (sessionFactory == null) {

                AnnotationConfiguration config = new AnnotationConfiguration();
                config.setProperty("hibernate.connection.url", getUrl());
                config.setProperty("hibernate.connection.username", LocalProperties.getInstance().getUsuarioDatabase());
                config.setProperty("hibernate.connection.password", LocalProperties.getInstance().getSenhaDatabase());

                sessionFactory = config.configure("/hibernate.binarydatabasestore.xml").buildSessionFactory();

            }
            return sessionFactory;
        } catch (Exception e) {

            e.printStackTrace();
            throw new HibernateException("Error getting Factory", e);
        }
    }

    public static String getUrl() {
        return url;
    }

    public static void setUrl(String aUrl) {
        url = aUrl;
    }

    private static class Owner {

        public Owner(boolean identity) {
            this.identity = identity;
        }
        boolean identity = false;
    }

    private static class SessionObjects {

        private Session session;

        private Transaction tx;

        public Session getSession() {
            return session;
        }

        public Transaction getTx() {
            return tx;
        }

        public void setSession(Session session) {
            this.session = session;
        }

        public void setTx(Transaction tx) {
            this.tx = tx;
        }
    }

}

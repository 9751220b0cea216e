/*
 * Gives each thread one Hibernate session, with a transaction already begun, against the database
 * whose url was passed to setUrl. A caller runs createSession, works through getSession, commits
 * with the token it received, and then calls closeSession in a finally block. After a commit the
 * thread holds nothing, so the close does nothing; after a failure the close rolls back. The
 * factory reads the url only once, on the first createSession, so setUrl must come before that
 * call. All state is static and shared by every caller in the process.
 */
package endereco.database;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.AnnotationConfiguration;

import selverio.properties.LocalProperties;

/**
 * Controla a sessao do Hibernate da base de enderecos: uma sessao e uma transacao por thread. A
 * primeira chamada de createSession na thread e a dona; as chamadas aninhadas recebem um dono
 * falso, cujo commit ou rollback nao faz nada.
 */
public class SessionUtil {

    /**
     * Built once, on the first createSession, and never rebuilt, so a later setUrl has no effect
     * on it.
     */
    private static SessionFactory sessionFactory;

    /**
     * Null means the thread has no open session. Commit and rollback put null back, so the next
     * createSession opens a fresh session and returns the true owner.
     */
    private static final ThreadLocal currentSession = new ThreadLocal();

    private static final Owner trueOwner = new Owner(true);

    private static final Owner fakeOwner = new Owner(false);

    private static String url;

    /**
     * synchronized makes the one-time factory build in getSessionFactory run on one thread at a
     * time, so two threads starting together build one factory, not two.
     */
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
            return fakeOwner;
        }
    }

    public static void closeSession(Object ownership) throws Exception {
        if (currentSession.get() != null) {
            rollbackTransaction(ownership);
        }
    }

    /**
     * The thread-local is cleared in the finally, so even a rollback that throws frees the thread
     * for its next createSession.
     */
    public static void rollbackTransaction(Object ownership) throws Exception {
        if (((Owner) ownership).identity) {
            SessionObjects sessionObjects = (SessionObjects) currentSession.get();
            try {
                sessionObjects.getTx().rollback();
            } finally {
                currentSession.set(null);
                sessionObjects.getSession().close();
            }
        }
    }

    /**
     * If commit throws, the session stays registered and open, so the caller's closeSession still
     * finds it and rolls it back.
     */
    public static void commitTransaction(Object ownership) throws Exception {
        if (((Owner) ownership).identity) {
            SessionObjects sessionObjects = (SessionObjects) currentSession.get();
            if (sessionObjects != null) {
                sessionObjects.getTx().commit();
                sessionObjects.getSession().close();
                currentSession.set(null);
            }
        }
    }

    public static Session getSession() throws HibernateException {
        if (currentSession.get() == null) {
            throw new HibernateException("Session was not started before.");
        }
        return ((SessionObjects) currentSession.get()).getSession();
    }

    /**
     * Criada uma vez, no primeiro uso, com a url informada em setUrl.
     */
    private static SessionFactory getSessionFactory() throws HibernateException {
        // Any failure while building is printed and rethrown as a HibernateException, so
        // createSession fails before any session is registered.
        try {
            if (sessionFactory == null) {
                AnnotationConfiguration config = new AnnotationConfiguration();
                config.setProperty("hibernate.connection.url", getUrl());
                config.setProperty("hibernate.connection.username", LocalProperties.getInstance().getUsuarioDatabase());
                config.setProperty("hibernate.connection.password", LocalProperties.getInstance().getSenhaDatabase());
                sessionFactory = config.configure("/hibernate.endereco.xml").buildSessionFactory();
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

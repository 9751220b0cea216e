package xmlstore.database;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.AnnotationConfiguration;

import selverio.properties.LocalProperties;

/**
 * Classe responsável pelo controle da Conexão com o banco de dados.
 */
public class XMLSessionUtil {

    private static SessionFactory sessionFactory;

    /**
     * Holds one SessionObjects per thread, so each thread has at most one open session and
     * transaction.
     */
    private static final ThreadLocal currentSession = new ThreadLocal();

    /**
     * Shared owners: identity true means this caller opened the session and must end it.
     */
    private static final Owner trueOwner = new Owner(true);

    /**
     * Callers that join an already open session get this owner, and their commit or rollback does
     * nothing.
     */
    private static final Owner fakeOwner = new Owner(false);

    private static String url;

    /**
     * Cria uma sessão de conexão com o banco de dados. Caso já exista uma conexão anteriormente aberta, este método
     * retorna um objeto Owner (denominado Fake). Do contrário um novo Owner (denominado True), juntamente com Session
     * e Transaction são criados e depositados em uma área da thread (ThreadLocal).
     */
    public static synchronized Object createSession() throws Exception {
        // Synchronized on the class, but the lookup is per thread; the lock mainly guards the lazy
        // factory build.
        SessionObjects sessionObjects = (SessionObjects) currentSession.get();
        if (sessionObjects == null) {
            sessionObjects = new SessionObjects();
            Session session = XMLSessionUtil.getSessionFactory().openSession();
            Transaction tx = session.beginTransaction();
            sessionObjects.setSession(session);
            sessionObjects.setTx(tx);
            currentSession.set(sessionObjects);
            // Only this caller's commit or rollback will close the session.
            return trueOwner;
        } else {
            System.out.println("Session Found - Give a Fake identity");
            return fakeOwner;
        }
    }

    /**
     * Closing without a commit rolls back, and only for the true owner; when no session is open it
     * does nothing.
     */
    public static void closeSession(Object ownership) throws Exception {
        if (currentSession.get() != null) {
            rollbackTransaction(ownership);
        }
    }

    /**
     * Verifica se o objeto Owner é do tipo True. Em caso afirmativo dá um rollback na sessão e fecha a conexão.
     */
    public static void rollbackTransaction(Object ownership) throws Exception {
        // Throws ClassCastException if given anything other than an owner from createSession; a
        // true owner with no open session fails on the null lookup.
        if (((Owner) ownership).identity) {
            Transaction tx = ((SessionObjects) currentSession.get()).getTx();
            try {
                tx.rollback();
            } finally {
                Session session = ((SessionObjects) currentSession.get()).getSession();
                try {
                    session.close();
                } finally {
                    // Clearing the slot lets the next createSession on this thread open a fresh session.
                    currentSession.set(null);
                }
            }
        }
    }

    /**
     * Verifica se o objeto Owner é do tipo True. Em caso afirmativo dá um commit na sessão, flush e fecha a conexão.
     */
    public static void commitTransaction(Object ownership) throws Exception {
        // Only the true owner commits; joined callers return without effect, leaving the work to
        // the outer owner.
        if (((Owner) ownership).identity) {
            Transaction tx = ((SessionObjects) currentSession.get()).getTx();
            Session session = ((SessionObjects) currentSession.get()).getSession();
            try {
                // The commit runs before the flush, so the flush after it applies to a session whose
                // transaction has ended.
                tx.commit();
                session.flush();
            } finally {
                currentSession.set(null);
                session.close();
            }
        }
    }

    /**
     * Retorna a Sessão mantida pela ThreadLocal
     */
    public static Session getSession() throws HibernateException {
        // Callers must have called createSession on this thread first.
        if (currentSession.get() == null) {
            throw new HibernateException("Session was not started before.");
        }
        Session session = ((SessionObjects) currentSession.get()).getSession();
        return session;
    }

    /**
     * Configura sessionFactory conforme abaixo.
     */
    private static SessionFactory getSessionFactory() throws HibernateException {
        try {
            // Built once and reused; the URL set by setUrl must be in place before the first
            // session, later changes are ignored.
            if (sessionFactory == null) {
                AnnotationConfiguration an = new AnnotationConfiguration();
                // Set before configure so the URL reaches the configuration alongside the file's
                // settings.
                an.setProperty("hibernate.connection.url", getUrl());
                an.setProperty("hibernate.connection.username", LocalProperties.getInstance().getUsuarioDatabase());
                an.setProperty("hibernate.connection.password", LocalProperties.getInstance().getSenhaDatabase());
                sessionFactory = an.configure("/hibernate.xmlstore.xml").buildSessionFactory();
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

    /**
     * Takes effect only if called before the factory is first built.
     */
    public static void setUrl(String aUrl) {
        url = aUrl;
    }

    // Marker telling the session owner apart from callers that joined an
    // existing session when committing or rolling back
    private static class Owner {

        public Owner(boolean identity) {
            this.identity = identity;
        }

        boolean identity = false;
    }

    // Session object Tupla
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

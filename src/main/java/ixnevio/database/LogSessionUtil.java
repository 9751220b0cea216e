package ixnevio.database;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;
import org.hibernate.service.ServiceRegistry;
import org.hibernate.service.ServiceRegistryBuilder;

import selverio.properties.LocalProperties;

/**
 * Classe responsável por gerenciar as sessões do Hibernate. Cria a sessão
 * apenas uma vez por thread, reutilizando sempre a mesma sessão. Verifica
 * também se a sessão está aberta para não gerar erros de sessões fechadas
 * duplicadamente.
 *
 */
public class LogSessionUtil {
    /**
     * Built once, on first use, from hibernate.log.xml. A later setUrl call does not change it.
     */
    private static SessionFactory sessionFactory;

    /**
     * Holds one SessionObjects per thread, so each thread gets its own session and transaction.
     */
    private static final ThreadLocal currentSession = new ThreadLocal();

    /**
     * These two owners tell the call that opened the session apart from nested calls. Only
     * trueOwner causes a commit, rollback or close.
     */
    private static final Owner trueOwner = new Owner(true);

    private static final Owner fakeOwner = new Owner(false);

    private static String url;

    /**
     * Criar uma sessão no hibernate. Verifica se já existe uma sessão aberta.
     * Se não achar, cria a sessão, seta no ThreadLocal e retorna o owner
     * principal (trueOwner). Caso a sessão já exista, retorna o fakeOwner.
     *
     * @return O novo owner
     * @exception Exception
     */
    public static synchronized Object createSession() throws Exception {

        SessionObjects sessionObjects = (SessionObjects) currentSession.get();

        if (sessionObjects == null) {

            sessionObjects = new SessionObjects();

            // The transaction begins at once, so every change made through getSession belongs to
            // it until commit or rollback.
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

    /**
     * Fecha a sessão. Verifica se a sessão está aberta para não fechar a mesma
     * mais de uma vez.
     *
     * @exception Exception
     */
    public static void closeSession(Object ownership) throws Exception {

        // Closing means rolling back, so work not committed before this point is discarded.
        if (currentSession.get() != null) {
            rollbackTransaction(ownership);
        }
    }

    /**
     * Desfaz a transação e fecha a sessão, apenas se chamado pelo owner
     * principal.
     *
     * @exception Exception
     */
    public static void rollbackTransaction(Object ownership) throws Exception {

        // The argument is cast to Owner, so only values returned by createSession are accepted.
        // With fakeOwner this method does nothing.
        if (((Owner) ownership).identity == true) {
            Transaction tx = ((SessionObjects) currentSession.get()).getTx();

            // Rolls back before closing and clearing the slot, so the next createSession on this
            // thread starts fresh.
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

    /**
     * Comita a transação e descarrega a sessão do Hibernate, fechando-a em
     * seguida. Verifica se a sessão está aberta para não repetir o commit.
     *
     * @exception Exception
     */
    public static void commitTransaction(Object ownership) throws Exception {

        if (((Owner) ownership).identity == true) {

            // A second commit with the same owner finds no session and does nothing.
            if (((SessionObjects) currentSession.get()) != null) {
                Transaction tx = ((SessionObjects) currentSession.get()).getTx();

                tx.commit();

                Session session = ((SessionObjects) currentSession.get()).getSession();
                session.flush();
                session.close();
                // Clearing the slot lets the next createSession on this thread open a new session.
                currentSession.set(null);
            }
        }
    }

    /**
     * Retorna a sessão do Hibernate que dá acesso à base de dados. Caso nenhuma
     * sessão foi iniciada e a mesma não exista, dispara um exception.
     *
     * @return Session Hibernate
     * @throws HibernateException
     */
    public static Session getSession() throws HibernateException {
        Session session = null;
        // No session is opened lazily here; callers must have run createSession on this thread.
        if (currentSession.get() == null) {
            throw new HibernateException("Session was not started before.");
        } else {
            session = ((SessionObjects) currentSession.get()).getSession();
        }
        return session;
    }

    /**
     * Retorna a {@link SessionFactory}, criando-a na primeira chamada.
     *
     * @throws HibernateException
     */
    private static synchronized SessionFactory getSessionFactory() throws HibernateException {
        try {
            // Runs only once. setUrl must be called before the first createSession, because the
            // url is read only here.
            if (sessionFactory == null) {
                Configuration configuration = new Configuration().configure("hibernate.log.xml");
                // Properties set here override the same keys read from hibernate.log.xml.
                configuration.setProperty("hibernate.connection.url", getUrl());
                configuration.setProperty("hibernate.connection.username", LocalProperties.getInstance().getUsuarioDatabase());
                configuration.setProperty("hibernate.connection.password", LocalProperties.getInstance().getSenhaDatabase());
                configuration.setProperty("show_sql", "true");
                configuration.setProperty("connection.driver_class", "org.firebirdsql.jdbc.FBDriver");

                // The registry is built from the merged properties, so the overrides reach the
                // connection settings.
                ServiceRegistryBuilder serviceRegistryBuilder = new ServiceRegistryBuilder();
                serviceRegistryBuilder.applySettings(configuration.getProperties());
                ServiceRegistry serviceRegistry = serviceRegistryBuilder.buildServiceRegistry();
                sessionFactory = configuration.buildSessionFactory(serviceRegistry);

            }
            return sessionFactory;
        } catch (Exception e) {
            e.printStackTrace();
            throw new HibernateException("Error getting Factory", e);
        }
    }

    /**
     * @return the url
     */
    public static String getUrl() {
        return url;
    }

    /**
     * @param aUrl the url to set
     */
    public static void setUrl(String aUrl) {
        url = aUrl;
    }

    /**
     * identity is true only for the owner returned by the call that opened the session.
     */
    private static class Owner {

        public Owner(boolean identity) {
            super();
            this.identity = identity;
        }

        boolean identity = false;
    }

    /**
     * The session and transaction that were opened together for one thread.
     */
    private static class SessionObjects {

        private Session session;

        private Transaction tx;

        /**
         * Returns the session.
         *
         * @return Session
         */
        public Session getSession() {
            return session;
        }

        /**
         * Returns the tx.
         *
         * @return Transaction
         */
        public Transaction getTx() {
            return tx;
        }

        /**
         * Sets the session.
         *
         * @param session The session to set
         */
        public void setSession(Session session) {
            this.session = session;
        }

        /**
         * Sets the tx.
         *
         * @param tx The tx to set
         */
        public void setTx(Transaction tx) {
            this.tx = tx;
        }
    }
}

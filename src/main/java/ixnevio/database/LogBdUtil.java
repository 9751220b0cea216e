package ixnevio.database;

import org.hibernate.Session;

/**
 * Esta classe representa um objeto singleton. Devido a sua principal
 * característica (instância única), esta classe se torna um atalho de acesso
 * para acessar o banco de dados, centralizando sua manipulação
 *
 */
public class LogBdUtil {
    /**
     * Instância única da classe <code>LogBdUtil</code>.
     */
    private static LogBdUtil instance = null;

    /**
     * Construtor <code>private</code>, indicando que esta classe apenas será
     * instanciada dentro dela mesma (singleton).
     */
    private LogBdUtil() {
        super();
    }

    /**
     * Obtenção da instância única desta classe (singleton).
     *
     * @return a instância única do objeto
     */
    public static LogBdUtil getInstance() {
        if (instance == null) {
            instance = new LogBdUtil();
        }
        return instance;
    }

    /**
     * Obtenção da sessão do Hibernate, a qual dá acesso ao banco de dados.
     *
     * @return a sessão do Hibernate, a qual dá acesso ao banco de dados
     * @throws HibernateException caso a sessão não tenha sido iniciada
     */
    public Session getSession() {
        // Delegates to the thread-bound session. It throws HibernateException when openSession was
        // not called first on this thread.
        return LogSessionUtil.getSession();
    }

    /**
     * Inicia uma sessão no banco de dados.
     *
     * @return dados identificadores do dono da sessão
     * @throws Exception caso ocorra algum erro ao iniciar a sessão
     */
    public Object openSession() throws Exception {
        // Only the first call on a thread opens a session and transaction. Nested calls get an
        // owner for which commit, rollback and close do nothing.
        return LogSessionUtil.createSession();
    }

    /**
     * Encerra a sessão atual no banco de dados.
     *
     * @param owner dados identificadores do dono da sessão (objeto obtido na
     * chamada
     * @link {@link #openSession()})
     * @throws Exception caso ocorra algum erro ao encerrar a sessão
     */
    public void closeSession(Object owner) throws Exception {
        // Closing without a commit rolls back the pending transaction, but only for the owner that
        // opened it.
        LogSessionUtil.closeSession(owner);
    }

    /**
     * Comita as alterações atuais feitas na sessão do banco de dados.
     *
     * @param owner dados identificadores do dono da sessão (objeto obtido na
     * chamada
     * @link {@link #openSession()})
     * @throws Exception caso ocorra algum erro ao comitar a sessão
     */
    public void commitSession(Object owner) throws Exception {
        // Commits and closes only for the owner that opened the session. Afterwards getSession
        // throws until openSession runs again on this thread.
        LogSessionUtil.commitTransaction(owner);
    }

    /**
     * Irá desfazer (<i>roolback</i>) as alterações atuais feitas na sessão do
     * banco de dados.
     *
     * @param owner dados identificadores do dono da sessão (objeto obtido na
     * chamada
     * @link {@link #openSession()})
     * @throws Exception caso ocorra algum erro ao dar o roolback na sessão
     */
    public void rollbackSession(Object owner) throws Exception {
        // Needs an open session on this thread when called with the opening owner. After a commit
        // or close, the thread holds no session.
        LogSessionUtil.rollbackTransaction(owner);
    }
}

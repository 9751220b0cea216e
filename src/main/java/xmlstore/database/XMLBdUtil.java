package xmlstore.database;

import org.hibernate.Session;

/**
 * 
 * Classe utilitária para banco de dados. Provê objeto de acesso ao banco (instância de Session) e o controle
 * transacional da sessão aberta.
 */
public class XMLBdUtil {

    /**
     * Private so that instances come only from getInstance.
     */
    private XMLBdUtil() {
    }

    private static XMLBdUtil instance = null;

    /**
     * Lazy singleton without synchronization; two threads racing on the first call may each build
     * an instance, which is harmless because it holds no state.
     */
    public static XMLBdUtil getInstance() {
        if (instance == null) {
            instance = new XMLBdUtil();
        }
        return instance;
    }

    public Session getSession() {
        return XMLSessionUtil.getSession();
    }

    /**
     * The returned owner must be passed back to commitSession, rollbackSession or closeSession.
     */
    public Object openSession() throws Exception {
        return XMLSessionUtil.createSession();
    }

    public void closeSession(Object owner) throws Exception {
        XMLSessionUtil.closeSession(owner);
    }

    public void commitSession(Object owner) throws Exception {
        XMLSessionUtil.commitTransaction(owner);
    }

    public void rollbackSession(Object owner) throws Exception {
        XMLSessionUtil.rollbackTransaction(owner);
    }
}

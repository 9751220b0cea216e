/*
 * Wraps the static session calls of BinaryDataSessionUtil in a lazily created singleton, and its
 * session methods pass straight through.
 */
package meldezo.database;

import org.hibernate.Session;

public class BinaryDataBdUtil {

    private static BinaryDataBdUtil instance = null;

    private BinaryDataBdUtil() {   
    }

    public static BinaryDataBdUtil getInstance(){   
        if(instance == null)       
            instance = new BinaryDataBdUtil();
        return instance;   
    }

    public Session getSession() {
        return BinaryDataSessionUtil.getSession();
    }    
    
    /**
     * Returns the owner token to hand back to commitSession, rollbackSession or closeSession; only
     * the token from the call that opened the thread's session ends it.
     */
    public Object openSession() throws Exception{
        return BinaryDataSessionUtil.createSession();
    }
    
    public void closeSession(Object owner) throws Exception{
        BinaryDataSessionUtil.closeSession(owner);
    }
    
    public void commitSession(Object owner) throws Exception{
        BinaryDataSessionUtil.commitTransaction(owner);
    }
    
    public void rollbackSession(Object owner) throws Exception{
        BinaryDataSessionUtil.rollbackTransaction(owner);
    }
    
    
}

/*
 * Adds simpleSave, a merge committed in its own transaction, to the InicioMovimentacaoDia DAO.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.InicioMovimentacaoDia;

import org.hibernate.Session;

public class DAOInicioMovimentacaoDia extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		
		return InicioMovimentacaoDia.class;
	}
	
	public Object simpleSave(Object o) {
		
		Session session = CoreBdUtil.getInstance().getSession();
    	
    	session.beginTransaction();
    	
    	// merge returns the session-managed copy, so callers must keep the returned object, not
    	// the one passed in.
    	o = session.merge(o);
        
        session.getTransaction().commit();
        
        return o; 
	}

}

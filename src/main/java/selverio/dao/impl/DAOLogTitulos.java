/*
 * Reads LogTitulos entries of a Titulo with Criteria and detaches them from it with a bulk HQL
 * update.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.LogTitulos;
import selverio.model.vo.Titulo;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Restrictions;

public class DAOLogTitulos extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return LogTitulos.class;
	}	
	
	/**
	 * Returns every log whose titulo equals the given entity, in no set order.
	 */
	@SuppressWarnings("unchecked")
	public List<LogTitulos> findLogTitulos(Titulo titulo){
		Criteria c = CoreBdUtil.getInstance().getSession().createCriteria(getVOClass());
		c.add(Restrictions.eq("titulo", titulo));
		return c.list();
	}
	
	/**
	 * Sets titulo to null on all logs of the title in one database statement, keeping the log
	 * rows; log objects already loaded in the session keep their old reference.
	 */
	public void updateLogTitulosExclusao(Titulo titulo){		
		Query q = CoreBdUtil.getInstance().getSession().createQuery("update LogTitulos l set l.titulo = null where l.titulo = :titulo");		
		q.setEntity("titulo", titulo);
		q.executeUpdate();		
	}
}

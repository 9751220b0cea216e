/*
 * Gives the generic base DAO operations for BusinessIntelligence and adds one lookup of the rows
 * tied to a node.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.BusinessIntelligence;
import selverio.model.vo.Nodo;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * DAO for BusinessIntelligence.
 */
public class DAOBusinessIntelligence extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return BusinessIntelligence.class;
	}

	/**
	 * The BIs imported for the given node (screen), ordered by description.
	 */
	public List findImportacoesBIPorNodo(Nodo nodo) {
		// This is the same session getSession returns. Unlike the base finders, a
		// HibernateException here is not wrapped.
		Criteria c = CoreBdUtil.getInstance().getSession().createCriteria(getVOClass());
		c.add(Restrictions.eq("nodo", nodo));
		c.addOrder(Order.asc("descricao"));
		return c.list();
	}

}

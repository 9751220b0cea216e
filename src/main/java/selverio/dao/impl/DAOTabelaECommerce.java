/*
 * Reads the single TabelaECommerce record through an unrestricted Criteria query.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.TabelaECommerce;

import org.hibernate.Criteria;
import org.hibernate.Session;

public class DAOTabelaECommerce extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TabelaECommerce.class;
	}

	/**
	 * With no restriction, uniqueResult expects at most one row: none gives null, more than one
	 * makes Hibernate throw.
	 */
	public TabelaECommerce findCurrentTabelaECommerce() {
		Session session = CoreBdUtil.getInstance().getSession();
		Criteria criteria = session.createCriteria(getVOClass());

		Object ret = criteria.uniqueResult();
		if (ret != null) {
			return (TabelaECommerce) ret;
		}
		return null;
	}
}

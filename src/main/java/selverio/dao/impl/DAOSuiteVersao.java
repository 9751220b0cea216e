/*
 * Reports SuiteVersao as its entity class and can probe whether any given mapped class can be
 * queried.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.SuiteVersao;

import org.hibernate.Criteria;

public class DAOSuiteVersao extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return SuiteVersao.class;
	}

	public void testSelectFromClassOnBD(Class clazz) {
		Criteria crit = CoreBdUtil.getInstance().getSession().createCriteria(clazz);
		// Fetches at most one row and discards it, so only a thrown exception signals a failure.
		crit.setMaxResults(1);
		crit.uniqueResult();
	}

}

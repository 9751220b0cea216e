/*
 * Data access for SearchClass records, adding a lookup of the single record whose voClass equals a
 * given class name.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.SearchClass;

import org.hibernate.criterion.Restrictions;

public class DAOSearchClass  extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return SearchClass.class;
	}
	
	/**
	 * Returns null when no record matches; uniqueResult throws if more than one matches.
	 */
	public SearchClass findSearchClassByClass(String clazz) {
		SearchClass sv = (SearchClass) createCriteria().add(Restrictions.eq("voClass", clazz)).uniqueResult();
		return sv;
	}

}

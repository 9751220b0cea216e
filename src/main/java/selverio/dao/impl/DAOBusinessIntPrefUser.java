/*
 * Looks up one user's stored preferences for a given business intelligence entry.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.BusinessIntPrefUser;
import selverio.model.vo.BusinessIntelligence;
import selverio.model.vo.Usuario;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

public class DAOBusinessIntPrefUser extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return BusinessIntPrefUser.class;
	}
	
	public BusinessIntPrefUser getUserPreferencesBI(Usuario user, BusinessIntelligence bi) {
		Criteria c = CoreBdUtil.getInstance().getSession().createCriteria(getVOClass());
		c.add(Restrictions.eq("usuario", user));
		c.add(Restrictions.eq("businessIntelligence", bi));
		// Returns null when no preference exists; uniqueResult throws if the user has more than
		// one for the same entry.
		return (BusinessIntPrefUser) c.uniqueResult();
	}

}

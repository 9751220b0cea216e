/*
 * Reads MentorTask rows through a Criteria query on the entity class that getVOClass returns.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.MentorTask;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

/**
 * Data Access Object class for MentorTask
 */

public class DAOMentorTask extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return MentorTask.class;
    }

    /**
     * Returns a List of every task whose ativo equals 1, though the method is declared as Object,
     * so callers must cast it.
     */
    public Object findTasksActivesServer() {
        Session s = CoreBdUtil.getInstance().getSession();

        Criteria crit = s.createCriteria(this.getVOClass());
        crit.add(Restrictions.eq("ativo", (short) 1));
        return crit.list();
    }
}

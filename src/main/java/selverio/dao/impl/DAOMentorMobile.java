/*
 * Pages through any mapped class for mobile synchronization with a Hibernate Criteria query,
 * applying the restrictions the caller supplies.
 */
package selverio.dao.impl;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;

/**
 * Data Access Object class for mobile synchronization
 */

public class DAOMentorMobile extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return null;
    }

    /**
     * Combines every criterion with AND, then returns at most 20 rows starting at offset
     * startRegister. For example, startRegister 40 gives rows 41 to 60 of the result.
     */
    @SuppressWarnings("unchecked")
    public List<HashMap> findSyncData(Class modelClass, Integer startRegister, Timestamp dataUltimaAtualizacao, List<Criterion> criterials) {
        Criteria criteria = CoreBdUtil.getInstance().getSession().createCriteria(modelClass);
        for (Criterion criterion : criterials) {
            criteria.add(criterion);
        }
        criteria.setMaxResults(20);
        criteria.setFirstResult(startRegister);
        return criteria.list();
    }

}

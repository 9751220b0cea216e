package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.exceptions.ExceptionDatabase;
import selverio.model.vo.Pneu;

import org.hibernate.HibernateException;

/**
 * DAO bound to Pneu; all queries are inherited from CoreBaseDAO.
 */
public class DAOPneu extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return Pneu.class;
    }

    /**
     * Returns the saved copy: a new tyre comes with identifier 0, is stored under a generated one,
     * and the caller's object keeps the 0 that tells ServicePneu the tyre is new.
     */
    @Override
    public Object saveOrUpdate(Object vo) throws ExceptionDatabase {
        try {
            return getSession().merge(vo);
        } catch (HibernateException e) {
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

}

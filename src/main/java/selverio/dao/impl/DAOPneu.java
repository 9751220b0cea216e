package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.Pneu;

/**
 * DAO bound to Pneu; all queries are inherited from CoreBaseDAO.
 */
public class DAOPneu extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return Pneu.class;
    }

}

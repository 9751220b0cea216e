package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ModeloCheckList;

/**
 * Data Access Object class for ModeloCheckList
 */

public class DAOModeloCheckList extends CoreBaseDAO {

    /**
     * Binds the base DAO operations to the ModeloCheckList entity.
     */
    @Override
    public Class getVOClass() {
        return ModeloCheckList.class;
    }
}

package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ModeloCheckListItem;

/**
 * Data Access Object class for ModeloCheckListItem
 */

public class DAOModeloCheckListItem extends CoreBaseDAO {

    /**
     * Binds the base DAO operations to the ModeloCheckListItem entity.
     */
    @Override
    public Class getVOClass() {
        return ModeloCheckListItem.class;
    }
}

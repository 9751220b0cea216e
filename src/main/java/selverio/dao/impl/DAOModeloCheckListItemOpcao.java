/*
 * Ties this CoreBaseDAO subclass to the ModeloCheckListItemOpcao entity, which getVOClass returns
 * to the base class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ModeloCheckListItemOpcao;

/**
 * Data Access Object class for ModeloCheckListItemOpcao
 */

public class DAOModeloCheckListItemOpcao extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ModeloCheckListItemOpcao.class;
    }
}

/*
 * Overrides CoreBaseDAO's getVOClass to return ItemDuplicataTransporte.class and adds no other
 * behaviour.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemDuplicataTransporte;

public class DAOItemDuplicataTransporte extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemDuplicataTransporte.class;
    }

}

/*
 * Overrides CoreBaseDAO's getVOClass so that it returns ItemInfAdicionalItemRelPes.class and adds
 * no other behaviour.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemInfAdicionalItemRelPes;

public class DAOItemInfAdicionalItemRelPes extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemInfAdicionalItemRelPes.class;
    }

}

/*
 * Overrides getVOClass from CoreBaseDAO so that it returns ItemInfAdicionalItemConfNFTerc.class
 * and adds nothing else.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemInfAdicionalItemConfNFTerc;

public class DAOItemInfAdicionalItemConfNFTerc extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemInfAdicionalItemConfNFTerc.class;
    }

}

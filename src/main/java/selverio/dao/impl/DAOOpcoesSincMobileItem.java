/*
 * Binds the inherited CoreBaseDAO operations to the OpcoesSincMobileItem entity class, adding no
 * queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.OpcoesSincMobileItem;

public class DAOOpcoesSincMobileItem extends CoreBaseDAO {

    
    @Override
    public Class getVOClass() {
        return OpcoesSincMobileItem.class;
    }
    
}

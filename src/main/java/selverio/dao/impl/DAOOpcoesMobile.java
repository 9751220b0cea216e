/*
 * Binds the inherited CoreBaseDAO operations to the OpcoesMobile entity class, adding no queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.OpcoesMobile;

public class DAOOpcoesMobile extends CoreBaseDAO {

    
    @Override
    public Class getVOClass() {
        return OpcoesMobile.class;
    }
    
}

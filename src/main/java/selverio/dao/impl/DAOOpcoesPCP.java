/*
 * Binds the inherited CoreBaseDAO operations to the OpcoesPCP entity class, adding no queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.OpcoesPCP;

public class DAOOpcoesPCP extends CoreBaseDAO {

    
    @Override
    public Class getVOClass() {
        return OpcoesPCP.class;
    }
    
}

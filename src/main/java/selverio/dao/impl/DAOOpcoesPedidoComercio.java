/*
 * Binds the inherited CoreBaseDAO operations to the OpcoesPedidoComercio entity class, adding no
 * queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.OpcoesPedidoComercio;

public class DAOOpcoesPedidoComercio extends CoreBaseDAO {

    
    @Override
    public Class getVOClass() {
        return OpcoesPedidoComercio.class;
    }
}

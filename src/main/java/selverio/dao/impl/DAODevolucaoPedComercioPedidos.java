/*
 * Binds the base DAO operations to the DevolucaoPedComercioPedidos entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.DevolucaoPedComercioPedidos;

public class DAODevolucaoPedComercioPedidos extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return DevolucaoPedComercioPedidos.class;
    }

}

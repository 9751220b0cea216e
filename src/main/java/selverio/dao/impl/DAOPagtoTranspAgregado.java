/*
 * Binds the inherited CoreBaseDAO operations to the PagtoTranspAgregado entity class, adding no
 * queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.PagtoTranspAgregado;

public class DAOPagtoTranspAgregado extends CoreBaseDAO {

    
    @Override
    public Class getVOClass() {
        return PagtoTranspAgregado.class;
    }
}

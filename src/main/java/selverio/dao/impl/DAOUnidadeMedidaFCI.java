/*
 * Binds the base DAO to the UnidadeMedidaFCI entity through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.UnidadeMedidaFCI;

public class DAOUnidadeMedidaFCI extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return UnidadeMedidaFCI.class;
    }
}

/*
 * Binds the base DAO to the UnificacaoPedido entity through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.UnificacaoPedido;

public class DAOUnificacaoPedido extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return UnificacaoPedido.class;
    }
}

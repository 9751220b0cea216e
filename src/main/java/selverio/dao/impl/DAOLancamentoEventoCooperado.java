/*
 * Binds the inherited CoreBaseDAO operations to the LancamentoEventoCooperado entity, with no
 * queries of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LancamentoEventoCooperado;

public class DAOLancamentoEventoCooperado extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return LancamentoEventoCooperado.class;
    }

}

/*
 * Binds the inherited CoreBaseDAO operations to the OpcoesRelacionamento entity class, adding no
 * queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.OpcoesRelacionamento;

public class DAOOpcoesRelacionamento extends CoreBaseDAO{

    @Override
    public Class getVOClass() {
        return OpcoesRelacionamento.class;
    }
}

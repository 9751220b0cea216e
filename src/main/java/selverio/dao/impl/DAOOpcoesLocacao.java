/*
 * Binds the inherited CoreBaseDAO operations to the OpcoesLocacao entity class, adding no queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.OpcoesLocacao;

public class DAOOpcoesLocacao extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return OpcoesLocacao.class;
    }

}

/*
 * Binds the inherited CoreBaseDAO operations to the LancamentoVerbasRescisorias entity, with no
 * queries of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LancamentoVerbasRescisorias;

public class DAOLancamentoVerbasRescisorias extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return LancamentoVerbasRescisorias.class;
    }
}

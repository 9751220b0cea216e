/*
 * Provides data access for FornecedoraTicketAlimentacao by returning its class through the
 * overridden getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.FornecedoraTicketAlimentacao;

public class DAOFornecedoraTicketAlimentacao extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return FornecedoraTicketAlimentacao.class;
    }
}

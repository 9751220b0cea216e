/*
 * Binds the inherited CoreBaseDAO operations to the LeadTimeFornProdutoInfFiscal entity, with no
 * queries of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LeadTimeFornProdutoInfFiscal;

public class DAOLeadTimeFornProdutoInfFiscal extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return LeadTimeFornProdutoInfFiscal.class;
    }
}

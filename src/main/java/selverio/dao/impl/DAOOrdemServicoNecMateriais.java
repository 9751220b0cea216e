/*
 * Binds the inherited CoreBaseDAO operations to the OrdemServicoNecMateriais entity class, adding
 * no queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.OrdemServicoNecMateriais;

public class DAOOrdemServicoNecMateriais extends CoreBaseDAO {


    @Override
    public Class getVOClass() {
        return OrdemServicoNecMateriais.class;
    }
}

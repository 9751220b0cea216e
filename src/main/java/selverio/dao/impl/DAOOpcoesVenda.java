/*
 * Binds the inherited CoreBaseDAO operations to the OpcoesVendas entity class, adding no queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.OpcoesVendas;

public class DAOOpcoesVenda extends CoreBaseDAO {


    @Override
    public Class getVOClass() {
        return OpcoesVendas.class;
    }
}

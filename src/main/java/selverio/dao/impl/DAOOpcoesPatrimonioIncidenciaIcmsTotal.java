/*
 * Binds the inherited CoreBaseDAO operations to the OpcoesPatrimonioIncidenciaIcmsTotal entity
 * class, with no queries of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.OpcoesPatrimonioIncidenciaIcmsTotal;

public class DAOOpcoesPatrimonioIncidenciaIcmsTotal extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return OpcoesPatrimonioIncidenciaIcmsTotal.class;
    }
    
}

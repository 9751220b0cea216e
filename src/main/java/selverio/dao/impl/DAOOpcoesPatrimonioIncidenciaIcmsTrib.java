/*
 * Binds the inherited CoreBaseDAO operations to the OpcoesPatrimonioIncidenciaIcmsTrib entity
 * class, with no queries of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.OpcoesPatrimonioIncidenciaIcmsTrib;

public class DAOOpcoesPatrimonioIncidenciaIcmsTrib  extends CoreBaseDAO {


    @Override
    public Class getVOClass() {
        return OpcoesPatrimonioIncidenciaIcmsTrib.class;
    }
}

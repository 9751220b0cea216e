/*
 * Binds the inherited CoreBaseDAO operations to the ParamContabilizacaoFolhaCentroCusto entity
 * class, with no queries of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ParamContabilizacaoFolhaCentroCusto;

public class DAOParamContabilFolhaCentroCusto extends CoreBaseDAO {

    
    @Override
    public Class getVOClass() {
        return ParamContabilizacaoFolhaCentroCusto.class;
    }
}

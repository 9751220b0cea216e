/*
 * Binds the inherited CoreBaseDAO operations to the ParamContabilizacaoFolhaTipoCalculo entity
 * class, with no queries of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ParamContabilizacaoFolhaTipoCalculo;

public class DAOParamContabilFolhaTipoFolha extends CoreBaseDAO{

    
    @Override
    public Class getVOClass() {
        return ParamContabilizacaoFolhaTipoCalculo.class;
    }
}

/*
 * Binds the inherited CoreBaseDAO operations to the ParamContabilizacaoTipoColaborador entity
 * class, with no queries of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ParamContabilizacaoTipoColaborador;

public class DAOParamContabilFolhaTipoColaborador extends CoreBaseDAO {

    
    @Override
    public Class getVOClass() {
        return ParamContabilizacaoTipoColaborador.class;
    }
}

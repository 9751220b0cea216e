/*
 * Binds the inherited CoreBaseDAO operations to the ParamContabilizacaoFolhaEventos entity class,
 * with no queries of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ParamContabilizacaoFolhaEventos;

public class DAOParamContabilFolhaEventos extends CoreBaseDAO{

    
    @Override
    public Class getVOClass() {
        return ParamContabilizacaoFolhaEventos.class;
    }
}

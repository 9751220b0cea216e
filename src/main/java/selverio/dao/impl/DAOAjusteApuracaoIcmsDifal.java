/*
 * Plugs AjusteApuracaoIcmsDifal into the shared CoreBaseDAO machinery through getVOClass, and adds
 * no queries of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.AjusteApuracaoIcmsDifal;

public class DAOAjusteApuracaoIcmsDifal extends CoreBaseDAO{

    @Override
    public Class getVOClass() {
        return AjusteApuracaoIcmsDifal.class;
    }
    
}

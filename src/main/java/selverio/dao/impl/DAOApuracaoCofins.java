/*
 * Plugs ApuracaoCofins into the shared CoreBaseDAO machinery through getVOClass, with no queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ApuracaoCofins;

public class DAOApuracaoCofins extends CoreBaseDAO{

    @Override
    public Class getVOClass() {
        return ApuracaoCofins.class;
    }
    
}

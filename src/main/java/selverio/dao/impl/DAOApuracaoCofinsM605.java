/*
 * Plugs ApuracaoCofinsM605 into the shared CoreBaseDAO machinery through getVOClass, adding no
 * queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ApuracaoCofinsM605;

public class DAOApuracaoCofinsM605  extends CoreBaseDAO{

    @Override
    public Class getVOClass() {
        return ApuracaoCofinsM605.class;
    }
    
}

/*
 * Plugs ApuracaoCofinsM600 into the shared CoreBaseDAO machinery through getVOClass, adding no
 * queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ApuracaoCofinsM600;

public class DAOApuracaoCofinsM600  extends CoreBaseDAO{

    @Override
    public Class getVOClass() {
        return ApuracaoCofinsM600.class;
    }
    
}

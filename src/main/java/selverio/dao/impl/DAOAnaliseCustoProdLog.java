/*
 * Plugs AnaliseCustoProdLog into the shared CoreBaseDAO machinery through getVOClass, adding no
 * queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.AnaliseCustoProdLog;

public class DAOAnaliseCustoProdLog extends CoreBaseDAO{

    @Override
    public Class getVOClass() {
        return AnaliseCustoProdLog.class;
    }
    
}

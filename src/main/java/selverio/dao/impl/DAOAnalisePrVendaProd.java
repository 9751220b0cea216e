/*
 * Plugs AnalisePrVendaProd into the shared CoreBaseDAO machinery through getVOClass, adding no
 * queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.AnalisePrVendaProd;

public class DAOAnalisePrVendaProd extends CoreBaseDAO{

    @Override
    public Class getVOClass() {
        return AnalisePrVendaProd.class;
    }
    
}

/*
 * Plugs AnalisePrVendaProdTab into the shared CoreBaseDAO machinery through getVOClass, adding no
 * queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.AnalisePrVendaProdTab;

public class DAOAnalisePrVendaProdTab extends CoreBaseDAO{

    @Override
    public Class getVOClass() {
        return AnalisePrVendaProdTab.class;
    }
    
}

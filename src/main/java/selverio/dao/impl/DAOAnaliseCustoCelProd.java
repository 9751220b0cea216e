/*
 * Plugs AnaliseCustoCelProd into the shared CoreBaseDAO machinery through getVOClass, adding no
 * queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.AnaliseCustoCelProd;

public class DAOAnaliseCustoCelProd extends CoreBaseDAO{

    @Override
    public Class getVOClass() {
        return AnaliseCustoCelProd.class;
    }
    
}

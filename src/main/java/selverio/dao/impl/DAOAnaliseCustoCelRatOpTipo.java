/*
 * Plugs AnaliseCustoCelRatOpTipo into the shared CoreBaseDAO machinery through getVOClass, and
 * adds no queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.AnaliseCustoCelRatOpTipo;

public class DAOAnaliseCustoCelRatOpTipo extends CoreBaseDAO{

    @Override
    public Class getVOClass() {
        return AnaliseCustoCelRatOpTipo.class;
    }
    
}

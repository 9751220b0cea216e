/*
 * Provides data access for GeracaoTitulos by returning its class through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GeracaoTitulos;

public class DAOGeracaoTitulos extends CoreBaseDAO{

    @Override
    public Class getVOClass() {
        return GeracaoTitulos.class;
    }
    
}

/*
 * Binds the inherited CoreBaseDAO operations to the OpcoesFinanceiras entity class, adding no
 * queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.OpcoesFinanceiras;

public class DAOOpcoesFinanceiras extends CoreBaseDAO {

    
    @Override
    public Class getVOClass() {
        return OpcoesFinanceiras.class;
    }
    
}

/*
 * Provides data access for FormatoGeracaoBI by returning its class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.FormatoGeracaoBI;

public class DAOFormatoGeracaoBI extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return FormatoGeracaoBI.class;
    }
}

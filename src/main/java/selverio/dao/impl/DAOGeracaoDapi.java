/*
 * Provides data access for GeracaoDapi by returning its entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GeracaoDapi;

public class DAOGeracaoDapi extends CoreBaseDAO {

    public Class getVOClass() {
        return GeracaoDapi.class;
    }
}

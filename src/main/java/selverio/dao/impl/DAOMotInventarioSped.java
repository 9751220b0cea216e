/*
 * Ties CoreBaseDAO to MotInventarioSped through getVOClass, adding no queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.MotInventarioSped;

public class DAOMotInventarioSped extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return MotInventarioSped.class;
    }
}

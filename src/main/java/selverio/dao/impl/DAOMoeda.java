/*
 * Ties CoreBaseDAO to Moeda through getVOClass, adding no queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.Moeda;

public class DAOMoeda extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return Moeda.class;
    }
}

/*
 * Plugs AgrupamentoCentroCusto into the shared CoreBaseDAO machinery through getVOClass, adding no
 * queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.AgrupamentoCentroCusto;

public class DAOAgrupamentoCentroCusto extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return AgrupamentoCentroCusto.class;
    }
}

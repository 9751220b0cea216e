/*
 * Ties CoreBaseDAO to MovPtoColaborador through getVOClass, adding no queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.MovPtoColaborador;

public class DAOMovPtoColaborador extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return MovPtoColaborador.class;
    }
}

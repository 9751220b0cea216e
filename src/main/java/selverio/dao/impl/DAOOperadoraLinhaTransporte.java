/*
 * Binds the inherited CoreBaseDAO operations to the OperadoraLinhaTransporte entity class, with no
 * queries of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.OperadoraLinhaTransporte;

public class DAOOperadoraLinhaTransporte extends CoreBaseDAO{

    @Override
    public Class getVOClass() {
        return OperadoraLinhaTransporte.class;
    }
}

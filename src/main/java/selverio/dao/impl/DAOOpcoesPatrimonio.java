/*
 * Binds the inherited CoreBaseDAO operations to the OpcoesPatrimonio entity class, adding no
 * queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.OpcoesPatrimonio;

public class DAOOpcoesPatrimonio extends CoreBaseDAO {


    @Override
    public Class getVOClass() {
        return OpcoesPatrimonio.class;
    }
}

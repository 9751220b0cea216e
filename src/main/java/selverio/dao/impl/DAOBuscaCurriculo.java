/*
 * Binds the CoreBaseDAO data-access base to BuscaCurriculo through getVOClass, nothing more.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.BuscaCurriculo;

public class DAOBuscaCurriculo extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return BuscaCurriculo.class;
    }

}

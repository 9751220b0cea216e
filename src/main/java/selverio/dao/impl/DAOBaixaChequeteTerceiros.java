/*
 * Binds the CoreBaseDAO data-access base to BaixaChequeTerceiros through its getVOClass override.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.BaixaChequeTerceiros;

public class DAOBaixaChequeteTerceiros extends CoreBaseDAO{

    @Override
    public Class getVOClass() {
        return BaixaChequeTerceiros.class;
    }

}

/*
 * Binds the CoreBaseDAO data-access base to BloqueioGeral through getVOClass, nothing more.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.BloqueioGeral;

public class DAOBloqueioGeral extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return BloqueioGeral.class;
    }
}

/*
 * Binds the CoreBaseDAO data-access base to BaixaTitulo through getVOClass, nothing more.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.BaixaTitulo;

public class DAOBaixaTitulo extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return BaixaTitulo.class;
    }
}

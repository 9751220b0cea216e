/*
 * Binds the CoreBaseDAO data-access base to the BorderoChequeTerceirosMovBancario entity through
 * its getVOClass override.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.BorderoChequeTerceirosMovBancario;

public class DAOBorderoChequeTerceirosMovBancario extends CoreBaseDAO{

    @Override
    public Class getVOClass() {
        return BorderoChequeTerceirosMovBancario.class;
    }

}

/*
 * Binds the CoreBaseDAO data-access base to BaixaTituloSpedPis through its getVOClass override.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.BaixaTituloSpedPis;

public class DAOBaixaTituloSpedPis extends CoreBaseDAO{

    @Override
    public Class getVOClass() {
        return BaixaTituloSpedPis.class;
    }

}

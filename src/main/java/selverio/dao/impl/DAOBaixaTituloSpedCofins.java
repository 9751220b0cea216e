/*
 * Binds the CoreBaseDAO data-access base to BaixaTituloSpedCofins through its getVOClass override.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.BaixaTituloSpedCofins;

public class DAOBaixaTituloSpedCofins extends CoreBaseDAO{

    @Override
    public Class getVOClass() {
        return BaixaTituloSpedCofins.class;
    }

}

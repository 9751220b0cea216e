/*
 * Ties CoreBaseDAO to ModeloFiscalPisCofins through getVOClass, adding no queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ModeloFiscalPisCofins;

public class DAOModeloFiscalPisCofins extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ModeloFiscalPisCofins.class;
    }
}

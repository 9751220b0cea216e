/*
 * Ties CoreBaseDAO to ModeloFiscalIpi through getVOClass, adding no queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ModeloFiscalIpi;

public class DAOModeloFiscalIpi extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ModeloFiscalIpi.class;
    }
}

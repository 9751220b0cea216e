/*
 * Ties CoreBaseDAO to ModeloFiscalIcms through getVOClass, adding no queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ModeloFiscalIcms;

public class DAOModeloFiscalIcms extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ModeloFiscalIcms.class;
    }
}

/*
 * Ties CoreBaseDAO to ModeloFiscalICMSSTItem through getVOClass, adding no queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ModeloFiscalICMSSTItem;

public class DAOModeloFiscalICMSSTItem extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ModeloFiscalICMSSTItem.class;
    }
}

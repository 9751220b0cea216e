/*
 * Extends CoreBaseDAO and reports ItemTransferenciaColaboradorCentroCusto as its value-object
 * class by returning it from getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemTransferenciaColaboradorCentroCusto;

public class DAOItemTransferenciaColaboradorCentroCusto extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemTransferenciaColaboradorCentroCusto.class;
    }
}

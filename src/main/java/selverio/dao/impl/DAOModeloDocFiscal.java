/*
 * Ties this CoreBaseDAO subclass to ModeloDocFiscal by returning it from getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ModeloDocFiscal;

public class DAOModeloDocFiscal extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ModeloDocFiscal.class;
    }
}

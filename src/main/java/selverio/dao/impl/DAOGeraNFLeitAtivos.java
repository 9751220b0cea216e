/*
 * Provides data access for GeraNFLeitAtivos by returning its class through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GeraNFLeitAtivos;

public class DAOGeraNFLeitAtivos extends CoreBaseDAO{

    @Override
    public Class getVOClass() {
        return GeraNFLeitAtivos.class;
    }
    
}

/*
 * Provides data access for GeraNFLeiAtivosProdPrecos by returning its class through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GeraNFLeiAtivosProdPrecos;

public class DAOGeraNFLeiAtivosProdPrecos extends CoreBaseDAO{

    @Override
    public Class getVOClass() {
        return GeraNFLeiAtivosProdPrecos.class;
    }
    
}

/*
 * Reports through getVOClass the class the shared CoreBaseDAO operations work on, adding no
 * queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;

public class DAOAjusteContribuicaoPrevidenciariaPisCofins extends CoreBaseDAO{

    @Override
    public Class getVOClass() {
        return DAOAjusteContribuicaoPrevidenciariaPisCofins.class;
    }
    
}

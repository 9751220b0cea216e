/*
 * Plugs ApuracaoCSLLIRPJ into the shared CoreBaseDAO machinery through getVOClass, adding no
 * queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ApuracaoCSLLIRPJ;

public class DAOApuracaoCSLLIRPJ extends CoreBaseDAO{

    @Override
    public Class getVOClass() {
        return ApuracaoCSLLIRPJ.class;
    }
    
}

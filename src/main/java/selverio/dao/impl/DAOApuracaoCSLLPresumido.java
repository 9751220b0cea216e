/*
 * Plugs ApuracaoCSLLPresumido into the shared CoreBaseDAO machinery through getVOClass, adding no
 * queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ApuracaoCSLLPresumido;

public class DAOApuracaoCSLLPresumido extends CoreBaseDAO{

    @Override
    public Class getVOClass() {
        return ApuracaoCSLLPresumido.class;
    }
    
}

/*
 * Plugs AdicionaisContratoLocacao into the shared CoreBaseDAO machinery through getVOClass, and
 * adds no queries of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.AdicionaisContratoLocacao;

public class DAOAdicionaisContratoLocacao extends CoreBaseDAO{

    @Override
    public Class getVOClass() {
        return AdicionaisContratoLocacao.class;
    }
    
}

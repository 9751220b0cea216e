/*
 * Overrides getVOClass from CoreBaseDAO so that it returns ItemIntegracaoAtestadoFolha.class and
 * adds nothing else.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemIntegracaoAtestadoFolha;

public class DAOItemIntegracaoAtestadoFolha extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemIntegracaoAtestadoFolha.class;
    }

}

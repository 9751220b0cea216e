/*
 * Overrides getVOClass from CoreBaseDAO so that it returns ItemIntegracaoPontoFolha.class and adds
 * nothing else.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemIntegracaoPontoFolha;

public class DAOItemIntegracaoPontoFolha extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemIntegracaoPontoFolha.class;
    }

}

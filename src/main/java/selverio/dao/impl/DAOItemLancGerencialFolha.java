/*
 * Overrides CoreBaseDAO's getVOClass to return ItemLancGerencialFolha.class and adds no other
 * behaviour.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemLancGerencialFolha;

public class DAOItemLancGerencialFolha extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemLancGerencialFolha.class;
    }

}

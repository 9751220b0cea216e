/*
 * Overrides CoreBaseDAO's getVOClass to return ItemBorderoPagamento.class and adds no other
 * behaviour.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemBorderoPagamento;

public class DAOItemBorderoPagamento extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemBorderoPagamento.class;
    }

}

/*
 * Overrides CoreBaseDAO's getVOClass to return ItemEmbalagemProduto.class and adds no other
 * behaviour.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemEmbalagemProduto;

public class DAOItemEmbalagemProduto extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemEmbalagemProduto.class;
    }

}

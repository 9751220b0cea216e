/*
 * Overrides getVOClass from CoreBaseDAO to return ItemEmbalagemProducaoOS.class and adds nothing
 * else.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemEmbalagemProducaoOS;

public class DAOItemEmbalagemProducaoOS extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemEmbalagemProducaoOS.class;
    }

}

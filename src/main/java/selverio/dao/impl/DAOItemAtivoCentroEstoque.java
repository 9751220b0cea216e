/*
 * Overrides getVOClass from CoreBaseDAO to return ItemAtivoCentroEstoque.class and adds nothing
 * else.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemAtivoCentroEstoque;

public class DAOItemAtivoCentroEstoque extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemAtivoCentroEstoque.class;
    }

}

/*
 * Overrides getVOClass from CoreBaseDAO to return ItemMedicaoOpacidade.class and adds nothing
 * else.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemMedicaoOpacidade;

public class DAOItemMedicaoOpacidade extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemMedicaoOpacidade.class;
    }

}

/*
 * Overrides getVOClass from CoreBaseDAO to return ItemControleEquipamento.class and adds nothing
 * else.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemControleEquipamento;

public class DAOItemControleEquipamento extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemControleEquipamento.class;
    }

}

/*
 * Overrides getVOClass from CoreBaseDAO to return ItemEquipamento.class and nothing more.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemEquipamento;

public class DAOItemEquipamento extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemEquipamento.class;
    }

}

/*
 * Overrides getVOClass from CoreBaseDAO to return ItemLaudoRuido.class and nothing more.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemLaudoRuido;

public class DAOItemLaudoRuido extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemLaudoRuido.class;
    }

}

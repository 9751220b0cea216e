/*
 * Overrides CoreBaseDAO's getVOClass to return ItemLiberacaoMTC.class and adds no other behaviour.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemLiberacaoMTC;

public class DAOItemLiberacaoMTC extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemLiberacaoMTC.class;
    }

}

/*
 * Overrides CoreBaseDAO's getVOClass to return ItemFuncaoSindicato.class and adds no other
 * behaviour.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemFuncaoSindicato;

public class DAOItemFuncaoSindicato extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemFuncaoSindicato.class;
    }

}

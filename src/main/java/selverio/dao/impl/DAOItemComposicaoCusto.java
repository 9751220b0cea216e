/*
 * Overrides CoreBaseDAO's getVOClass to return ItemComposicaoCusto.class and adds no other
 * behaviour.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemComposicaoCusto;

public class DAOItemComposicaoCusto extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemComposicaoCusto.class;
    }    
}

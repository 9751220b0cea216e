/*
 * Overrides getVOClass from CoreBaseDAO to return ItemCotacaoCompra.class and adds nothing else.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemCotacaoCompra;

public class DAOItemCotacaoCompra extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemCotacaoCompra.class;
    }

}

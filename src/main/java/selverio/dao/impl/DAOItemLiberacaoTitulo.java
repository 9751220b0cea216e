/*
 * Overrides getVOClass from CoreBaseDAO to return ItemLiberacaoTitulo.class and adds nothing else.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemLiberacaoTitulo;

public class DAOItemLiberacaoTitulo extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemLiberacaoTitulo.class;
    }

}

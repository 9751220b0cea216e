/*
 * Overrides CoreBaseDAO's getVOClass to return ItemModeloFichaTecnica.class and adds no other
 * behaviour.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemModeloFichaTecnica;

public class DAOItemModeloFichaTecnica extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemModeloFichaTecnica.class;
    }

}

/*
 * Overrides CoreBaseDAO's getVOClass to return ItemEventoGuiaFolha.class, whose word order differs
 * from this DAO's name.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemEventoGuiaFolha;

public class DAOItemGuiaEventoFolha extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemEventoGuiaFolha.class;
    }

}

/*
 * Returns ConfigLogUsuarios from getVOClass as the entity class for the inherited base DAO.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ConfigLogUsuarios;

public class DAOConfigLogUsuarios extends CoreBaseDAO {

    public Class getVOClass() {
        return ConfigLogUsuarios.class;
    }

}

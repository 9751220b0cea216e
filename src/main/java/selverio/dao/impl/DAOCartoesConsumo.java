/*
 * Binds the base DAO's generic operations to CartoesConsumo and adds nothing else.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.CartoesConsumo;

public class DAOCartoesConsumo extends CoreBaseDAO {

    public Class getVOClass() {
        return CartoesConsumo.class;
    }

}

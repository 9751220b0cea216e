/*
 * Binds the base DAO's generic operations to CaracteristicaProduto and adds no further queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.CaracteristicaProduto;

public class DAOCaracteristicaProduto extends CoreBaseDAO {

    public Class getVOClass() {
        return CaracteristicaProduto.class;
    }

}

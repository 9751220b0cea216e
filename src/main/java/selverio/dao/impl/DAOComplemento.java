/*
 * Binds the base DAO operations to the Complemento entity through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.Complemento;

public class DAOComplemento extends CoreBaseDAO {

    public Class getVOClass() {
        return Complemento.class;
    }

}

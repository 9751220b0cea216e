/*
 * Binds the base DAO's generic operations to CNAE and adds nothing.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.CNAE;

public class DAOCNAE extends CoreBaseDAO {

    public Class getVOClass() {
        return CNAE.class;
    }

}

/*
 * DAO whose getVOClass names FinalidadeTransferenciaTed as its entity; all other behavior comes
 * from CoreBaseDAO.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.FinalidadeTransferenciaTed;

public class DAOFinalidadeTransferenciaTed extends CoreBaseDAO {

    public Class getVOClass() {
        return FinalidadeTransferenciaTed.class;
    }

}

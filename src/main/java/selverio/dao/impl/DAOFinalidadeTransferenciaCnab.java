/*
 * DAO whose getVOClass names FinalidadeTransferenciaCnab as its entity; all other behavior comes
 * from CoreBaseDAO.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.FinalidadeTransferenciaCnab;

public class DAOFinalidadeTransferenciaCnab extends CoreBaseDAO {

    public Class getVOClass() {
        return FinalidadeTransferenciaCnab.class;
    }

}

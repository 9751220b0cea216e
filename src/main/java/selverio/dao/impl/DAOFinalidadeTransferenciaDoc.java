/*
 * DAO whose getVOClass names FinalidadeTransferenciaDoc as its entity; all other behavior comes
 * from CoreBaseDAO.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.FinalidadeTransferenciaDoc;

public class DAOFinalidadeTransferenciaDoc extends CoreBaseDAO {

    public Class getVOClass() {
        return FinalidadeTransferenciaDoc.class;
    }

}

/*
 * Provides data access for GeracaoRecisaoLote by returning its entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GeracaoRecisaoLote;

public class DAOGeracaoRecisaoLote extends CoreBaseDAO {

    public Class getVOClass() {
        return GeracaoRecisaoLote.class;
    }
}

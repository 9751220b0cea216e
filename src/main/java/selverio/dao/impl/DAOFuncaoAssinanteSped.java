/*
 * Provides data access for FuncaoAssinanteSped by returning its entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.FuncaoAssinanteSped;

public class DAOFuncaoAssinanteSped extends CoreBaseDAO {

    public Class getVOClass() {
        return FuncaoAssinanteSped.class;
    }
}

/*
 * Provides data access for Funcao by returning its entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.Funcao;

public class DAOFuncao extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return Funcao.class;
    }
}

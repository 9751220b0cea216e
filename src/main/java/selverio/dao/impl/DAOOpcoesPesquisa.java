/*
 * Binds the inherited CoreBaseDAO operations to the OpcoesPesquisa entity class, adding no
 * queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.OpcoesPesquisa;

public class DAOOpcoesPesquisa extends CoreBaseDAO {


    @Override
    public Class getVOClass() {
        return OpcoesPesquisa.class;
    }
}

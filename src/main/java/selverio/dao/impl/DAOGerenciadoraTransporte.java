/*
 * Provides data access for GerenciadoraTransporte by returning its class through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GerenciadoraTransporte;

public class DAOGerenciadoraTransporte extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return GerenciadoraTransporte.class;
    }
}

/*
 * Overrides CoreBaseDAO's getVOClass to return ItemIntegPtEletronico.class, a name unlike this
 * DAO's.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemIntegPtEletronico;

public class DAOItemIntegracaoCartaoPonto extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemIntegPtEletronico.class;
    }

}

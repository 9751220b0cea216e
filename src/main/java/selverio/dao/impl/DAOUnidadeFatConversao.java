/*
 * Binds the base DAO to the UnidadeFatConversao entity through its getVOClass override.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.UnidadeFatConversao;

public class DAOUnidadeFatConversao extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return UnidadeFatConversao.class;
    }
}

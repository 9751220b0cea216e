/*
 * Binds the inherited CoreBaseDAO operations to the PackingEmbalagemProducaoOS entity class,
 * adding no queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.PackingEmbalagemProducaoOS;

public class DAOPackingEmbalagemProducaoOS extends CoreBaseDAO {


    @Override
    public Class getVOClass() {
        return PackingEmbalagemProducaoOS.class;
    }
}

/*
 * Ties CoreBaseDAO to the ProdLocCentroEstoque entity: getVOClass reports that class and nothing
 * else is overridden.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ProdLocCentroEstoque;

public class DAOProdLocCentroEstoque extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ProdLocCentroEstoque.class;
    }

}

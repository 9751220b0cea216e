/*
 * Ties CoreBaseDAO to the PlanejVendasProd entity: getVOClass reports that class and nothing else
 * is overridden.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.PlanejVendasProd;

public class DAOPlanejVendasProd extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return PlanejVendasProd.class;
    }

}

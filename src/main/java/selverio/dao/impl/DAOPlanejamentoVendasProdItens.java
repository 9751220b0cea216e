/*
 * Ties CoreBaseDAO to the PlanejVendasProd items entity: getVOClass reports PlanejVendasProdItens
 * and nothing else is overridden.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.PlanejVendasProdItens;

public class DAOPlanejamentoVendasProdItens extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return PlanejVendasProdItens.class;
    }

}

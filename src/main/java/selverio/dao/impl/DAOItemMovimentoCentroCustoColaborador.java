/*
 * Overrides getVOClass from CoreBaseDAO to return ItemMovCentroCustoColaborador.class, a name
 * shorter than this DAO's.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemMovCentroCustoColaborador;

public class DAOItemMovimentoCentroCustoColaborador extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemMovCentroCustoColaborador.class;
    }

}

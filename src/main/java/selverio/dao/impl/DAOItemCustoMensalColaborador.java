/*
 * Overrides getVOClass from CoreBaseDAO so that it returns ItemCustoMensalColaborador.class and
 * adds nothing else.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemCustoMensalColaborador;

public class DAOItemCustoMensalColaborador extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemCustoMensalColaborador.class;
    }

}

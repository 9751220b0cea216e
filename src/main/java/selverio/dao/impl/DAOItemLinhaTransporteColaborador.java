/*
 * Overrides CoreBaseDAO's getVOClass so that it returns ItemLinhaTransporteColaborador.class and
 * adds no other behaviour.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemLinhaTransporteColaborador;

public class DAOItemLinhaTransporteColaborador extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemLinhaTransporteColaborador.class;
    }
}

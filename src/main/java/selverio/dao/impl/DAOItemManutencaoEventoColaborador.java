/*
 * Overrides getVOClass from CoreBaseDAO so that it returns ItemManutencaoEventoColaborador.class
 * and declares no other members.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemManutencaoEventoColaborador;

public class DAOItemManutencaoEventoColaborador extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemManutencaoEventoColaborador.class;
    }
}

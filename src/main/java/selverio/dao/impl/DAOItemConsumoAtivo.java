/*
 * Overrides getVOClass from CoreBaseDAO to return ItemConsumoAtivo.class and adds nothing else.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemConsumoAtivo;

public class DAOItemConsumoAtivo extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemConsumoAtivo.class;
    }

}

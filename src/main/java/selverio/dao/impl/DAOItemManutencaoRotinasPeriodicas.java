/*
 * Overrides CoreBaseDAO's getVOClass to return ItemManutencaoRotinasPessoas.class, a name unlike
 * this DAO's.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemManutencaoRotinasPessoas;

public class DAOItemManutencaoRotinasPeriodicas extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemManutencaoRotinasPessoas.class;
    }
}

/*
 * Binds the base DAO to the ValoresFichaLoteFab entity through its getVOClass override.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ValoresFichaLoteFab;

public class DAOValoresFichaLoteFab extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ValoresFichaLoteFab.class;
    }
}

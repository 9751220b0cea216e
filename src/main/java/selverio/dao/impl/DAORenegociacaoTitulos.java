/*
 * getVOClass names RenegociacaoTitulos as the value-object class for CoreBaseDAO.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.RenegociacaoTitulos;

public class DAORenegociacaoTitulos extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return RenegociacaoTitulos.class;
    }

}

/*
 * getVOClass names RetornoFolhaCnab as the value-object class for CoreBaseDAO.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.RetornoFolhaCnab;

public class DAORetornoFolhaCnab extends CoreBaseDAO{

    @Override
    public Class getVOClass() {
        return RetornoFolhaCnab.class;
    }

}

/*
 * getVOClass names RemessaFolhaCnab as the value-object class for CoreBaseDAO.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.RemessaFolhaCnab;

public class DAORemessaFolhaCnab extends CoreBaseDAO{

    @Override
    public Class getVOClass() {
        return RemessaFolhaCnab.class;
    }
}

/*
 * getVOClass names RepositorioBi as the value-object class for CoreBaseDAO.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.RepositorioBi;

public class DAORepositorioBi extends CoreBaseDAO{

    @Override
    public Class getVOClass() {
        return RepositorioBi.class;
    }

}

/*
 * Binds the inherited CoreBaseDAO operations to the OrigemCheckList entity class, adding no
 * queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.OrigemCheckList;

public class DAOOrigemCheckList extends CoreBaseDAO {


    @Override
    public Class getVOClass() {
        return OrigemCheckList.class;
    }
}

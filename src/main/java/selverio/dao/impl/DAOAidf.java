/*
 * Binds Aidf to the shared CoreBaseDAO operations through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.Aidf;

public class DAOAidf extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return Aidf.class;
    }
}

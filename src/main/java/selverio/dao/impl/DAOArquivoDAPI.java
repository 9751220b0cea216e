/*
 * Ties this CoreBaseDAO subclass to the ArquivoDAPI entity, returned by getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ArquivoDAPI;

public class DAOArquivoDAPI extends CoreBaseDAO {

    @Override
    public Class getVOClass() {

        return ArquivoDAPI.class;
    }

}

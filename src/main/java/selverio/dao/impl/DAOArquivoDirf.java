/*
 * Ties this CoreBaseDAO subclass to the ArquivoDirf entity, returned by getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ArquivoDirf;

public class DAOArquivoDirf extends CoreBaseDAO {

    @Override
    public Class getVOClass() {

        return ArquivoDirf.class;
    }

}

/*
 * Ties this CoreBaseDAO subclass to the ArquivoNIS entity, returned by getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ArquivoNIS;

public class DAOArquivoNIS extends CoreBaseDAO {

    @Override
    public Class getVOClass() {

        return ArquivoNIS.class;
    }

}

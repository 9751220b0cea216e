/*
 * Ties this CoreBaseDAO subclass to the ArquivoRais entity, returned by getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ArquivoRais;

public class DAOArquivoRais extends CoreBaseDAO {

    @Override
    public Class getVOClass() {

        return ArquivoRais.class;
    }

}

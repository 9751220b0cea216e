/*
 * Ties this CoreBaseDAO subclass to the MediaAfastamentoColaborador entity by returning its class
 * from getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.MediaAfastamentoColaborador;

public class DAOMediaAfastamentoColaborador extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return MediaAfastamentoColaborador.class;
    }

}

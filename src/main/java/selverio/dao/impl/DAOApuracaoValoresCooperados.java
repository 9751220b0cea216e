/*
 * Binds this CoreBaseDAO subclass to the ApuracaoValoresCooperados entity by returning that class
 * from getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ApuracaoValoresCooperados;

public class DAOApuracaoValoresCooperados extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ApuracaoValoresCooperados.class;
    }
}

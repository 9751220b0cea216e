/*
 * Binds this CoreBaseDAO subclass to the ApuracaoQuantidadeBancoHoras entity by returning that
 * class from getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ApuracaoQuantidadeBancoHoras;

public class DAOApuracaoQuantidadeBancoHoras extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ApuracaoQuantidadeBancoHoras.class;
    }
}

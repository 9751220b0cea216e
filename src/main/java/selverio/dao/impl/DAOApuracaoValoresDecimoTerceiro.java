/*
 * Binds this CoreBaseDAO subclass to the Ano13oSalario entity, which getVOClass returns.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.Ano13oSalario;

public class DAOApuracaoValoresDecimoTerceiro extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return Ano13oSalario.class;
    }
}

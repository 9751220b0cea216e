/*
 * Binds this CoreBaseDAO subclass to the ApuracaoLocacaoContrato entity by returning that class
 * from getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ApuracaoLocacaoContrato;

public class DAOApuracaoLocacaoContrato extends CoreBaseDAO {

    @Override
    public Class getVOClass() {

        return ApuracaoLocacaoContrato.class;
    }

}

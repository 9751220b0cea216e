/*
 * getVOClass names ResumoDiarioApuracaoPontoColaborador as the value-object class for CoreBaseDAO.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ResumoDiarioApuracaoPontoColaborador;

public class DAOResumoDiarioApuracaoPontoColaborador extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ResumoDiarioApuracaoPontoColaborador.class;
    }

}

/*
 * getVOClass names ResumoCompetenciaPontoColaborador as the value-object class for CoreBaseDAO.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ResumoCompetenciaPontoColaborador;

public class DAOResumoCompetenciaPontoColaborador extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ResumoCompetenciaPontoColaborador.class;
    }

}

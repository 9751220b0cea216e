/*
 * Provides data access for FusoHorario by returning its entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.FusoHorario;

public class DAOFusoHorario extends CoreBaseDAO{
    public Class getVOClass() {
        return FusoHorario.class;
    }
}

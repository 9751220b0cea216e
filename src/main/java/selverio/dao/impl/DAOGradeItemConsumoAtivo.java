/*
 * Provides data access for GradeItemConsumoAtivo by returning its entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GradeItemConsumoAtivo;

public class DAOGradeItemConsumoAtivo extends CoreBaseDAO {

    public Class getVOClass() {
        return GradeItemConsumoAtivo.class;
    }
}

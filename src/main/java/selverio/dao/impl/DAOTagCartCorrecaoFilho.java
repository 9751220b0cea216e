/*
 * Supplies TagCartCorrecaoFilho as the entity class to the CoreBaseDAO base class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TagCartCorrecaoFilho;

public class DAOTagCartCorrecaoFilho extends CoreBaseDAO {
    @Override
    public Class getVOClass() {
        return TagCartCorrecaoFilho.class;
    }

}

/*
 * Supplies TagCartCorrecaoPai as the entity class to the CoreBaseDAO base class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TagCartCorrecaoPai;

public class DAOTagCartCorrecaoPai extends CoreBaseDAO {
    @Override
    public Class getVOClass() {
        return TagCartCorrecaoPai.class;
    }

}

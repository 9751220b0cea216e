/*
 * Overrides CoreBaseDAO's getVOClass so that it returns ItemControleExamesFuncao.class and adds no
 * other behaviour.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemControleExamesFuncao;

public class DAOItemControleExamesFuncao extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemControleExamesFuncao.class;
    }

}

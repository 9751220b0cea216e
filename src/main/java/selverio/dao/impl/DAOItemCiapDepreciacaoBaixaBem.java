/*
 * Overrides getVOClass from CoreBaseDAO to return ItemCiapDepreciacaoBaixaBem.class and declares
 * no other members.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemCiapDepreciacaoBaixaBem;

public class DAOItemCiapDepreciacaoBaixaBem extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemCiapDepreciacaoBaixaBem.class;
    }
}

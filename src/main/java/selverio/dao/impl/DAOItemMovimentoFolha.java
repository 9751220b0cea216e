/*
 * Extends CoreBaseDAO and reports ItemMovimentoFolha as its value-object class through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemMovimentoFolha;

public class DAOItemMovimentoFolha extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemMovimentoFolha.class;
    }
}

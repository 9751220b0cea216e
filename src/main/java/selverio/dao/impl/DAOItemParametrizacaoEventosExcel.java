/*
 * Extends CoreBaseDAO and reports ItemParametrizacaoEventosExcel as its value-object class through
 * getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemParametrizacaoEventosExcel;

public class DAOItemParametrizacaoEventosExcel extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemParametrizacaoEventosExcel.class;
    }
}

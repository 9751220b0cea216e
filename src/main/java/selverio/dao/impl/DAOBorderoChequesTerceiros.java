/*
 * Binds the CoreBaseDAO data-access base to BorderoChequesTerceiros through its getVOClass
 * override.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.BorderoChequesTerceiros;

public class DAOBorderoChequesTerceiros extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return BorderoChequesTerceiros.class;
    }
}

/*
 * Overrides getVOClass from CoreBaseDAO so that it returns ItemDocumentoNaoConformidade.class and
 * adds nothing else.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemDocumentoNaoConformidade;

public class DAOItemDocumentoNaoConformidade extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemDocumentoNaoConformidade.class;
    }

}

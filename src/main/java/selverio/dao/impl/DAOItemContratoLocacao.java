/*
 * Overrides CoreBaseDAO's getVOClass to return ItemContratoLocacao.class and adds no other
 * behaviour.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemContratoLocacao;

public class DAOItemContratoLocacao extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemContratoLocacao.class;
    }

}

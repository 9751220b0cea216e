/*
 * Binds the base DAO operations to the DevolucaoPedComercioLancComissao entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.DevolucaoPedComercioLancComissao;

public class DAODevolucaoPedComercioLancComissao extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return DevolucaoPedComercioLancComissao.class;
    }

}

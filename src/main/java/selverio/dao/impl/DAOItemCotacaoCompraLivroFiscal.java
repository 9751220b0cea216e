/*
 * Overrides CoreBaseDAO's getVOClass to return FornecedorItemCotacaoCompraLivroFiscal.class, a
 * class whose name differs from this DAO's.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.FornecedorItemCotacaoCompraLivroFiscal;

public class DAOItemCotacaoCompraLivroFiscal extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return FornecedorItemCotacaoCompraLivroFiscal.class;
    }

}

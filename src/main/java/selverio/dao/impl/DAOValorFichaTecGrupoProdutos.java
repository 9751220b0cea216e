/*
 * Binds the base DAO to the ValorFichaTecGrupoProdutos entity by returning it from getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ValorFichaTecGrupoProdutos;

public class DAOValorFichaTecGrupoProdutos extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ValorFichaTecGrupoProdutos.class;
    }
}

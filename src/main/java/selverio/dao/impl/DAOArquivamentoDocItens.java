/*
 * Binds this CoreBaseDAO subclass to the ArquivamentoDocItens entity, which getVOClass returns.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ArquivamentoDocItens;

public class DAOArquivamentoDocItens extends CoreBaseDAO {

    @Override
    public Class getVOClass() {

        return ArquivamentoDocItens.class;
    }

}

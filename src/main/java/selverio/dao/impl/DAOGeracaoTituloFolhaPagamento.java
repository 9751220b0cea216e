/*
 * Provides data access for GeracaoTitulosFolhaPagamento by returning its entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GeracaoTitulosFolhaPagamento;

public class DAOGeracaoTituloFolhaPagamento extends CoreBaseDAO {
    public Class getVOClass() {
        return GeracaoTitulosFolhaPagamento.class;
    }
}

/*
 * DAO whose getVOClass names FormaLancamentoCnabPagamento as its entity; all other behavior comes
 * from CoreBaseDAO.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.FormaLancamentoCnabPagamento;

public class DAOFormaLancamentoCnabPagamento extends CoreBaseDAO {

    public Class getVOClass() {
        return FormaLancamentoCnabPagamento.class;
    }
}

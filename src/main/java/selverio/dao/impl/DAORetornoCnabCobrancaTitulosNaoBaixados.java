/*
 * getVOClass names RetornoCnabCobrancaTitulosNaoBaixados as the value-object class for
 * CoreBaseDAO.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.RetornoCnabCobrancaTitulosNaoBaixados;

public class DAORetornoCnabCobrancaTitulosNaoBaixados extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return RetornoCnabCobrancaTitulosNaoBaixados.class;
    }

}

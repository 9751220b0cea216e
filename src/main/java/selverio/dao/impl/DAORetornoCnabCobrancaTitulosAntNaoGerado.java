/*
 * getVOClass names RetornoCnabCobrancaTitulosAntNaoGerado as the value-object class for
 * CoreBaseDAO.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.RetornoCnabCobrancaTitulosAntNaoGerado;

public class DAORetornoCnabCobrancaTitulosAntNaoGerado extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return RetornoCnabCobrancaTitulosAntNaoGerado.class;
    }

}

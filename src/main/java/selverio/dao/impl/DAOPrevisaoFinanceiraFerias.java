package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.PrevisaoFinanceiraFerias;

/**
 * Ties CoreBaseDAO to the PrevisaoFinanceiraFerias entity: getVOClass reports that class and
 * nothing else is overridden.
 */
public class DAOPrevisaoFinanceiraFerias extends CoreBaseDAO {

    @Override
    public Class getVOClass() {

        return PrevisaoFinanceiraFerias.class;
    }

}

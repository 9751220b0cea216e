package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.PlanoContaContabilSped;

/**
 * Ties CoreBaseDAO to the PlanoContaContabilSped entity: getVOClass reports that class and nothing
 * else is overridden.
 */
public class DAOPlanoContaContabilSped extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return PlanoContaContabilSped.class;
    }

}

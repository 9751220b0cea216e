package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.PlanoContaSpedFCont;

/**
 * Ties CoreBaseDAO to the PlanoContaSpedFCont entity: getVOClass reports that class and nothing
 * else is overridden.
 */
public class DAOPlanoContaSpedFCont extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return PlanoContaSpedFCont.class;
    }

}

/*
 * Binds this CoreBaseDAO subclass to the AtualizacaoContribuicaoSindical entity by returning that
 * class from getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.AtualizacaoContribuicaoSindical;

public class DAOAtualizacaoContribuicaoSindical extends CoreBaseDAO {

    @Override
    public Class getVOClass() {

        return AtualizacaoContribuicaoSindical.class;
    }

}

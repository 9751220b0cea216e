/*
 * Provides data access for GeracaoOrdemServicoPlanoManutencao by returning its entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GeracaoOrdemServicoPlanoManutencao;

public class DAOGeracaoOrdemServicoPlanoManutencao extends CoreBaseDAO{

    public Class getVOClass() {
        return GeracaoOrdemServicoPlanoManutencao.class;
    }
}

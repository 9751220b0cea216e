/*
 * Binds the inherited CoreBaseDAO operations to the OrdemServicoAlteracaoDataProgramacao entity
 * class, with no queries of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.OrdemServicoAlteracaoDataProgramacao;

public class DAOOrdemServicoAlteracaoDataProgramacao extends CoreBaseDAO {


    @Override
    public Class getVOClass() {
        return OrdemServicoAlteracaoDataProgramacao.class;
    }
    
    
}

/*
 * Binds the inherited CoreBaseDAO operations to the ParamCodAuxProdutoEspecie entity class, adding
 * no queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ParamCodAuxProdutoEspecie;

public class DAOParamCodAuxProdutoEspecie extends CoreBaseDAO{

    
    @Override
    public Class getVOClass() {
        return ParamCodAuxProdutoEspecie.class;
    }
}

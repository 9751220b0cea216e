/*
 * Binds the inherited CoreBaseDAO operations to the ParamCodAuxProdutoSubEspecie entity class,
 * adding no queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ParamCodAuxProdutoSubEspecie;

public class DAOParamCodAuxProdutoSubEspecie extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ParamCodAuxProdutoSubEspecie.class;
    }
}

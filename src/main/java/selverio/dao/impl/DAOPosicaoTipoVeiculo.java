/*
 * Ties CoreBaseDAO to the PosicaoTipoVeiculo entity: getVOClass reports that class and nothing
 * else is overridden.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.PosicaoTipoVeiculo;

public class DAOPosicaoTipoVeiculo extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return PosicaoTipoVeiculo.class;
    }

}

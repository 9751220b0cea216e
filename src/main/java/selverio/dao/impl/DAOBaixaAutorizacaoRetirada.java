/*
 * Binds the CoreBaseDAO data-access base to the BaixaAutorizacaoRetirada entity by overriding only
 * getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.BaixaAutorizacaoRetirada;

public class DAOBaixaAutorizacaoRetirada extends CoreBaseDAO{

    @Override
    public Class getVOClass() {
        return BaixaAutorizacaoRetirada.class;
    }
}

/*
 * getVOClass names RepresentanteContratoComissao as the value-object class for CoreBaseDAO.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.RepresentanteContratoComissao;

public class DAORepresentanteComissaoContrato extends CoreBaseDAO{

    @Override
    public Class getVOClass() {
        return RepresentanteContratoComissao.class;
    }

}

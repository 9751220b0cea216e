/*
 * getVOClass names RepresentanteEmpresa as the value-object class for CoreBaseDAO.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.RepresentanteEmpresa;

public class DAORepresentanteEmpresa extends CoreBaseDAO{

    @Override
    public Class getVOClass() {
        return RepresentanteEmpresa.class;
    }

}

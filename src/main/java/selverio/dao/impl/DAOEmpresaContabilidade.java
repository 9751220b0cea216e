/*
 * Binds the base DAO operations to the EmpresaContabilidade entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EmpresaContabilidade;

public class DAOEmpresaContabilidade extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return EmpresaContabilidade.class;
    }

}

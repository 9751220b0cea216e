/*
 * Binds the base DAO operations to the EmpresaFinanceiro entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EmpresaFinanceiro;

public class DAOEmpresaFinanceiro extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return EmpresaFinanceiro.class;
    }

}

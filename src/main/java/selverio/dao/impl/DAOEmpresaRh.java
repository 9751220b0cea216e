/*
 * Binds the base DAO operations to the EmpresaRh entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EmpresaRh;

public class DAOEmpresaRh extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return EmpresaRh.class;
	}

}

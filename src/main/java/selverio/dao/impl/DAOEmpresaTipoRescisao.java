/*
 * Binds the base DAO operations to the EmpresaTipoRescisao entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EmpresaTipoRescisao;

public class DAOEmpresaTipoRescisao extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return EmpresaTipoRescisao.class;
	}

}

package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.Colaborador;

/**
 * DAO for Colaborador; only the base DAO behaviour is used.
 */
public class DAOColaborador extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		// Every inherited query and save of this DAO targets Colaborador.
		return Colaborador.class;
	}
}

package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.Nacionalidade;

/**
 * DAO for Nacionalidade; only the base DAO behaviour is used.
 */
public class DAONacionalidade extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return Nacionalidade.class;
	}
}

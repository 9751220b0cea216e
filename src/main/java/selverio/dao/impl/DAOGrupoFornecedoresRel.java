/*
 * Subclass of CoreBaseDAO whose getVOClass returns GrupoFornecedoresRel as entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GrupoFornecedoresRel;

public class DAOGrupoFornecedoresRel extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return GrupoFornecedoresRel.class;
	}

}

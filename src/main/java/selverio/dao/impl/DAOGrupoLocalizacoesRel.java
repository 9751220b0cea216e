/*
 * Subclass of CoreBaseDAO whose getVOClass returns GrupoLocalizacoesRel as entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GrupoLocalizacoesRel;

public class DAOGrupoLocalizacoesRel extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return GrupoLocalizacoesRel.class;
	}

}

/*
 * Subclass of CoreBaseDAO whose getVOClass returns GrupoNatOperacaoRel as entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GrupoNatOperacaoRel;

public class DAOGupoNaturezasOperacaoRel extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return GrupoNatOperacaoRel.class;
	}

}

/*
 * Extends CoreBaseDAO and reports ItemParametrizacaoEventosAdmissao as its value-object class
 * through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemParametrizacaoEventosAdmissao;

public class DAOItemParametrizacaoEventosAdmissao extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ItemParametrizacaoEventosAdmissao.class;
	}

}

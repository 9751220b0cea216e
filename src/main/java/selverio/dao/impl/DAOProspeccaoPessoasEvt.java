/*
 * Supplies ProspeccaoPessoasEvt through getVOClass as the value-object class of this CoreBaseDAO
 * subclass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ProspeccaoPessoasEvt;

public class DAOProspeccaoPessoasEvt extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ProspeccaoPessoasEvt.class;
	}

}

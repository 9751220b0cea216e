/*
 * Reports ClassificacaoMarketing through getVOClass and inherits the rest of its behaviour from
 * CoreBaseDAO.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ClassificacaoMarketing;

public class DAOClassificacaoMarketing extends CoreBaseDAO{
		
		
	@Override
	public Class getVOClass() {
		return ClassificacaoMarketing.class;
	}

}

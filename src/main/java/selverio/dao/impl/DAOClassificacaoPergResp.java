/*
 * Gives CoreBaseDAO the value-object class ClassificacaoPergResp through getVOClass, with no
 * further members.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ClassificacaoPergResp;

public class DAOClassificacaoPergResp extends CoreBaseDAO {
	
	@Override
	public Class getVOClass() {
		return ClassificacaoPergResp.class;
	}
}

/*
 * Declares EventoCTe as the entity class reported through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EventoCTe;

public class DAOEventoCTe extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return EventoCTe.class;
	}
}

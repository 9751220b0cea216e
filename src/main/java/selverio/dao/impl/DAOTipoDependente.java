/*
 * Binds CoreBaseDAO to TipoDependente through getVOClass and adds no methods.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoDependente;

public class DAOTipoDependente extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoDependente.class;
	}

}

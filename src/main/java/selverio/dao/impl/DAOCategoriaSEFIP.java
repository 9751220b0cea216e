/*
 * Binds CoreBaseDAO to the CategoriaSefip entity through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.CategoriaSefip;

public class DAOCategoriaSEFIP extends CoreBaseDAO {

	public Class getVOClass() {
		return CategoriaSefip.class;
	}

}

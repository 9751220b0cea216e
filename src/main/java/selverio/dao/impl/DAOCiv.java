/*
 * Binds CoreBaseDAO to the Civ entity through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.Civ;

public class DAOCiv extends CoreBaseDAO {

	public Class getVOClass() {
		return Civ.class;
	}

}

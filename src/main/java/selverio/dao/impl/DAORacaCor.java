/*
 * Supplies RacaCor through getVOClass as this CoreBaseDAO subclass's value-object class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.RacaCor;

public class DAORacaCor extends CoreBaseDAO {

	public Class getVOClass() {
		return RacaCor.class;
	}
}

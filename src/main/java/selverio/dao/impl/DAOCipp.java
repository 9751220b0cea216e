/*
 * Binds CoreBaseDAO to the Cipp entity through getVOClass and holds a class-level log4j logger.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.Cipp;

import org.apache.log4j.Logger;

public class DAOCipp extends CoreBaseDAO {
	
	private static Logger logger = Logger.getLogger(DAOCipp.class);

	public Class getVOClass() {
		return Cipp.class;
	}

}

/*
 * Declares EstadoCivil as the entity class reported through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EstadoCivil;

public class DAOEstadoCivil extends CoreBaseDAO {

	@Override
	public Class getVOClass() {		
		return EstadoCivil.class;
	}
		

}

/*
 * Declares Especie as the entity class reported through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.Especie;

public class DAOEspecie extends CoreBaseDAO{
	
	@Override
	public Class getVOClass() {
		return Especie.class;
	}
	
	

}

/*
 * Subclass of CoreBaseDAO whose getVOClass returns HorarioTrabalho as entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.HorarioTrabalho;

public class DAOHorarioTrabalho extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return HorarioTrabalho.class;
	}

}

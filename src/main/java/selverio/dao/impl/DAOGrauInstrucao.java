/*
 * Subclass of CoreBaseDAO whose getVOClass names GrauInstrucao as entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GrauInstrucao;

public class DAOGrauInstrucao extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return GrauInstrucao.class;
	}

}

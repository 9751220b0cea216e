package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.CheckListOpcao;

public class DAOCheckListOpcao extends CoreBaseDAO {

	/**
	 * Tells the base DAO that this class handles CheckListOpcao entities.
	 */
	public Class getVOClass() {
		return CheckListOpcao.class;
	}

}

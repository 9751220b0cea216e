/*
 * Supplies Projeto through getVOClass as this CoreBaseDAO subclass's value-object class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.Projeto;

public class DAOProjeto extends CoreBaseDAO {

	public Class getVOClass() {
		return Projeto.class;
	}
}

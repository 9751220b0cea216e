/*
 * Extends CoreBaseDAO, naming ParametrizacaoEventosExcel as the entity its inherited operations
 * handle.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ParametrizacaoEventosExcel;

public class DAOParametrizacaoEventosExcel extends CoreBaseDAO {

	public Class getVOClass() {
		return ParametrizacaoEventosExcel.class;
	}
}

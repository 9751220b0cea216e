/*
 * Subclass of CoreBaseDAO whose getVOClass returns ImportacaoBi as entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ImportacaoBi;

public class DAOImportacaoBi extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ImportacaoBi.class;
	}

}

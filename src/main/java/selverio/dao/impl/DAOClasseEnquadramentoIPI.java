/*
 * Makes ClasseEnquadramentoIPI the value-object class that this CoreBaseDAO subclass reports
 * through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ClasseEnquadramentoIPI;

public class DAOClasseEnquadramentoIPI extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ClasseEnquadramentoIPI.class;
	}

}

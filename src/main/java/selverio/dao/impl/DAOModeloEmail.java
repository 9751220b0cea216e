/*
 * Ties this CoreBaseDAO subclass to ModeloEmail through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ModeloEmail;

public class DAOModeloEmail extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return ModeloEmail.class;
	}

}

/*
 * Binds CoreBaseDAO to TipoDiagnosticoOS through getVOClass and adds no methods.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoDiagnosticoOS;

public class DAOTipoDiagnosticoOS extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoDiagnosticoOS.class;
	}

}

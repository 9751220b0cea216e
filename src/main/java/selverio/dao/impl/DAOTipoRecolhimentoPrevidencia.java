/*
 * Binds CoreBaseDAO to TipoRecolhimentoPrevidencia through getVOClass and adds no methods of its
 * own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoRecolhimentoPrevidencia;

public class DAOTipoRecolhimentoPrevidencia extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoRecolhimentoPrevidencia.class;
	}

}

/*
 * getVOClass here returns Feriado, so inherited CoreBaseDAO calls operate on Feriado.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.Feriado;

public class DAOFeriadoEmpresa extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return Feriado.class;
	}

}

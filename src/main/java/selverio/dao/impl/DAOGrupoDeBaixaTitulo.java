/*
 * Subclass of CoreBaseDAO whose getVOClass returns GrupoDeBaixa as entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GrupoDeBaixa;

public class DAOGrupoDeBaixaTitulo extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return GrupoDeBaixa.class;
	}

}

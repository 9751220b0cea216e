/*
 * Binds this DAO to the LicencaRemuneradaColaborador entity through getVOClass, adding no own
 * queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LicencaRemuneradaColaborador;

public class DAOLicencaRemuneradaColaborador extends CoreBaseDAO{
	@Override
	public Class getVOClass() {
		return LicencaRemuneradaColaborador.class;
	}
	
}

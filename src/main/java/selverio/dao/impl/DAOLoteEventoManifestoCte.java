/*
 * Binds this DAO to the LoteEventoManifestoCte entity through getVOClass, adding no own queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LoteEventoManifestoCte;

public class DAOLoteEventoManifestoCte extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return LoteEventoManifestoCte.class;
	}

	
	
}

/*
 * Supplies the VersaoManifestoCte entity class to CoreBaseDAO through getVOClass, adding no
 * queries of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.VersaoManifestoCte;

public class DAOVersaoManifestoCte extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return VersaoManifestoCte.class;
	}
}

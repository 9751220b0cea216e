/*
 * Binds CoreBaseDAO to TipoEmissaoManifestoCte through getVOClass and adds no methods of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoEmissaoManifestoCte;

public class DAOTipoEmissaoManifestoCte extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoEmissaoManifestoCte.class;
	}

}

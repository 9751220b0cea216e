/*
 * Ties this CoreBaseDAO subclass to ManifestoCteSeguro by returning it from getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ManifestoCteSeguro;

public class DAOManifestoCteSeguro extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ManifestoCteSeguro.class;
	}

}

/*
 * Binds CoreBaseDAO to the ManifestoCteContratante entity by returning that class from getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ManifestoCteContratante;

public class DAOManifestoCteContratante extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ManifestoCteContratante.class;
	}
}

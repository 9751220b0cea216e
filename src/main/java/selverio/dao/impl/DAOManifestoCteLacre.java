/*
 * Ties this CoreBaseDAO subclass to ManifestoCteLacre by returning it from getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ManifestoCteLacre;

public class DAOManifestoCteLacre extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ManifestoCteLacre.class;
	}

}

/*
 * Binds CoreBaseDAO to the LoteFaturamentoManifestoCte entity by returning that class from
 * getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LoteFaturamentoManifestoCte;

public class DAOLoteFaturamentoManifestoCte extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return LoteFaturamentoManifestoCte.class;
	}
	
}

package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.SituacaoManifestoNFe;

/**
 * Extends CoreBaseDAO and reports SituacaoManifestoNFe as its entity class through getVOClass.
 */
public class DAOSituacaoManifestoNFe extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return SituacaoManifestoNFe.class;
	}

}

/*
 * Extends CoreBaseDAO and gives SituacaoDocumento as the entity class that getVOClass returns.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.SituacaoDocumento;

public class DAOSituacaoDocumento extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return SituacaoDocumento.class;
	}

}

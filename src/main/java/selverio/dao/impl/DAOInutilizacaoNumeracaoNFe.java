/*
 * Supplies InutilizacaoNumeracaoNFe as the entity class for the inherited CoreBaseDAO operations,
 * through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.InutilizacaoNumeracaoNFe;

public class DAOInutilizacaoNumeracaoNFe extends CoreBaseDAO {

	@Override
	public Class getVOClass() {

		return InutilizacaoNumeracaoNFe.class;
	}
}

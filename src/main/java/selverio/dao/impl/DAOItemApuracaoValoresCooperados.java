/*
 * Supplies ItemApuracaoValoresCooperados as the entity class that the inherited CoreBaseDAO
 * operations work on, through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemApuracaoValoresCooperados;

public class DAOItemApuracaoValoresCooperados extends CoreBaseDAO {

	@Override
	public Class getVOClass() {

		return ItemApuracaoValoresCooperados.class;
	}
}

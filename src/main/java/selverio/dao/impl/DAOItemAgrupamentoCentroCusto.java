/*
 * Supplies ItemAgrupamentoCentroCusto as the entity class for the inherited CoreBaseDAO
 * operations, through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemAgrupamentoCentroCusto;

public class DAOItemAgrupamentoCentroCusto extends CoreBaseDAO {

	@Override
	public Class getVOClass() {

		return ItemAgrupamentoCentroCusto.class;
	}
}

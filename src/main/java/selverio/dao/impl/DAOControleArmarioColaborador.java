/*
 * Only reports ControleArmarioColaborador as its entity class via getVOClass and adds no queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ControleArmarioColaborador;

public class DAOControleArmarioColaborador extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ControleArmarioColaborador.class;
	}
	
}

/*
 * Only reports ControleEntregaEquipamento as its entity class via getVOClass and adds no queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ControleEntregaEquipamento;

public class DAOControleEntregaEquipamento extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ControleEntregaEquipamento.class;
	}
	
}

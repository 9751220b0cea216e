/*
 * Only reports ControleEntregaNotaPropria as its entity class via getVOClass and adds no queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ControleEntregaNotaPropria;

public class DAOControleEntregaNotaPropria extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ControleEntregaNotaPropria.class;
	}
	
}

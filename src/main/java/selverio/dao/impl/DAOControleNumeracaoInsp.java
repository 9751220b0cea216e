/*
 * Binds the generic CoreBaseDAO to the ControleNumeracaoInsp entity through getVOClass, adding no
 * queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ControleNumeracaoInsp;

public class DAOControleNumeracaoInsp extends CoreBaseDAO {

    @Override
	public Class getVOClass() {
		return ControleNumeracaoInsp.class;
	}
}

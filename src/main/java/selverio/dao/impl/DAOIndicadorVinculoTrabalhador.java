/*
 * Extends CoreBaseDAO, with getVOClass returning IndicadorVinculoTrabalhador as its entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.IndicadorVinculoTrabalhador;

public class DAOIndicadorVinculoTrabalhador extends CoreBaseDAO {


	@Override
	public Class getVOClass() {

		return IndicadorVinculoTrabalhador.class;
	}
}

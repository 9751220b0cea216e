/*
 * Supplies IntegracaoComunicadoProducao as the entity class for the inherited CoreBaseDAO
 * operations, through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.IntegracaoComunicadoProducao;

public class DAOIntegracaoComunicadoProducao extends CoreBaseDAO {

	@Override
	public Class getVOClass() {

		return IntegracaoComunicadoProducao.class;
	}
}

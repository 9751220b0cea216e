/*
 * Supplies IntegracaoAdiantamentoViagem as the entity class for the inherited CoreBaseDAO
 * operations, through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.IntegracaoAdiantamentoViagem;

public class DAOIntegracaoAdiantamentoViagem extends CoreBaseDAO {

	@Override
	public Class getVOClass() {

		return IntegracaoAdiantamentoViagem.class;
	}
}

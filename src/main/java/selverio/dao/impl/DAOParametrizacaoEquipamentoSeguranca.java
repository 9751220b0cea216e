/*
 * Extends CoreBaseDAO, naming ParametrizacaoEquipamentoSeguranca as the entity its inherited
 * operations handle.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ParametrizacaoEquipamentoSeguranca;

public class DAOParametrizacaoEquipamentoSeguranca extends CoreBaseDAO {


	@Override
	public Class getVOClass() {
		return ParametrizacaoEquipamentoSeguranca.class;
	}

}

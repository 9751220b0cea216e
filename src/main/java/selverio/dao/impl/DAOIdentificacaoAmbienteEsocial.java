/*
 * Extends CoreBaseDAO, with getVOClass returning IdentificacaoAmbienteEsocial as the entity class
 * it reports.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.IdentificacaoAmbienteEsocial;

public class DAOIdentificacaoAmbienteEsocial extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return IdentificacaoAmbienteEsocial.class;
	}
	
}

/*
 * Declares EsocSituacaoGeradoraAcidente as the entity class this DAO reports through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EsocSituacaoGeradoraAcidente;

public class DAOEsocSituacaoGeradoraAcidente extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return EsocSituacaoGeradoraAcidente.class;
	}

}

/*
 * Binds this DAO to the LocalTrabalhoAtualizacaoSalarial entity through getVOClass, adding no own
 * queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LocalTrabalhoAtualizacaoSalarial;

public class DAOLocalTrabalhoAtualizacaoSalarial extends CoreBaseDAO {

	public Class getVOClass() {
		return LocalTrabalhoAtualizacaoSalarial.class;
	}
	
}

/*
 * Binds the generic CoreBaseDAO to the CotacaoFreteComponente entity through getVOClass method.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.CotacaoFreteComponente;

public class DAOCotacaoFreteComponente extends CoreBaseDAO {

    @Override
	public Class getVOClass() {
		return CotacaoFreteComponente.class;
	}
}

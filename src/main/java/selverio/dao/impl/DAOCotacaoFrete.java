/*
 * Binds the generic CoreBaseDAO to the CotacaoFrete entity via getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.CotacaoFrete;

public class DAOCotacaoFrete extends CoreBaseDAO {

    @Override
	public Class getVOClass() {
		return CotacaoFrete.class;
	}
}

/*
 * Binds the generic CoreBaseDAO to the CotacaoFreteDocumento entity through getVOClass method.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.CotacaoFreteDocumento;

public class DAOCotacaoFreteDocumento extends CoreBaseDAO {

    @Override
	public Class getVOClass() {
		return CotacaoFreteDocumento.class;
	}
}

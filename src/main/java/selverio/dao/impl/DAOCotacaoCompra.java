/*
 * Binds the generic CoreBaseDAO to the CotacaoCompra entity through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.CotacaoCompra;

public class DAOCotacaoCompra extends CoreBaseDAO {

    @Override
	public Class getVOClass() {
		return CotacaoCompra.class;
	}
}

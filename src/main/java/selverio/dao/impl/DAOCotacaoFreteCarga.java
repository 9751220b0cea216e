/*
 * Binds the generic CoreBaseDAO to the CotacaoFreteCarga entity through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.CotacaoFreteCarga;

public class DAOCotacaoFreteCarga extends CoreBaseDAO {

    @Override
	public Class getVOClass() {
		return CotacaoFreteCarga.class;
	}
}

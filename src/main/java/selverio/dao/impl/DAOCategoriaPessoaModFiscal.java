/*
 * Binds CoreBaseDAO to the CategoriaPessoaModFiscal entity through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.CategoriaPessoaModFiscal;

public class DAOCategoriaPessoaModFiscal extends CoreBaseDAO {

	public Class getVOClass() {
		return CategoriaPessoaModFiscal.class;
	}

}

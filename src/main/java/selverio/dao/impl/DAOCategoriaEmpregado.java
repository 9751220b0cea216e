/*
 * Binds CoreBaseDAO to the CategoriaTrabalhador entity through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.CategoriaTrabalhador;

public class DAOCategoriaEmpregado extends CoreBaseDAO {

	public Class getVOClass() {
		return CategoriaTrabalhador.class;
	}

}

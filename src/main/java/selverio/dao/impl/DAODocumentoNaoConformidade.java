/*
 * Binds the base DAO operations to the DocumentoNaoConformidade entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.DocumentoNaoConformidade;

public class DAODocumentoNaoConformidade extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return DocumentoNaoConformidade.class;
	}
}

/*
 * Provides data access for GeracaoArquivoManad by returning its entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GeracaoArquivoManad;

public class DAOGeracaoArquivoManad extends CoreBaseDAO {
	public Class getVOClass() {
		return GeracaoArquivoManad.class;
	}
}

/*
 * Declares PessoaArquivoSerasa as the entity class of this CoreBaseDAO subclass through
 * getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.PessoaArquivoSerasa;

public class DAOPessoaArquivoSerasa extends CoreBaseDAO {

	public Class getVOClass() {
		return PessoaArquivoSerasa.class;
	}
}

/*
 * Supplies ProdutoFichaConteudoImportacao through getVOClass as the value-object class of this
 * CoreBaseDAO subclass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ProdutoFichaConteudoImportacao;

public class DAOProdutoFichaConteudoImportacao extends CoreBaseDAO{

	public Class getVOClass() {
		return ProdutoFichaConteudoImportacao.class;
	}
}

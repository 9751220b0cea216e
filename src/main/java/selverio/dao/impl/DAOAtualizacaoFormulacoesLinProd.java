/*
 * Binds this CoreBaseDAO subclass to the AtualizacaoFormulacoesLinProd entity by returning that
 * class from getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.AtualizacaoFormulacoesLinProd;

public class DAOAtualizacaoFormulacoesLinProd extends CoreBaseDAO
{
	@Override
	public Class getVOClass()
	{
		return AtualizacaoFormulacoesLinProd.class;
	}
}

/*
 * Reports ClassificacaoAtestado through getVOClass, its only override of CoreBaseDAO, and adds no
 * other members.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ClassificacaoAtestado;

public class DAOClassificacaoAtestado extends CoreBaseDAO{
	
	@Override
	public Class getVOClass(){
		return ClassificacaoAtestado.class;
	}
	
}

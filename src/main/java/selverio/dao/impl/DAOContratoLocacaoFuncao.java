package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ContratoLocacaoFuncao;

/**
 * Persistence for ContratoLocacaoFuncao, with only base DAO behaviour.
 */
public class DAOContratoLocacaoFuncao extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ContratoLocacaoFuncao.class;
	}
	
		
}

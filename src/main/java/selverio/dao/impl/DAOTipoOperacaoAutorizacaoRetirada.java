/*
 * Binds CoreBaseDAO to TipoOperacaoAutorizacaoRetirada through getVOClass and adds no other
 * methods of its own.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TipoOperacaoAutorizacaoRetirada;

public class DAOTipoOperacaoAutorizacaoRetirada extends CoreBaseDAO {
	
@Override
public Class getVOClass() {
	return TipoOperacaoAutorizacaoRetirada.class;
	}

}

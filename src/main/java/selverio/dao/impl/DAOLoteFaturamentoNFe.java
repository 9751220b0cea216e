/*
 * Binds CoreBaseDAO to LoteFaturamentoNFe by returning that class from getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.LoteFaturamentoNFe;

public class DAOLoteFaturamentoNFe extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return LoteFaturamentoNFe.class;
	}
	
}

/*
 * Returns EvtCTeCartaCorrecao as the VO class, leaving all persistence work to CoreBaseDAO.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EvtCTeCartaCorrecao;

public class DAOEvtCTeCartaCorrecao extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		
		return EvtCTeCartaCorrecao.class;
		
	}

}

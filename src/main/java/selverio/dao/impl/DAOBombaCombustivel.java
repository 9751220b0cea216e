/*
 * Binds the CoreBaseDAO data-access base to BombaCombustivel through getVOClass, nothing more.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.BombaCombustivel;

public class DAOBombaCombustivel extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
        return BombaCombustivel.class;
    }
}

/*
 * Registers EvidenciaObjetiva as the VO class handled by the inherited CoreBaseDAO methods.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.EvidenciaObjetiva;

public class DAOEvidenciaObjetiva extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return EvidenciaObjetiva.class;
	}
	
}

/*
 * Binds the inherited CoreBaseDAO operations to the OpcoesFaturamentoManifestoCte entity class,
 * adding no queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.OpcoesFaturamentoManifestoCte;

public class DAOOpcoesFaturamentoManifestoCte extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return OpcoesFaturamentoManifestoCte.class;
	}	
	
}

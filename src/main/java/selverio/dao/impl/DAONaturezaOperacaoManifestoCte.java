package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.NaturezaOperacaoManifestoCte;

/**
 * DAO for NaturezaOperacaoManifestoCte, with only the base operations.
 */
public class DAONaturezaOperacaoManifestoCte extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return NaturezaOperacaoManifestoCte.class;
	}

}

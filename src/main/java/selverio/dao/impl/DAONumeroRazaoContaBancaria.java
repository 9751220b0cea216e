package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.NumeroRazaoContaBancaria;

/**
 * DAO for NumeroRazaoContaBancaria, with only the base operations.
 */
public class DAONumeroRazaoContaBancaria extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return NumeroRazaoContaBancaria.class;
	}

}

/*
 * Supplies PropCertificadoConexao through getVOClass as the value-object class of this CoreBaseDAO
 * subclass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.PropCertificadoConexao;

public class DAOPropCertificadoConexao extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return PropCertificadoConexao.class;
	}

}

/*
 * Looks up TipoCarroceriaVeiculo records by their codigo with an HQL query on the CoreBdUtil
 * session, and binds CoreBaseDAO to that class through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.TipoCarroceriaVeiculo;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOTipoCarroceriaVeiculo extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoCarroceriaVeiculo.class;
	}

	/**
	 * Returns the single match, or null when none matches; Hibernate's uniqueResult throws if
	 * several rows share the code.
	 */
	public TipoCarroceriaVeiculo pesquisarTipoCarroceriaVeiculo(String tipoCarroceriaVeiculo) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("FROM TipoCarroceriaVeiculo t WHERE t.codigo = :tipoCarroceriaVeiculo");
		q.setString("tipoCarroceriaVeiculo", tipoCarroceriaVeiculo);
		return (TipoCarroceriaVeiculo) q.uniqueResult();
	}

}

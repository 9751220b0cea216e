/*
 * Looks up TipoRodadoVeiculo records by their codigo with an HQL query on the CoreBdUtil session,
 * and binds CoreBaseDAO to that class through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.TipoRodadoVeiculo;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOTipoRodadoVeiculo extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoRodadoVeiculo.class;
	}

	/**
	 * Returns the single match, or null when none matches; Hibernate's uniqueResult throws if
	 * several rows share the code.
	 */
	public TipoRodadoVeiculo pesquisarTipoRodadoVeiculo(String tipoRodadoVeiculo) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("FROM TipoRodadoVeiculo t WHERE t.codigo = :tipoRodadoVeiculo");
		q.setString("tipoRodadoVeiculo", tipoRodadoVeiculo);
		return (TipoRodadoVeiculo) q.uniqueResult();
	}

}

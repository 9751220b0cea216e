/*
 * Finds TipoEquipamento records by nome rather than by a code, using HQL on the CoreBdUtil
 * session, and binds CoreBaseDAO to TipoEquipamento through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.TipoEquipamento;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOTipoEquipamento extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoEquipamento.class;
	}

	/**
	 * Returns null when no name matches; uniqueResult throws when several records share the name.
	 */
	public TipoEquipamento pesquisarTipoEquipamento(String tipoEquipamento) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("FROM TipoEquipamento t WHERE t.nome = :tipoEquipamento");
		q.setString("tipoEquipamento", tipoEquipamento);
		return (TipoEquipamento) q.uniqueResult();
	}

}

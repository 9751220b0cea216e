/*
 * Binds the base DAO operations to DiaRevisao, and adds an exact lookup by description.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.DiaRevisao;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAODiaRevisao extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return DiaRevisao.class;
	}
	
	public DiaRevisao pesquisarDiaRevisao(String diaRevisao) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("FROM DiaRevisao d WHERE d.descricao = :diaRevisao");
		q.setString("diaRevisao", diaRevisao);
		// Returns null when no description matches. With no row limit, Hibernate throws if two
		// records share the description.
		return (DiaRevisao) q.uniqueResult();
	}

}

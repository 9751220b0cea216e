/*
 * Reports ClassificacaoRepresentantes as its value-object class and adds a lookup that finds one
 * record by exact descricao through an HQL query on the session from CoreBdUtil.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ClassificacaoRepresentantes;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOClassificacaoRepresentantes extends CoreBaseDAO{

	@Override
	public Class getVOClass(){
		return ClassificacaoRepresentantes.class;
	}

	public ClassificacaoRepresentantes pesquisarClassificacaoRepresentante(String classificacaoRepresentante){
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("FROM ClassificacaoRepresentantes c WHERE c.descricao = :classificacaoRepresentante");
		q.setText("classificacaoRepresentante", classificacaoRepresentante);
		// Returns null when no descricao matches; Hibernate's uniqueResult throws if more than one
		// row matches.
		return (ClassificacaoRepresentantes) q.uniqueResult();
	}
}

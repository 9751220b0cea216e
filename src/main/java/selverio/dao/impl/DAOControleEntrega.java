/*
 * Finds delivery controls (ControleEntrega) linked to a Cte, either by the Cte entity or by its
 * number. Both methods join through e.cte and return an empty list when nothing matches.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ControleEntrega;
import selverio.model.vo.Cte;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOControleEntrega extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ControleEntrega.class;
	}
	
	public List<ControleEntrega> verificaCteControleEntrega(Cte cte){
		Session s = CoreBdUtil.getInstance().getSession();
		
		Query q = s.createQuery("SELECT e FROM ControleEntrega e INNER JOIN e.cte c WHERE c = :cte");
		q.setEntity("cte", cte);
		return q.list();
	}
	
	public List<ControleEntrega> pesquisarCteControleEntrega(Long numeroCte){
		Session s = CoreBdUtil.getInstance().getSession();
		
		// Matches on the Cte number alone, so the controls of every Cte carrying that number come
		// back together.
		Query q = s.createQuery("SELECT e FROM ControleEntrega e INNER JOIN e.cte c WHERE c.numero = :numeroCte");
		q.setLong("numeroCte", numeroCte);
		return q.list();
	}

}

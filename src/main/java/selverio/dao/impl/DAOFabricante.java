/*
 * Finds a manufacturer by exact name, besides the inherited CoreBaseDAO methods.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Fabricante;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOFabricante extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return Fabricante.class;
	}

	public Fabricante pesquisarFabricante(String nome) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("FROM Fabricante f WHERE f.nome = :nome");
		q.setString("nome", nome);
		// Returns null when no name matches; uniqueResult throws if two manufacturers share the
		// name.
		return (Fabricante) q.uniqueResult();
	}
	
}

/*
 * Binds CoreBaseDAO to CategoriaPessoa and adds a lookup of one category whose description equals
 * the given text exactly.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.CategoriaPessoa;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOCategoriaPessoa extends CoreBaseDAO {

	public Class getVOClass() {
		return CategoriaPessoa.class;
	}
	
	public CategoriaPessoa pesquisarCategoriaPessoa(String categoriaPessoa){
		
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("FROM CategoriaPessoa c WHERE c.descricao = :categoriaPessoa");
		q.setText("categoriaPessoa", categoriaPessoa);
		// Gives null when no row matches, and Hibernate throws when two categories share the
		// description.
		return (CategoriaPessoa) q.uniqueResult();
		
	}

}

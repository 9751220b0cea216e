/*
 * Reports ProdutosSimilares as its value-object class and lists the items of every similarity
 * group that includes a given product.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Produto;
import selverio.model.vo.ProdutosSimilares;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOProdutosSimilares extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ProdutosSimilares.class;
	}
	
	public Object findProdutosSimilares(Produto produto){
		Session s = CoreBdUtil.getInstance().getSession();
		// The exists subquery picks the groups holding the given product; the outer query returns
		// all items of those groups, the product's own item included, with distinct dropping
		// repeats.
		Query q = s.createQuery("select distinct ps from ProdutosSimilaresItens ps where exists(select ps1.identificador from ProdutosSimilaresItens ps1 where ps1.produto = :produto and ps1.produtosSimilares = ps.produtosSimilares)");
		q.setEntity("produto", produto);
		return q.list();
	}

}

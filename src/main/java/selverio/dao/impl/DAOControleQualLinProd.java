/*
 * Binds CoreBaseDAO to ControleQualLinProd and adds one HQL lookup that walks from quality-control
 * sub-OS links to the owning service order's code.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ControleQualLinProd;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOControleQualLinProd extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ControleQualLinProd.class;
	}
	
	/**
	 * Returns a List of ControleQualLinProdSubOS rows, not ControleQualLinProd rows, typed as
	 * Object; a null codigoOS fails when unboxed for setLong.
	 */
	public Object pesquisarContQualPorOS(Long codigoOS) {
		Session s = CoreBdUtil.getInstance().getSession();
		// All three joins are inner, so a link with no control, sub-OS or order is dropped, and
		// distinct removes repeats the joins would create.
		Query q = s.createQuery(
				"select distinct c from ControleQualLinProdSubOS c "
						+ "inner join c.controleQualLinProd cc "
						+ "inner join c.subosLinProd s "
						+ "inner join s.ordemServicoProdLinhaProd o "
						+ "where o.codigo = :codigoOS");
		q.setLong("codigoOS", codigoOS);
		
		return  q.list();
	}
}

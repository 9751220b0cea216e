/*
 * Data access for OpcoesRelatorios, plus a lookup of the first OpcoesRelatorioNodo linked to a
 * given node.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Nodo;
import selverio.model.vo.OpcoesRelatorioNodo;
import selverio.model.vo.OpcoesRelatorios;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOOpcoesRelatorio extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return OpcoesRelatorios.class;
	}

	public OpcoesRelatorioNodo getFirstOpRelatorio(Nodo nodo) {

		Session session = CoreBdUtil.getInstance().getSession();
		Query q =  session.createQuery("select o from OpcoesRelatorioNodo o where o.nodo=:nodo");

		q.setEntity("nodo", nodo);
		// Capping the query at one row keeps uniqueResult from throwing when a node has several
		// entries. No ordering is set, so which entry comes back is not fixed, and null means none
		// exist.
		q.setMaxResults(1);
		return (OpcoesRelatorioNodo) q.uniqueResult();
	}

}

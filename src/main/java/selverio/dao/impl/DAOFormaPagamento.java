/*
 * DAO for FormaPagamento whose one query returns the record with identificador 1.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.FormaPagamento;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOFormaPagamento extends CoreBaseDAO {

	public Class getVOClass() {
		return FormaPagamento.class;
	}

	public FormaPagamento pesquisarFormaPagamento() {
		Session s = CoreBdUtil.getInstance().getSession();

		// The identificador is fixed at 1 in the query text, so uniqueResult returns that record,
		// or null when it does not exist.
		Query q = s.createQuery("FROM FormaPagamento f WHERE f.identificador = 1");

		return (FormaPagamento) q.uniqueResult();
	}
}

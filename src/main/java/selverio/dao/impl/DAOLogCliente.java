/*
 * Fetches the most recent LogCliente of a client through HQL on the CoreBdUtil session.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Cliente;
import selverio.model.vo.LogCliente;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOLogCliente extends CoreBaseDAO{
	public Class getVOClass() {
		return LogCliente.class;
	}

	/**
	 * A correlated subquery takes the maximum dataAtualizacao for the client and the outer query
	 * keeps logs at that value; no logs give null, and uniqueResult throws if two distinct logs
	 * share the latest value.
	 */
	public Object findUltimoLogCliente(Cliente cliente){
		Session s = CoreBdUtil.getInstance().getSession();
		String hql = " select distinct s from LogCliente s " 
				  + "   where s.cliente  = :cliente "
				  + "   and s.dataAtualizacao = " 
				  + "     (select max(ss.dataAtualizacao) "
				  + "      from LogCliente ss "
				  + "      where ss.cliente = s.cliente)";
		
		Query q = s.createQuery(hql);
		q.setEntity("cliente", cliente);
		
		return (LogCliente)q.uniqueResult();
	}

}

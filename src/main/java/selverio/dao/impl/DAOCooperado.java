/*
 * Binds CoreBaseDAO to Cooperado and adds two HQL lookups on the current CoreBdUtil session: the
 * member linked to a client, and that member's titles for one event.
 */
package selverio.dao.impl;

import java.util.ArrayList;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Cliente;
import selverio.model.vo.Cooperado;
import selverio.model.vo.EventoCooperado;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOCooperado extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return Cooperado.class;
	}

	public Cooperado findCooperadoPorCliente(Cliente cliente) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("from Cooperado c where " + "c.cliente = :cliente");
		q.setEntity("cliente", cliente);
		// Limiting to one row makes uniqueResult return the first match instead of throwing when a
		// client has several members, and null when it has none.
		q.setMaxResults(1);
		return (Cooperado) q.uniqueResult();

	}

	/**
	 * The dotted paths from Titulo through lancamentoCooperado become inner joins, so titles
	 * without a launch never match.
	 */
	public List findTituloPorEventoCooperado(Cooperado cooperado, EventoCooperado eventoCooperado) {
		String hql = " from Titulo t  where  t.lancamentoCooperado.cooperado = :cooperado  "
				+ "and  t.lancamentoCooperado.eventoCooperado = :eventoCooperado ";
		List retorno = CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("cooperado", cooperado)
				.setEntity("eventoCooperado", eventoCooperado).list();
		// Callers always get a non-null list, empty when nothing matches.
		if (retorno != null && !retorno.isEmpty()) {
			return retorno;
		}
		return new ArrayList<>();
	}
}

/*
 * Binds the base DAO operations to DevolucaoPedComercio, and adds a lookup of whether a commerce
 * order already belongs to any return.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.DevolucaoPedComercio;
import selverio.model.vo.DevolucaoPedComercioPedidos;
import selverio.model.vo.PedidoComercio;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAODevolucaoPedComercio extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return DevolucaoPedComercio.class;
	}
	
	/**
	 * Returns a return link row that holds the order, or null when the order was never returned.
	 * The single-row limit stops uniqueResult from failing when the order appears in several
	 * returns.
	 */
	public DevolucaoPedComercioPedidos existePedComercioDevolvido(PedidoComercio n) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("from DevolucaoPedComercioPedidos d where d.pedidoComercio = :pedido");
		q.setEntity("pedido", n);
		q.setMaxResults(1);
		return (DevolucaoPedComercioPedidos) q.uniqueResult();
	}

}

/*
 * Extends CoreBaseDAO for ItemPedidoComercio and adds one HQL search. It uses the CoreBdUtil
 * session to list order items for one company, client and product within an emission-date range.
 */
package selverio.dao.impl;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Empresa;
import selverio.model.vo.ItemPedidoComercio;
import selverio.model.vo.Pessoa;
import selverio.model.vo.Produto;

import org.hibernate.Query;

public class DAOItemPedidoComercio extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return ItemPedidoComercio.class;
	}
	
	/**
	 * Results hold only closed orders whose type is not the one bound as orcamento. The unchecked
	 * cast of the raw list is suppressed here.
	 */
	@SuppressWarnings("unchecked")	
	public List<ItemPedidoComercio> pesquisarItemPedidoPorProdutoAndPessoa(Date dataInicial, Date dataFinal, Empresa empresa, Pessoa pessoa, Produto produto){ 
		// Casting dataEmissao to a date drops its time, so the range is inclusive by day. An order
		// issued mid-afternoon on the final day still matches.
		Query q = CoreBdUtil.getInstance().getSession().createQuery("select distinct i from ItemPedidoComercio i "
				+ "inner join i.pedidoComercio p "
				+ " where p.empresa = :empresa "
				+ "and cast(p.dataEmissao as date) between :dataInicial and :dataFinal "
				+ "and p.cliente = :pessoa "
				+ "and i.produto = :produto "
				+ " and p.statusPedido = :fechado "
				+ "and p.tipoPedido <> :orcamento");
		// Both codes are 1, but they test different fields: statusPedido must equal it, and
		// tipoPedido must differ from it.
		q.setShort("fechado", (short) 1);
		q.setShort("orcamento", (short) 1);
		q.setEntity("empresa", empresa);
		q.setEntity("pessoa", pessoa);
		q.setEntity("produto", produto);
		// setDate binds only the day part, matching the cast applied to dataEmissao.
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);

		return (List<ItemPedidoComercio>) q.list();

	}

}

/*
 * Queries used to build route-order records. They find orders not yet linked to a
 * RotaClientePedidoPedido, routes with no RotaClientePedido whose clients have matching orders,
 * and the link row for one order. The two filter methods add optional date and transportador
 * clauses to the HQL, and the same flags then decide which parameters are bound. Both steps must
 * stay in sync, because Hibernate fails when a named parameter is missing from the query or is
 * left unbound.
 */
package selverio.dao.impl;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Empresa;
import selverio.model.vo.GrupoDeSituacoes;
import selverio.model.vo.Pedido;
import selverio.model.vo.RotaClientePedido;
import selverio.model.vo.RotaClientePedidoPedido;
import selverio.model.vo.SituacaoPedidos;
import selverio.model.vo.Transportador;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAORotaClientePedido extends CoreBaseDAO {
	
	@Override
	public Class getVOClass() {
		return RotaClientePedido.class;
	}
	
	/**
	 * Returns the list of distinct Pedido. Date filtering is on only when filtrarData is 1;
	 * tipoData 0 uses dataPrevisaoSaida, 1 uses dataEmissao and any other value uses
	 * dataPrevisaoFat. A null Short flag throws NullPointerException when it is unboxed for the
	 * comparison.
	 */
	public Object findPedidosPorFiltros(
			Short filtrarData, 
			Date dataInicial, 
			Date dataFinal, 
			GrupoDeSituacoes grupoSituacoesPed, 
			Short tipoData,
			Empresa empresa, 
			Short filtrarTransportador, 
			Transportador transportador){
		
		Session s = CoreBdUtil.getInstance().getSession();
		// An order qualifies through its situation's group links to the given group. It must
		// belong to the given empresa, have no unificacaoPedido, and have a situation whose
		// cancelarTitulos equals the value bound to nao.
		String hql = " SELECT DISTINCT p FROM Pedido p "
				+ " inner join p.liberacaoPedidoPed l "
				+ " inner join p.situacaoPedido s "
				+ " inner join s.grupoDeSituacoes gd "
				+ " inner join gd.grupoDeSituacoes g "
				+ " WHERE g = :grupo "
				+ " and p.empresa = :empresa "
				+ " and p.unificacaoPedido is null "
				+ " and p.situacaoPedido.cancelarTitulos = :nao";
				
		if(filtrarData==1){
			if(tipoData == 0){
				hql += " and p.dataPrevisaoSaida between :dataInicial and :dataFinal";
			}else if(tipoData == 1){
				hql += " and p.dataEmissao between :dataInicial and :dataFinal";
			}else{
				hql += " and p.dataPrevisaoFat between :dataInicial and :dataFinal";
			}
		}
		
		if(filtrarTransportador==1){
			hql += " and p.transportador = :transportador";
		}
		
		// This excludes orders that already appear in any RotaClientePedidoPedido.
		hql += " and not exists "
			+ " (select r.identificador from RotaClientePedidoPedido r "
			+ " where r.pedido.identificador = p.identificador )";
			
			
				
		Query q = s.createQuery(hql);
		
		if(filtrarData==1){
			// setDate binds as a date-only type, so any time of day on the bounds is not used in
			// the between comparison.
			q.setDate("dataInicial", dataInicial);
			q.setDate("dataFinal", dataFinal);
		}
		if(filtrarTransportador==1){
			q.setEntity("transportador", transportador);
		}
				
		q.setEntity("grupo", grupoSituacoesPed);
		q.setEntity("empresa", empresa);
		// This is the value that cancelarTitulos must equal.
		q.setShort("nao", (short) 0);
		
		return q.list();
	}	
	
	/**
	 * Busca as rotas que ainda nao possuem RotaClientePedido, mas que possuem pedidos
	 * dos clientes da rota dentro dos filtros informados.
	 */

	public List findRotasPorPedido(Short filtrarData, Date dataInicial, Date dataFinal,
			SituacaoPedidos situacaoPedido, Short tipoData, Empresa empresa, Short filtrarTransportador, Transportador transportador) {
		Session s = CoreBdUtil.getInstance().getSession();
		// Both fragments start as a single space, so when a filter is off the concatenated HQL
		// still parses.
		String filtroData = " ";
		String filtroTransportador = " ";
		
		if(filtrarData==1){
			if(tipoData == 0){
				filtroData += " and p.dataPrevisaoSaida between :dataInicial and :dataFinal";
			}else if(tipoData == 1){
				filtroData += " and p.dataEmissao between :dataInicial and :dataFinal";
			}else{
				filtroData += " and p.dataPrevisaoFat between :dataInicial and :dataFinal";
			}
		}
		
		if(filtrarTransportador==1){
			filtroTransportador += " and p.transportador = :transportador";
		}
		
		// A route qualifies if any of its items' unidadeFatCliente has an order that passes the
		// filters; distinct removes the repeats caused by the item join.
		String hql = " select distinct rota " + 
		" from RotaClientes rota " + 
		" inner join rota.itens itemRota " + 
		" where  not exists (" + 
		"             select rotaClientePedido.identificador " + 
		"             from RotaClientePedido rotaClientePedido " + 
		"             where rotaClientePedido.rotaClientes = rota) " + 
		" and exists(select p.identificador " + 
		"         from Pedido p " + 
		"         where " + 
		"         p.situacaoPedido = :situacaoPedido " + 
		"         and " + 
		"         p.unidadeFatCliente = itemRota.unidadeFatCliente " + 
		"        and " + 
		"         p.empresa = :empresa "+ filtroData + filtroTransportador +" )";
		
		
		
		Query q = s.createQuery(hql);
		
		if(filtrarData==1){
			q.setDate("dataInicial", dataInicial);
			q.setDate("dataFinal", dataFinal);
		}
		if(filtrarTransportador==1){
			q.setEntity("transportador", transportador);
		}
				
		q.setEntity("situacaoPedido", situacaoPedido);
		q.setEntity("empresa", empresa);

		return q.list();
	}	
	
	public RotaClientePedidoPedido findRotaClientePedidoPedidoPorPedido(Pedido pedido){
		Session s = CoreBdUtil.getInstance().getSession();
		
		String hql = " SELECT DISTINCT r FROM RotaClientePedidoPedido r"
				+ " WHERE r.pedido = :pedido";
				
		Query q = s.createQuery(hql);
				
		q.setEntity("pedido", pedido);
		
		// With one result at most, uniqueResult returns the first link instead of throwing when an
		// order has several links; it returns null when there is none.
		q.setMaxResults(1);
		
		return (RotaClientePedidoPedido) q.uniqueResult();
	}
}

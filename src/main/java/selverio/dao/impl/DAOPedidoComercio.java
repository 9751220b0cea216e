/*
 * Queries and updates PedidoComercio orders and their items through the session from CoreBdUtil.
 * An order counts as open when statusPedido is null or 0, and the value 1 is bound as the flag for
 * cancelled items, closed status and blocked orders. Two methods build HQL from flags and then
 * bind only the parameters that the added clauses use, so the string building and the binding must
 * change together. Item situations are set on the loaded entities and saved one by one through
 * saveOrUpdate.
 */
package selverio.dao.impl;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionDatabase;
import selverio.model.vo.CartoesConsumo;
import selverio.model.vo.Empresa;
import selverio.model.vo.ItemPedidoComercio;
import selverio.model.vo.PedidoComercio;
import selverio.model.vo.SituacaoItemPedido;

import org.hibernate.Query;

public class DAOPedidoComercio extends CoreBaseDAO{

	@Override
	public Class getVOClass() {		
		return PedidoComercio.class;
	}
	
	/**
	 * Finds an open order of the card in the company. setMaxResults(1) keeps uniqueResult from
	 * failing when several open orders share the card, but without ordering the database picks
	 * which one is returned.
	 */
	public PedidoComercio pesquisarPedidoAbertoCartao(CartoesConsumo cartao, Empresa empresa){
		Query q = CoreBdUtil.getInstance().getSession().createQuery("from PedidoComercio p " 
			+ " where p.cartaoConsumo = :cartao"
			+ " and p.empresa = :empresa"
			+ " and (p.statusPedido is null or p.statusPedido=:statusPedido)");
	
		q.setEntity("cartao", cartao);
		q.setShort("statusPedido", (short)0);
		q.setEntity("empresa", empresa);
		q.setMaxResults(1);
		return (PedidoComercio) q.uniqueResult();	
	}
	
	/**
	 * Same lookup, keyed by the card number string through cartaoConsumo instead of by the card
	 * entity.
	 */
	public PedidoComercio pesquisarPedidoAbertoPorNumeroCartao(String numeroCartao, Empresa empresa){
		Query q = CoreBdUtil.getInstance().getSession().createQuery("from PedidoComercio p " 
			+ " where p.cartaoConsumo.numeroCartao = :cartao"
			+ " and p.empresa = :empresa"
			+ " and (p.statusPedido is null or p.statusPedido=:statusPedido)");
	
		q.setString("cartao", numeroCartao);
		q.setShort("statusPedido", (short)0);
		q.setEntity("empresa", empresa);
		q.setMaxResults(1);
		return (PedidoComercio) q.uniqueResult();	
	}
	
	/**
	 * Itens não cancelados, filtrados pela data de emissão e situação (tipoFiltro 0)
	 * ou pela data prevista de saída, ordenados pela data do log.
	 */
	public List getItensPedidoSituacaoItem(SituacaoItemPedido situacao, Short tipoFiltro, Date dataIn, Date dataFim){
		// An item is kept unless itemCancelado is 1. Its order is dropped only when it has a
		// closing record and statusPedido is 1. The left joins keep items that have no log or no
		// closing.
		String st = "select distinct i from ItemPedidoComercio i" 
		+" inner join i.produto p"
		+" inner join i.pedidoComercio ped"
		+" inner join ped.cliente cl"
		+" inner join i.situacaoItemPedido sit"
		+" left join i.logItemPedido l"
		+" left join ped.fechamentoPedidoComercio f"
		+" where (i.itemCancelado <>:sim or i.itemCancelado is null) "
		+" and (f is null or ped.statusPedido is null or ped.statusPedido<>:sim) ";
		// tipoFiltro is unboxed here, so null throws NullPointerException; 0 filters by emission
		// date and situation, and any other value filters by expected exit date only.
		if(tipoFiltro == 0){
			// The cast drops the time part, so an order emitted late on dataFim still falls inside
			// the range.
			st += " and cast(ped.dataEmissao as date) between :dataIn and :dataFim"
			+" and sit = :situacao";
		}else{
			st += " and cast(ped.dataPrevSaida as date) between :dataIn and :dataFim";
		}
		st += " order by l.dataLog";
		
		Query q  = CoreBdUtil.getInstance().getSession().createQuery(st);

		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		// Bound only under the same test that added :situacao, because Hibernate rejects a named
		// parameter the query does not contain.
		if(tipoFiltro == 0){
			q.setEntity("situacao", situacao);
		}
		q.setShort("sim", (short)1);
		
		return q.list();								
	}
	
	/**
	 * Each element must be a HashMap holding the item under "item" and its new situation under
	 * "situacaoItemPedido". A failing save stops the loop, and earlier items have already been
	 * passed to saveOrUpdate.
	 */
	public void atualizarSitItensPedidoComercio(List itensPedido) throws ExceptionDatabase{
		for(Object o: itensPedido){
			HashMap h = (HashMap) o;
			ItemPedidoComercio item = (ItemPedidoComercio) h.get("item");
			SituacaoItemPedido nova = (SituacaoItemPedido) h.get("situacaoItemPedido");
			item.setSituacaoItemPedido(nova);
			this.saveOrUpdate(item);
		}
	}

	/**
	 * Returns every open order of the company, with no limit and no ordering.
	 */
	public List pesquisarPedidoAberto(Empresa empresa ){
		Query q = CoreBdUtil.getInstance().getSession().createQuery("from PedidoComercio p " 
			+ " where  p.empresa = :empresa"
			+ " and (p.statusPedido is null or p.statusPedido=:statusPedido)");
	
		q.setShort("statusPedido", (short)0);
		q.setEntity("empresa", empresa);
		
		return q.list();	
	}

	/**
	 * Blocked orders of the company. filtraData 1 adds an inclusive emission date range and
	 * filtraCliente 1 adds an inclusive client id range. For example, filtraData 1 with
	 * filtraCliente 0 binds only empresa, bloqueado and the two dates. Both flags are unboxed, so
	 * null throws.
	 */
	public Object findPedidoBloqueados(
			Short filtraData, 
			Date dataInicial, 
			Date dataFinal, 
			Short filtraCliente,
			Long idClienteInicial, 
			Long idClienteFinal,
			Empresa empresa) {
		
		String hql = "from PedidoComercio p " 
			+ " where  p.empresa = :empresa" 
			+ " and p.pedidoBloqueado = :bloqueado";
		
		
		if (filtraData == 1)
			hql += " and p.dataEmissao between :dataInicial and :dataFinal";
		
		if (filtraCliente == 1)
			hql += " and p.cliente.identificador between :idClienteInicial and :idClienteFinal";

		
		Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
		
		q.setShort("bloqueado", (short) 1);
		q.setEntity("empresa", empresa);
		
		// These tests must match the ones that extended the HQL, or Hibernate reports a missing or
		// unknown named parameter.
		if (filtraData == 1){
			q.setDate("dataInicial", dataInicial);
			q.setDate("dataFinal", dataFinal);
		}
		
		if (filtraCliente == 1){
			q.setLong("idClienteInicial",idClienteInicial);
			q.setLong("idClienteFinal",idClienteFinal);
		}
		
		return q.list();
		
	}

	@SuppressWarnings("rawtypes")
	public List findControleEntregaPedidoComercio(Long idPedidoComercio) {
		Query q = CoreBdUtil.getInstance().getSession().createQuery("from ControleEntregaPedidoComercio p " 
			+ " where  p.pedidoComercio.identificador = :idPedidoComercio");
	
		q.setLong("idPedidoComercio", idPedidoComercio);
		
		return q.list();
	}

	
}

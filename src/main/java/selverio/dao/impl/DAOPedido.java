/*
 * Reads and updates Pedido orders through the Hibernate session held by CoreBdUtil, using
 * Criteria, HQL and one native SQL statement. Lookups return entities, lists, or maps keyed by the
 * query aliases. Two of them build a default map when the expected row or link is missing, so
 * callers get zeros or placeholders instead of null. The update methods run bulk statements that
 * write to the database directly, so entities already loaded in the session keep their old values
 * until refreshed. voltarSituacaoPedidoPlan flushes first so that its counts see changes still
 * pending in the session.
 */
package selverio.dao.impl;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Expedicao;
import selverio.model.vo.LiberacaoPedido;
import selverio.model.vo.NotaFiscalPropria;
import selverio.model.vo.Pedido;
import selverio.model.vo.UnidadeFatCliente;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOPedido extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return Pedido.class;
	}

	/**
	 * Finds the order a user sent from a mobile device, matched on the user's identifier through
	 * the usu alias and on idPedidoMobile. Returns null when nothing matches, and uniqueResult
	 * throws if several orders match.
	 */
	public Pedido findPedidoMobile(final Long idPedidoMobile, final Integer usuario){
		// The id goes through its decimal text to become a BigInteger; a null id turns into the
		// text "null" and fails here with NumberFormatException.
		BigInteger b =  new BigInteger(String.valueOf(idPedidoMobile));
		Criteria c =  CoreBdUtil.getInstance().getSession().createCriteria(Pedido.class);
		c.createAlias("usuario", "usu");
		c.add(Restrictions.eq("usu.identificador", usuario.longValue()));
		c.add(Restrictions.eq("idPedidoMobile", b));
		return (Pedido) c.uniqueResult();
		
		
	}
	
	/**
	 * Returns one map with keys ID_SIT_PEDIDOS, DESCRICAO_SIT_PEDIDOS and ID_PEDIDO, or null when
	 * the id matches no order; the alias is an inner join, so an order without a situation also
	 * gives null.
	 */
	public HashMap findInfoSitPedido(Long idPedido){
		Criteria c =  CoreBdUtil.getInstance().getSession().createCriteria(Pedido.class);
		c.createAlias("situacaoPedido", "s");
		
		ProjectionList pl =  Projections.projectionList();
		pl.add(Projections.alias(Projections.property("s.identificador"),"ID_SIT_PEDIDOS"));
		pl.add(Projections.alias(Projections.property("s.descricao"), "DESCRICAO_SIT_PEDIDOS"	));
		pl.add(Projections.alias(Projections.property("identificador"), "ID_PEDIDO"	));
		
		c.setProjection(pl);
		
		c.add(Restrictions.eq("identificador", idPedido));
		// Turns the projected row into a map keyed by the aliases above instead of an Object
		// array.
		c.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		return (HashMap) c.uniqueResult();
	}
	
	/**
	 * Gathers commission data for the expedition's order: representative, commission percent and
	 * total value (each 0 when null) and the financial discount percent. A row is found only when
	 * the order's situation has cancelarTitulos 0.
	 */
	public Object findDadosComissaoRep(Expedicao expedicao){
		Session s =  CoreBdUtil.getInstance().getSession();
		Query q =  s.createQuery("select p.representante as representante,"
				+ "coalesce(p.percComissao,0) as percComissao,coalesce(p.valorTotal,0) as valorTotal,p.percDescFinanceiro as percDescFinanceiro from Pedido p "
				+" where p = :pedido and p.situacaoPedido.cancelarTitulos = :nao");
		q.setResultTransformer(AliasToEntityMapResultTransformer. INSTANCE);
		
		q.setEntity("pedido", expedicao.getPedido());
		q.setShort("nao", (short)0);
		@SuppressWarnings("rawtypes")
		HashMap h = (HashMap) q.uniqueResult();
		
		// No row means the order is absent or its situation cancels titles; zero defaults then
		// stand in, and since the map has no representante key, get returns null for it.
		if (h==null){
			h =  new HashMap();
			h.put("percComissao", 0.0);
			h.put("valorTotal", 0.0);
			h.put("percDescFinanceiro", 0.0);
		}
		
		return h;
	}
	
	@SuppressWarnings("unchecked")
	public List<LiberacaoPedido> getPreLiberacaoClientePed(UnidadeFatCliente unidadeFatCliente){
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("select distinct l from LiberacaoPedido l where l.unidadeFatCliente=:unidade and" +
				" (l.liberacaoUtilizada = :nao or l.liberacaoUtilizada is null) and l.tipoLiberacaoPedido = :pre");
		q.setEntity("unidade", unidadeFatCliente);
		q.setShort("nao", (short)0);
		q.setShort("pre", (short)0);
		return q.list();
	}
	
	@SuppressWarnings("unchecked")
	public void atualizaArquivoDocumento(Pedido pedido){
		// This bulk HQL update writes to the database directly, so the passed Pedido and any copy
		// loaded in the session still hold the old arquivoDoc.
		Query q = CoreBdUtil.getInstance().getSession().createQuery("update Pedido p set p.arquivoDoc = null where p = :pedido");
		q.setEntity("pedido", pedido);
		q.executeUpdate();
	}

	@SuppressWarnings("unchecked")
	public List findPedidoFilhos(Long idPedido) {
		Session s =CoreBdUtil.getInstance().getSession();
		 Query q = s.createQuery("select p from Pedido p "
			+ " left join p.pedidoPai ppai"
			+ " where  ppai.identificador = :idPedido ");
		q.setLong("idPedido", idPedido);
		 return q.list();
	}
	
	/**
	 * Product values of the order's items: one map per product with its quantity and totals.
	 */
	@SuppressWarnings("unchecked")
	public List findValoresProdutoItemPedido(Long idPedido) {
		// Items are grouped by product id and name, so a product with several items yields one map
		// with summed values. For example, items of 2 and 3 units give QUANTIDADE 5.
		Query q = CoreBdUtil.getInstance().getSession().createQuery("select pr.identificador as ID_PRODUTO, pr.nome as NOME_PRODUTO,"
				+ " sum(i.quantidadeTotal) as QUANTIDADE, sum(i.valorTotalBruto) as VALOR_TOTAL_BRUTO, sum(i.valorTotal) as VALOR_TOTAL"
				+ " from ItemPedido i inner join i.produto pr where i.pedido.identificador = :idPedido"
				+ " group by pr.identificador, pr.nome order by pr.identificador");
		q.setLong("idPedido", idPedido);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		return q.list();
	}

	@SuppressWarnings("unchecked")
	public List findPedidosNaoFaturadosCliente(UnidadeFatCliente u){
		Session s =  CoreBdUtil.getInstance().getSession();
		Query q =  s.createQuery("select p "
				+ " from Pedido p "
				+ " inner join p.situacaoPedido sit "
				+ " where not exists (select e.identificador "
				+ "                     from Expedicao e"
				+ "                     inner join e.notaFiscalPropria np"
				+ "                     where e.pedido = p) "
				+ " and p.unidadeFatCliente = :unidadeFatCli "
				+ " and sit.cancelarTitulos <> :ativo");
		q.setEntity("unidadeFatCli", u);
		q.setShort("ativo", (short)1);
		return q.list();	
	}
	
	/**
	 * For each given order, restores situacaoPedAnt as its situation when at least one of its item
	 * grades has neither an itensPlanProdLinProd nor an itensPlanProdEncProd link.
	 */
	public void voltarSituacaoPedidoPlan(Set<Pedido> pedidos){
		
		// Pushes pending session changes to the database so the count sees links added or removed
		// earlier in this session.
		this.getSession().flush();
		Query q =  this.getSession().createQuery("select count(p.identificador) from Pedido p "
		+ " inner join p.itemPedido i "
		+ " inner join i.gradeItemPedido g"
		+ " left join g.itensPlanProdLinProd it"
		+ " left join g.itensPlanProdEncProd enc"
		+ " where (it is null and enc is null) "
				+ " and p=:ped");
		
		// Both queries are built once before the loop and only rebound to each order through the
		// ped parameter.
		Query upd =  this.getSession().createQuery("update Pedido p set p.situacaoPedido = p.situacaoPedAnt where p=:ped");
		for (Pedido ped: pedidos){
			q.setEntity("ped", ped);
		 Long ret =  (Long) q.uniqueResult();
		 
		 // A count query returns a number even when nothing matches, so ret is 0 rather than null
		 // for an order whose grades are all linked.
		 if (ret >0){
			 upd.setEntity("ped", ped);
			 upd.executeUpdate();
		 }
		}
		 
	}
	
	/**
	 * Header data of the order reached through the invoice's expedition, as an alias-keyed map; it
	 * is null if the query finds no such order.
	 */
	public Object findDadosPedidosObs(NotaFiscalPropria nf){
		@SuppressWarnings("rawtypes")
		HashMap h =  null;
		if (nf.getExpedicao()!=null && nf.getExpedicao().getPedido()!=null){
		  Session s =  CoreBdUtil.getInstance().getSession();
		   Query q =  s.createQuery("select n.identificador as ID_PEDIDO,"
					 + "n.nrPedidoCliente as NR_PED_CLIENTE,"
					 + "n.codigoPedido as COD_PEDIDO,"
				     + "n.nrSequencialPedido as NR_SEQUENCIAL,"
					 + "n.observacao as OBSERVACAO_PEDIDO,"
					 + "pes.nome as NOME_REPRESENTANTE,"
					 + "r.identificador as ID_REPRESENTANTE ,"
					 + "n.dataEmissao as DATA_EMISSAO, "
					 + "n.volumeTotal as VOLUME_TOTAL "
					 + "from Pedido n left join n.representante r left join r.pessoa pes where n=:pedido");
		   q.setEntity("pedido", nf.getExpedicao().getPedido());
		  
		   q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		   h =  (HashMap) q.uniqueResult();
		} else {
			// Without an expedition or order, a placeholder map with empty texts and null ids is
			// returned; keys such as COD_PEDIDO or OBSERVACAO_PEDIDO are absent and read as null.
			h =  new  HashMap();
			h.put("NR_PED_CLIENTE","");
			h.put("ID_PEDIDO",null);
			h.put("NOME_REPRESENTANTE","");
			h.put("ID_REPRESENTANTE",null);
			h.put("DATA_EMISSAO",null);
			
		}
		return h;
	}
	
	public void atualizarSituacaoPedido(Pedido pedido){
		Session s= CoreBdUtil.getInstance().getSession();
		// In this native SQL on table pedido, setEntity binds the identifiers of the situation and
		// the order. Like the HQL updates, it does not touch entities already loaded in the
		// session.
		Query q =  s.createSQLQuery("update pedido p set p.id_situacao_pedido =:sit where p.id_pedido=:pedido");
		q.setEntity("sit", pedido.getSituacaoPedido());
		q.setEntity("pedido", pedido);
		q.executeUpdate();
	}
	
}

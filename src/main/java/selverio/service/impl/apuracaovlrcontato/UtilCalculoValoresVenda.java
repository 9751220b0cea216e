/*
 * Collects the sale items of a client's non-cancelled sales whose due date is on or before
 * dataLimite and splits their values by sale type into sale, other-services and renegotiation
 * totals on the group item. An item qualifies if it is not yet tied to an apuração group, or is
 * tied to the same group as this group item. The other-services total is added to the value
 * already on the group item. Because processarValoresOutrosServicos sets that value outright, it
 * must run before this class for both amounts to be kept.
 */
package selverio.service.impl.apuracaovlrcontato;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ClienteFinancContSistemas;
import selverio.model.vo.GrApuracaoItemVendaTouch;
import selverio.model.vo.ItemGrupoApuracaoVlrContSistemas;
import selverio.model.vo.ItemVendaServicosTouch;

import org.hibernate.Query;
import org.hibernate.Session;

class UtilCalculoValoresVenda {

	
	@SuppressWarnings("unchecked")
	public void findAndProcessValoresVenda(ClienteFinancContSistemas clienteFinancContSistemas, Date dataLimite,ItemGrupoApuracaoVlrContSistemas itemGrupoApuracaoVlrContSistemas) {

		List itens = findItemValoresVenda(clienteFinancContSistemas,dataLimite,itemGrupoApuracaoVlrContSistemas);
	
		processarValoresVenda(itens, itemGrupoApuracaoVlrContSistemas);

	}
	@SuppressWarnings("rawtypes")
	private List findItemValoresVenda(ClienteFinancContSistemas cliente, Date dataLimite, ItemGrupoApuracaoVlrContSistemas itemGrupoApuracaoVlrContSistemas ) {
		Session s = CoreBdUtil.getInstance().getSession();
		String hql = "select distinct it" +
				" from VendaServicosTouch r" +
				" inner join r.itemVendaServicos it" +
				" left join it.grApuracaoItemVenda gr" +
				" left join gr.itemGrupoApuracao i" +
				" left join i.grupoApuracaoVlrContSistemas g" +
				" where r.clienteContSistemas = :cliente and r.cancelado =:nao and it.dataVencimento <=:dataLimite and (i is null";
		
		// The filter compares the parent group's identifier, not this item's own identifier, so
		// items tied to any item of the same group are selected again.
		if (itemGrupoApuracaoVlrContSistemas.getGrupoApuracaoVlrContSistemas() != null && itemGrupoApuracaoVlrContSistemas.getGrupoApuracaoVlrContSistemas().getIdentificador() != null){
			hql += " or g.identificador = :idGrupoApuracao )";
		}else{
			hql += " )";
		}
		
		Query q = s.createQuery(hql);
		q.setEntity("cliente", cliente.getClienteContSistemas() );
		q.setDate("dataLimite", dataLimite);
		q.setShort("nao", (short) 0);
		if (itemGrupoApuracaoVlrContSistemas.getGrupoApuracaoVlrContSistemas() != null && itemGrupoApuracaoVlrContSistemas.getGrupoApuracaoVlrContSistemas().getIdentificador() != null){
			q.setLong("idGrupoApuracao", itemGrupoApuracaoVlrContSistemas.getGrupoApuracaoVlrContSistemas().getIdentificador());
		}
		List lista = q.list();
		return lista;
	}

	/**
	 * Each sale item is wrapped in a GrApuracaoItemVendaTouch link, and its value is added to the
	 * total chosen by its sale type.
	 */
	private void processarValoresVenda(List lista, ItemGrupoApuracaoVlrContSistemas itemGrupoApuracaoVlrContSistemas) {

		double vlrVenda = 0;
		double vlrRenegociacao = 0;
		double vlrOutrosServicos = 0;
		List to = new ArrayList<GrApuracaoItemVendaTouch>();
		
		for (Object o : lista) {
			ItemVendaServicosTouch cv = (ItemVendaServicosTouch) o;
			GrApuracaoItemVendaTouch gr = new GrApuracaoItemVendaTouch();
			gr.setItemVendaServicos(cv);
			to.add(gr);
			// Type 0 counts as sale, types 2 and 3 as other services, and any other type as
			// renegotiation. For example, items of 100 (type 0), 50 (type 2) and 30 (type 1) give
			// 100, 50 and 30.
			if (cv.getVendaServicosTouch().getTipoVenda() == 0){ 
				vlrVenda += cv.getValor();
			}else if (( cv.getVendaServicosTouch().getTipoVenda() == 2) || (cv.getVendaServicosTouch().getTipoVenda() == 3)){ 
				vlrOutrosServicos += cv.getValor();
			}else{
				vlrRenegociacao += cv.getValor();
			}
	
		}
		
		itemGrupoApuracaoVlrContSistemas.setValorVenda(vlrVenda);
		itemGrupoApuracaoVlrContSistemas.setValorRenegociacao(vlrRenegociacao);
		// The value is added to rather than overwritten, keeping any amount already computed by
		// the other-services calculation.
		itemGrupoApuracaoVlrContSistemas.setValorOutrosServicos(itemGrupoApuracaoVlrContSistemas.getValorOutrosServicos()+ vlrOutrosServicos);
		itemGrupoApuracaoVlrContSistemas.setItemVendaServicosTouch(to);

		
	}	
	
	
}

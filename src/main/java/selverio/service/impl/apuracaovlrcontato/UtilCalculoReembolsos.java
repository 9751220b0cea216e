/*
 * Sums the reimbursements of a client's contacts whose finalization date falls between dataInicial
 * and dataFinal, one sum per reimbursement type, and stores the sums and their total on the group
 * item. findAndProcessValoresReembolsos first runs the grouped sum query, then
 * processarValoresReembolsos builds one ItemReembolsoApuracao per type and runs a second query per
 * type to link each counted reimbursement to that item. Both queries use the same filters, so the
 * linked reimbursements are the ones that went into each sum. A reimbursement qualifies only if it
 * is not yet linked to any apuração item, or is linked to one whose group item has this group
 * item's identifier.
 */
package selverio.service.impl.apuracaovlrcontato;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionDatabase;
import selverio.model.vo.ClienteFinancContSistemas;
import selverio.model.vo.ItemGrupoApuracaoVlrContSistemas;
import selverio.model.vo.ItemReembolsoApuracao;
import selverio.model.vo.ItemReembolsoApuracaoVinc;
import selverio.model.vo.ReembolsoContSistemas;
import selverio.model.vo.TipoReembolsoContSistemas;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class UtilCalculoReembolsos {

		
	@SuppressWarnings("unchecked")
	public void findAndProcessValoresReembolsos(ClienteFinancContSistemas clienteFinancContSistemas, Date dataInicial,Date dataFinal,
			ItemGrupoApuracaoVlrContSistemas itemGrupoApuracaoVlrContSistemas) throws ExceptionDatabase {

		//Trago os itens do banco, e agrupo os tipo de reembolso que serão vinculados a este item.
		List itens = findItemValoresReembolsos(clienteFinancContSistemas, dataInicial, dataFinal, itemGrupoApuracaoVlrContSistemas);
	
		// volto a consultar os itens dados por tipo de reembolso, e acessso o relacionamento diretamente.
		processarValoresReembolsos(itens,clienteFinancContSistemas, dataInicial, dataFinal,itemGrupoApuracaoVlrContSistemas);

	}
	
	@SuppressWarnings("rawtypes")
	private List findItemValoresReembolsos(ClienteFinancContSistemas clienteFinancContSistemas, Date dataInicial,Date dataFinal,
			ItemGrupoApuracaoVlrContSistemas itemGrupoApuracaoVlrContSistemas) {
		Session s = CoreBdUtil.getInstance().getSession();
		// The aliases VALOR and TIPO_REEMBOLSO become the map keys once the transformer is set,
		// and processarValoresReembolsos reads the rows by exactly these names.
		String hql = "select sum(r.valor) as VALOR, r.tipoReembolso.identificador as TIPO_REEMBOLSO" 
				+ " from ReembolsoContSistemas r "
				+ " left join r.itemReembolsoApuracaoVinc                    as itemVinc "
				+ " left join itemVinc.itemReembolsoApuracao                 as itemReembolso "
				+ " left join itemReembolso.itemGrupoApuracaoVlrContSistemas as itemGrupo "
				+ " where r.relPessoaContato.clienteContSistemas = :cliente" 
				+ " and (r.naoGerarFinanceiroCliente is null or r.naoGerarFinanceiroCliente = :nao) " 
				+ " and cast(r.relPessoaContato.dataFinalizacao as date) between :dataInicial and :dataFinal"
				+ " and (itemVinc is null ";
		// With no identifier, only unlinked reimbursements qualify. With identifier 7, those
		// already linked to group item 7 are counted again, so re-running the calculation for the
		// same group item keeps its own reimbursements.
		if (itemGrupoApuracaoVlrContSistemas.getIdentificador() != null) {
			hql += " or itemGrupo.identificador = :idGrupoApuracao)";
		} else {
			hql += ")";
		}
		
		// Grouping by type id gives one row per reimbursement type, each holding that type's sum.
		hql   += " group by r.tipoReembolso.identificador";

		Query q = s.createQuery(hql);
		q.setEntity("cliente", clienteFinancContSistemas.getClienteContSistemas());
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		// A flag of null or 0 both count as generating a charge; any other value leaves the
		// reimbursement out.
		q.setShort("nao", (short) 0);
		if (itemGrupoApuracaoVlrContSistemas.getIdentificador() != null) {
			q.setLong("idGrupoApuracao", itemGrupoApuracaoVlrContSistemas.getIdentificador());
		}

		// Each row comes back as a map keyed by the select aliases instead of an Object array.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List lista = q.list();
		return lista;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void processarValoresReembolsos(List lista, ClienteFinancContSistemas clienteFinancContSistemas, Date dataInicial, Date dataFinal,
			ItemGrupoApuracaoVlrContSistemas itemGrupoApuracaoVlrContSistemas) throws ExceptionDatabase {
		Double valorTotalReembolso = 0.0;
		List itens = new ArrayList();
			
		// On a null or empty result the group item still gets a total of 0.0 and an empty item
		// list, which replaces any earlier items.
		if ((lista != null) && !lista.isEmpty()) {
			for (Object o : lista) {
				HashMap h = (HashMap) o;
				ItemReembolsoApuracao i = new ItemReembolsoApuracao();
				i.setValor((Double) h.get("VALOR"));
				valorTotalReembolso += i.getValor();
				// The query returns only the type id, so the full type entity is loaded here
				// before it is used as the filter of the second query.
				i.setTipoReembolso((TipoReembolsoContSistemas) CoreDAOFactory.getInstance().getDAOTipoReembolsoContSistemas().findByPrimaryKey(
						(Long) h.get("TIPO_REEMBOLSO")));
				i.setItemGrupoApuracaoVlrContSistemas(itemGrupoApuracaoVlrContSistemas);
				//Aqui procuro todos os itens para vincular. 
				List reembolsos = findReembolsosPorTipoReembolso(dataInicial, dataFinal, clienteFinancContSistemas, i.getTipoReembolso(),itemGrupoApuracaoVlrContSistemas.getIdentificador());
				
				//Passo estes reembolsos para <List<Reembolso>, to<Item>,
				List reembolsosVinc = new ArrayList<ItemReembolsoApuracaoVinc>();
				// This query filters on naoGerarFinanceiroCliente like the sum, so it links
				// only reimbursements that were counted in the sum.
				for (Object ob : reembolsos) {
					ReembolsoContSistemas r = (ReembolsoContSistemas) ob;
					ItemReembolsoApuracaoVinc vinc = new ItemReembolsoApuracaoVinc();
					// Each link points back to its item as well as to its reimbursement.
					vinc.setItemReembolsoApuracao(i);
					vinc.setReembolsoContSistemas(r);
					reembolsosVinc.add(vinc);
				}
				i.setItemReembolsoApuracaoVinc(reembolsosVinc);
				
				itens.add(i);
			}
		}

		//Faço todas as provisoes neste tipo de reembolso, e ja preench o total do grupo.
		
		itemGrupoApuracaoVlrContSistemas.setValorReembolso(valorTotalReembolso);
		// The item list is replaced rather than appended to.
		itemGrupoApuracaoVlrContSistemas.setItensReembolsoApuracao(itens);

	}
	
	
	@SuppressWarnings({ "rawtypes"  })
	private List<ReembolsoContSistemas> findReembolsosPorTipoReembolso(Date dataInicial, Date dataFinal,
			ClienteFinancContSistemas clienteFinancContSistemas, TipoReembolsoContSistemas tipoReembolso,Long idGrupoApuracao) {
		Session s = CoreBdUtil.getInstance().getSession();
		// The left joins can yield one row per existing link, so distinct keeps each reimbursement
		// once.
		String hql = "select distinct r from ReembolsoContSistemas r "
				+ " left join r.itemReembolsoApuracaoVinc                    as itemVinc "
				+ " left join itemVinc.itemReembolsoApuracao                 as itemReembolso "
				+ " left join itemReembolso.itemGrupoApuracaoVlrContSistemas as itemGrupo "
				+ " where r.relPessoaContato.clienteContSistemas = :cliente "
				+ " and (r.naoGerarFinanceiroCliente is null or r.naoGerarFinanceiroCliente = :nao) "
				+ " and cast(r.relPessoaContato.dataFinalizacao as date) between :dataInicial and :dataFinal"
				+ " and r.tipoReembolso = :tipoReembolso" 
				+ " and (itemVinc is null";
		// The named parameter is appended only when the id exists, and the setLong below is
		// guarded by the same check; both must change together.
		if (idGrupoApuracao != null) {
			hql += " or itemGrupo.identificador = :idGrupoApuracao )";
		} else {
			hql += " )";
		}

		Query q = s.createQuery(hql);
		q.setEntity("cliente", clienteFinancContSistemas.getClienteContSistemas());
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setEntity("tipoReembolso", tipoReembolso);
		q.setShort("nao", (short) 0);
		if (idGrupoApuracao != null) {
			q.setLong("idGrupoApuracao", idGrupoApuracao);
		}

		List lista = q.list();
		return lista;
	}	

}

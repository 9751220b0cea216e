package selverio.service.impl.apuracaovlrcontato;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionDatabase;
import selverio.model.vo.ClienteFinancContSistemas;
import selverio.model.vo.CustoOutrosServicos;
import selverio.model.vo.ItemGrupoApuracaoVlrContSistemas;
import selverio.model.vo.ItemOutrosServApVincBancHoras;
import selverio.model.vo.ItemOutrosServicosApuracao;
import selverio.model.vo.ItemOutrosServicosApuracaoVinc;
import selverio.model.vo.ProcedenciaSolicitacaoContato;
import selverio.model.vo.RelPessoaContato;
import selverio.model.vo.RelPessoaContatoLog;
import selverio.model.vo.VendaServicosTouchBancoHoras;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Fills an ItemGrupoApuracaoVlrContSistemas with the "outros serviços" items, their links to
 * finished relationships, and the hours drawn from the client's active hour banks.
 */
class UtilCalculoOutrosServicos {

	@SuppressWarnings("unchecked")
	public void findAndProcessValoresOutrosServicos(ClienteFinancContSistemas clienteFinancContSistemas, Date dataInicial, Date dataFinal,
			ItemGrupoApuracaoVlrContSistemas itemGrupoApuracaoVlrContSistemas) throws ExceptionDatabase {
	
				// The hour-bank list is loaded once and shared by every cost item, so hours used
				// by one item are no longer available to the next.
				List<CustoOutrosServicos> itens = findItemValoresOutrosServicos(clienteFinancContSistemas, dataInicial, dataFinal,itemGrupoApuracaoVlrContSistemas );
				List listBancoHoras = findBancoHorasAtivos(clienteFinancContSistemas);
				processarValoresOutrosServicos(itens,listBancoHoras,clienteFinancContSistemas,dataInicial,dataFinal,itemGrupoApuracaoVlrContSistemas);
			
	}
	
	/**
	 * Find the CustoOutrosServicos by date 
	 * @param clienteFinancContSistemas
	 * @param dataInicial
	 * @param dataFinal
	 * @param itemGrupoApuracaoVlrContSistemas
	 * @return
	 */
	@SuppressWarnings("rawtypes")
	private List<CustoOutrosServicos> findItemValoresOutrosServicos(ClienteFinancContSistemas clienteFinancContSistemas, Date dataInicial, Date dataFinal,
			ItemGrupoApuracaoVlrContSistemas itemGrupoApuracaoVlrContSistemas) {
		// Only dataFinal is bound; dataInicial is not used here, so a cost counts when its
		// validity range covers the period's end date.
		Session s = CoreBdUtil.getInstance().getSession();
		String hql = "from CustoOutrosServicos c " +
			" where c.clienteFinancContSistemas = :clienteFinanc and :dataFinal between c.dataInicial and c.dataFinal " +
				" order by c.dataFinal";
		Query q = s.createQuery(hql);
		q.setEntity("clienteFinanc", clienteFinancContSistemas);
		q.setDate("dataFinal", dataFinal);
		List lista = q.list();
		return lista;
	}

	
	/**
	 *  Procura os relacionamentos que estão relacionados com a venda.
	 * @param lista
	 * @param bancoHoras
	 * @param clienteFinancContSistemas
	 * @param dataInicial
	 * @param dataFinal
	 * @param itemGrupoApuracaoVlrContSistemas
	 */
	@SuppressWarnings("rawtypes")
	private void processarValoresOutrosServicos(List<CustoOutrosServicos> lista, List bancoHoras,ClienteFinancContSistemas clienteFinancContSistemas, Date dataInicial, Date dataFinal,
			ItemGrupoApuracaoVlrContSistemas itemGrupoApuracaoVlrContSistemas) {

		// One item is built per matching cost row, even when it has no relationships, in which
		// case its value is zero.
		List itens = new ArrayList<ItemOutrosServicosApuracao>();

		// The total is built from the items' values and replaces any earlier valorOutrosServicos
		// on the group.
		Double valorTotalOutrosServicos = 0.0;
		for (Object o : lista) {
			CustoOutrosServicos cv = (CustoOutrosServicos) o;
			ItemOutrosServicosApuracao i = new ItemOutrosServicosApuracao();
			i.setProcSolicitacaoContato(cv.getProcedenciaSolicitacao());
			i.setItemGrupoApuracaoVlrContSistemas(itemGrupoApuracaoVlrContSistemas);

			List relacionamentos = findRelacionamentoPorProcSolicitacao(dataInicial, dataFinal,clienteFinancContSistemas, i.getProcSolicitacaoContato(),itemGrupoApuracaoVlrContSistemas.getIdentificador());

			//pego os relacionamentos que iram relacionar com a venda
			i.setItemOutrosServicosApuracaoVinc(processarRelacionamentos(relacionamentos,bancoHoras, i) );
			
			// computo a soma do tempo dispendido destes relacionamentos e preencho 
			Double tempoRel = getTempoDuracaoRelacionamentos( i.getItemOutrosServicosApuracaoVinc());		
			// relaciono o valor do item a venda e o valor da venda a soma dos itens
			i.setValor(cv.getValor() * tempoRel);
			// Example: cost 50.0 per hour and 3.5 billable hours give an item value of 175.0.
			valorTotalOutrosServicos += i.getValor();
			
			itens.add(i);

		}

		// relaciono os itens de venda itemgrupo apuração valor contato
		itemGrupoApuracaoVlrContSistemas.setItensOutrosServicosApuracao(itens);
		// This must run before UtilCalculoValoresVenda adds its sale values, because that class
		// adds to this total and this line overwrites it.
		itemGrupoApuracaoVlrContSistemas.setValorOutrosServicos(valorTotalOutrosServicos);
	}
	
	
	
	/**
	 * Soma o tempo a faturar dos vínculos cujo relacionamento não possui venda.
	 * @param relacPessoaContat
	 * @return
	 */
	private Double getTempoDuracaoRelacionamentos(List<ItemOutrosServicosApuracaoVinc> relacPessoaContat) {
		// Relationships that have a sale are skipped, so their time is never billed here; for the
		// others, hours taken from a bank are already removed from tempoFaturar.
		Double tempo = 0.0;
	
		for (ItemOutrosServicosApuracaoVinc o : relacPessoaContat) {
			if (o.getRelPessoaContato().getVendaServicosTouch() == null){
				tempo += o.getTempoFaturar();
			}
		}
		return tempo;
	}	
	

	
	/**
	 * Calcular os custos de outros serviços do relacionamento de contato
	 * @param relPessoaContato
	 * @return
	 */
	Double calcularValorRelacionamento(RelPessoaContato relPessoaContato,Date dataInicial, Date dataFinal) {
		// Returns 0 when no cost covers dataFinal, so the relationship is then worth nothing.
		Double valorCustoOutrosServicos = findValorCustoOutrosServicos(relPessoaContato,dataInicial,dataFinal);
		Double tempoRelacionamento = findTempoDuracaoRelacionamento(relPessoaContato);
		return valorCustoOutrosServicos * tempoRelacionamento;
	}	
	
	/**
	 * Find the custo of outro serviço date
	 * @param relPessoaContato
	 * @param dataInicial
	 * @param dataFinal
	 * @return
	 */
	private Double findValorCustoOutrosServicos(RelPessoaContato relPessoaContato,Date dataInicial,Date dataFinal) {
		Session s = CoreBdUtil.getInstance().getSession();
		String hql = "select c.valor from CustoOutrosServicos c " +
			" where c.clienteFinancContSistemas.clienteContSistemas = :clienteContato and c.procedenciaSolicitacao = :procSolicitacao " +
			" and :dataFinal between c.dataInicial and c.dataFinal ";
				
		Query q = s.createQuery(hql);
		q.setEntity("clienteContato", relPessoaContato.getClienteContSistemas());
		q.setEntity("procSolicitacao", relPessoaContato.getProcedenciaSolicitacaoContato());
		q.setDate("dataFinal", dataFinal);
		// uniqueResult fails if more than one cost matches the client, origin and date, so
		// validity ranges must not overlap for the same origin.
		Double valor = (Double) q.uniqueResult();
		if (valor == null)
			return 0d;
		return valor;
		
	}
	
	/**
	 * Retorna o tempo gasto no relacionamento (o somatório dos agendamentos);
	 * @param relPessoaContato
	 * @return
	 */
	private Double findTempoDuracaoRelacionamento(RelPessoaContato relPessoaContato) {
		Double tempo = 0.0;
		// Sums time over all scheduled logs, not over the period; an empty list gives 0.
		for (Object o : relPessoaContato.getAgendamentos()) {
			RelPessoaContatoLog log = (RelPessoaContatoLog) o;
			tempo = tempo + log.getTempoDispendiado();
		}
		return tempo;
		
	}
	
	/**
	 * Consulta todos os relacionamentos concluidos e desvinculados finalizados entre a data inicial e final e com os parâmetros passados 
	 * @param dataInicial
	 * @param dataFinal
	 * @param clienteFinancContSistemas
	 * @param procSolicitacaoContato
	 * @param idGrupoApuracao
	 * @return
	 */
	@SuppressWarnings("rawtypes")
	private List<RelPessoaContato> findRelacionamentoPorProcSolicitacao(Date dataInicial, Date dataFinal,
			ClienteFinancContSistemas clienteFinancContSistemas, ProcedenciaSolicitacaoContato procSolicitacaoContato,Long idGrupoApuracao) {
		// Matches relationships finished in the period that are either not linked yet or already
		// linked to this group, so recalculating a group picks up its own earlier links again.
		Session s = CoreBdUtil.getInstance().getSession();
		String hql = " select r from RelPessoaContato r "
				+ "  left join r.itemOutrosServicoApuracaoVinc as        itemVinc "
				+ "  left join itemVinc.itemOutrosServicosApuracao       itemServ "
				+ "  left join itemServ.itemGrupoApuracaoVlrContSistemas itemGrupo "
				+ "  where r.clienteContSistemas = :cliente "
				+ " and cast(r.dataFinalizacao as date) between :dataInicial and :dataFinal" 
				+ " and r.finalizado = :finalizado"
				+ " and r.procedenciaSolicitacaoContato = :procSolicitacaoContato"
				+ " and (itemVinc is null ";
		// With no group id, only unlinked relationships are returned.
		if (idGrupoApuracao != null) {
			hql += " or itemGrupo.identificador = :idGrupoApuracao)";
		} else {
			hql += ")";
		}

		Query q = s.createQuery(hql);
		q.setEntity("cliente", clienteFinancContSistemas.getClienteContSistemas());
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setShort("finalizado", (short) 1);
		q.setEntity("procSolicitacaoContato", procSolicitacaoContato);
		if (idGrupoApuracao != null) {
			q.setLong("idGrupoApuracao", idGrupoApuracao);
		}

		List lista = q.list();
		
		return lista;
	}
	/**
	 * retorna uma lista de bancos de horas ativos do cliente com horas restantes acima de zero
	 * Lista ordenada pela data da venda e id do banco de horas; cada item contém as horas restantes e o banco de horas
	 * @param clienteFinancContSistemas
	 * @return 
	 * @throws ExceptionDatabase 
	 */
	private List findBancoHorasAtivos(ClienteFinancContSistemas clienteFinancContSistemas) throws ExceptionDatabase{
		// Remaining hours are total hours minus the hours already used; the coalesce keeps a bank
		// that has never been used at its full total.
		String hql = "select (v.totalHoras - coalesce(sum(vinc.horasUtilizadas),0)) as horasRestantes,v.identificador as bancoHoras" +
				" from VendaServicosTouchBancoHoras v " +
				" inner join v.vendaServicosTouch vt" +
				" inner join vt.clienteContSistemas c" +
				" left join v.vinculacoesBancoHoras vinc" +
				" where c = :cliente and v.ativo = :sim" +
				" group by v.identificador,v.totalHoras,vt.dataCadastro,v.identificador" +
				" having (v.totalHoras - coalesce(sum(vinc.horasUtilizadas),0))>0" +
				" order by vt.dataCadastro,v.identificador";	
		Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
		q.setEntity("cliente", clienteFinancContSistemas.getClienteContSistemas());
		q.setShort("sim",  (short) 1);
		// Each row becomes a map keyed by the aliases "horasRestantes" and "bancoHoras", which
		// calcularBancoHoras reads.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List<HashMap> found = q.list();
		// The id is replaced in place by the loaded entity, so later code can cast "bancoHoras"
		// straight to VendaServicosTouchBancoHoras.
		for (HashMap h : found){
			Long idVendasBancoHoras = (Long) h.get("bancoHoras");
			h.put("bancoHoras", CoreDAOFactory.getInstance().getDAOVendaServicosTouchBancoHoras().findByPrimaryKey(idVendasBancoHoras));
		}
		return found;
	}
	
	/**
	 * Cria os vínculos dos relacionamentos com o item, abatendo dos bancos de horas quando não há venda.
	 * @param relacionamentos
	 * @param bancoHoras
	 * @param item
	 * @return
	 */
	private List<ItemOutrosServicosApuracaoVinc> processarRelacionamentos(List<RelPessoaContato> relacionamentos, List<HashMap> bancoHoras, ItemOutrosServicosApuracao item) {

		
		List relacVinc = new ArrayList<ItemOutrosServicosApuracaoVinc>();

		for (RelPessoaContato r : relacionamentos) {
			ItemOutrosServicosApuracaoVinc vinc = new ItemOutrosServicosApuracaoVinc();
			vinc.setItemOutrosServicosApuracao(item);
			vinc.setRelPessoaContato(r);
			vinc.setTempoTotal(r.getTempoDispendiadoTotal());
			// tempoFaturar starts at the full time and is lowered only when hours are taken from a
			// bank.
			vinc.setTempoFaturar(r.getTempoDispendiadoTotal());
			relacVinc.add(vinc);
			// Only relationships without a sale draw on the hour banks.
			if (r.getVendaServicosTouch() == null){
				calcularBancoHoras(vinc,bancoHoras);
			}
		}
		return relacVinc;
	}
	
	
	/**
	 * Abate o tempo do relacionamento dos bancos de horas disponíveis
	 * @param itemVinc
	 * @param bancoHoras
	 */
	@SuppressWarnings("unchecked")
	private void calcularBancoHoras(ItemOutrosServicosApuracaoVinc itemVinc, List<HashMap> bancoHoras) {
		// With no banks, tempoFaturar stays at the full time and tempoBancoHoras is not set.
		if (bancoHoras.isEmpty()){
			return;
		}	
		double totalHoras = itemVinc.getRelPessoaContato().getTempoDispendiadoTotal();
		double totalHorasBanco = 0;
		// Banks are used in the query order, which is the oldest sale first. An exhausted bank is
		// removed from the shared list, so later calls skip it.
		while (totalHoras>0.0 && bancoHoras.size()>0){
			HashMap map = bancoHoras.get(0);
			VendaServicosTouchBancoHoras vendas = (VendaServicosTouchBancoHoras) map.get("bancoHoras");
			Double horasRestantes = (Double) map.get("horasRestantes");
			// Example: 2.0 hours left against 3.5 needed uses up the bank and carries 1.5 to the
			// next bank. 5.0 left against 1.5 needed leaves 3.5 in the bank.
			if (horasRestantes<totalHoras){
				//util todas as horas restante
				ItemOutrosServApVincBancHoras aux = new ItemOutrosServApVincBancHoras();
				aux.setItemOutrosServicos(itemVinc);
				aux.setVendaServBancoHoras(vendas);
				aux.setHorasUtilizadas(horasRestantes);
				itemVinc.getBancoHoras().add(aux);
				totalHorasBanco += horasRestantes;
				totalHoras -= horasRestantes;
				map.put("horasRestantes", 0.0);
				bancoHoras.remove(0);
			}else{
				//util o minimo para quitar as horas
				ItemOutrosServApVincBancHoras aux = new ItemOutrosServApVincBancHoras();
				aux.setItemOutrosServicos(itemVinc);
				aux.setVendaServBancoHoras(vendas);
				aux.setHorasUtilizadas(totalHoras);
				itemVinc.getBancoHoras().add(aux);
				totalHorasBanco += totalHoras;				
				map.put("horasRestantes", (horasRestantes - totalHoras));
				totalHoras = 0;
			}
		}
		// If all banks run out first, the uncovered hours stay in tempoFaturar.
		itemVinc.setTempoBancoHoras(totalHorasBanco);
		itemVinc.setTempoFaturar(itemVinc.getTempoTotal() - totalHorasBanco);
	}	
	
}

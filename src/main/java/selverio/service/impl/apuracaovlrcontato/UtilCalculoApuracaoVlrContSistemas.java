/*
 * Builds the per-client assessment items. For each financial client it finds the monthly cost
 * valid at the period end, lets four helper classes add reimbursement, other-service, credit/debit
 * and sales values to the item, and then computes the total. The client list either comes from an
 * HQL query by company or is supplied by the caller. A separate public method blocks the
 * assessment when finalized contacts with procedência type 3 exist in the period. All queries use
 * the session from CoreBdUtil.
 */
package selverio.service.impl.apuracaovlrcontato;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.ClienteFinancContSistemas;
import selverio.model.vo.CustoMensal;
import selverio.model.vo.Empresa;
import selverio.model.vo.ItemGrupoApuracaoVlrContSistemas;

import org.hibernate.Query;
import org.hibernate.Session;

public class UtilCalculoApuracaoVlrContSistemas {
	
	
	
	List findDadosApuracao(Date dataInicial, Date dataFinal, Date dataLimite, List clientes) throws ExceptionDatabase, ExceptionService{
		List apuracoes = new ArrayList();
		// Each element must be a ClienteFinancContSistemas; one new item is built per client, in
		// list order.
		for (Object o : clientes) {
			ClienteFinancContSistemas c = (ClienteFinancContSistemas) o;
			ItemGrupoApuracaoVlrContSistemas vo = new ItemGrupoApuracaoVlrContSistemas();
			vo.setClienteFinancContSistemas(c);
			vo.setCustoMensal(findValorMensal(c,dataInicial,dataFinal));
			// Without a matching CustoMensal, the monthly value is left at the new item's default.
			if(vo.getCustoMensal()!=null){
				vo.setValorMensal(vo.getCustoMensal().getValor());
			}
			// These four helpers write their values into vo, so they must run before the total
			// below is computed.
			new UtilCalculoReembolsos().findAndProcessValoresReembolsos(c, dataInicial,dataFinal,vo);
			new UtilCalculoOutrosServicos().findAndProcessValoresOutrosServicos(c,dataInicial,dataFinal, vo);
			new UtilValoresCredDeb().findAndProcessValoresCredDeb(c, dataLimite, vo);
			new UtilCalculoValoresVenda().findAndProcessValoresVenda(c, dataLimite,vo);
			// Total is monthly + other services + reimbursement + renegotiation + sales + debit − credit.
			// Debit is included here, as in findDadosApuracaoPorCliente.
			vo.setValorTotal(vo.getValorMensal()+vo.getValorOutrosServicos()+vo.getValorReembolso()+vo.getValorRenegociacao()+vo.getValorVenda()+vo.getValorDebito()-vo.getValorCredito());
			apuracoes.add(vo);
		}
		return apuracoes;
	}
	
	/**
	 * Loads the company's active clients first, then reuses the list version.
	 */
	List findDadosApuracao(Date dataInicial, Date dataFinal, Date dataLimite, Empresa empresa) throws ExceptionDatabase, ExceptionService {
		List clientes = findClientesFinanceirosContSistemas(empresa);
		return findDadosApuracao(dataInicial, dataFinal, dataLimite, clientes);
	}

	Object findDadosApuracaoPorCliente(Date dataInicial, Date dataFinal,
			Date dataLimite, ItemGrupoApuracaoVlrContSistemas vo) throws ExceptionDatabase, ExceptionService {
		ClienteFinancContSistemas c = vo.getClienteFinancContSistemas();
		
		vo.setClienteFinancContSistemas(c);
		vo.setCustoMensal(findValorMensal(c,dataInicial,dataFinal));
		// The monthly value is reset to 0 when no cost record matches, because the passed item may
		// still carry a value from an earlier calculation.
		if(vo.getCustoMensal()!=null){
			vo.setValorMensal(vo.getCustoMensal().getValor());
		}else{
			vo.setValorMensal((double) 0);
		}
		new UtilCalculoReembolsos().findAndProcessValoresReembolsos(c, dataInicial,dataFinal,vo);
		new UtilCalculoOutrosServicos().findAndProcessValoresOutrosServicos(c,dataInicial,dataFinal,vo);
		new UtilValoresCredDeb().findAndProcessValoresCredDeb(c, dataLimite,vo);
		new UtilCalculoValoresVenda().findAndProcessValoresVenda(c, dataLimite, vo);
		// As in the list version, debit is included. For example, 100 + 0 + 0 + 0 + 0 + 20 − 30
		// gives 90.
		vo.setValorTotal(vo.getValorMensal()+vo.getValorOutrosServicos()+vo.getValorReembolso()+vo.getValorRenegociacao()+vo.getValorVenda()+vo.getValorDebito()-vo.getValorCredito());
		return vo;
	}
	
	private List findClientesFinanceirosContSistemas(Empresa empresa) throws ExceptionDatabase {
		Session s =  CoreBdUtil.getInstance().getSession();
		// Only clients flagged ativo = 1 of the given company are returned. The inner joins drop
		// clients that lack a tomadorPrestadorRps or its pessoa, and the fetch loads
		// clienteContSistemas together with each client.
		String hql = "select distinct c from ClienteFinancContSistemas c "
				+ "inner join fetch c.clienteContSistemas cs "
				+ "inner join cs.tomadorPrestadorRps t" 
				+ " inner join t.pessoa p"
				+ " where c.ativo = :sim and cs.empresa = :empresa";
		Query q = s.createQuery(hql);
		q.setShort("sim", (short) 1);
		q.setEntity("empresa", empresa);
		return q.list();
	}

	private CustoMensal findValorMensal(ClienteFinancContSistemas c, Date dataInicial, Date dataFinal) throws ExceptionService {
		Session s = CoreBdUtil.getInstance().getSession();		
		
		// Matches cost records whose validity range contains dataFinal and whose client's person
		// is active. They are ordered by dataFinal ascending, so when several ranges overlap, the
		// one ending first is taken.
		String hql = "select c from CustoMensal c where c.clienteFinancContSistemas = :clienteFinanc " +
				" and :dataFinal between c.dataInicial and c.dataFinal " +
				" and c.clienteFinancContSistemas.clienteContSistemas.tomadorPrestadorRps.pessoa.ativo = :sim " +
				"order by c.dataFinal";
		Query q = s.createQuery(hql);
		q.setEntity("clienteFinanc", c);
		q.setShort("sim", (short) 1);
		q.setDate("dataFinal", dataFinal);
		System.out.println(c.getClienteContSistemas().getTomadorPrestadorRps().getPessoa().getNome());
		List resultado = q.list();
		if (resultado.size() > 1) {
		}
		if (resultado.size() > 0) {
			return (CustoMensal) resultado.get(0);
		}
		
		// Returns null when no record matches; both callers check for it.
		return null;
	}

	public void validarAtendimentosADefinir(Date dataInicial, Date dataFinal)
			throws ExceptionService {
		Session s =  CoreBdUtil.getInstance().getSession();
		// Counts finalized (1) contacts whose finalization date lies in the period and whose
		// procedência type is 3; any count above zero aborts with ExceptionService.
		String hql = " select count(r) from RelPessoaContato r where "+ 
				" r.dataFinalizacao between :dataInicial and :dataFinal" +
				" and r.finalizado = :finalizado"+
				" and r.procedenciaSolicitacaoContato.tipoProcedencia = :temporaria";
		Query q = s.createQuery(hql);
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setShort("finalizado", (short) 1);
		q.setShort("temporaria", (short) 3);
		Long nr = (Long) q.uniqueResult();
		if (nr>0) {
			throw new ExceptionService("Existem atendimentos finalizados com procedência temporária informada.");
		}
	}
	
}

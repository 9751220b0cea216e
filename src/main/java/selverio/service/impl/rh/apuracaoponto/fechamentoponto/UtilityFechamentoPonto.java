/*
 * Builds the cost-center split of a time-keeping closing. For each payroll movement of the period,
 * it loads the collaborator's point calculations and splits every payroll item, either by days
 * when the item has no point integration or by the integration's own shares. It then splits the
 * taxes for that movement. All three helpers append to one shared result list, so rows accumulate
 * across all movements.
 */
package selverio.service.impl.rh.apuracaoponto.fechamentoponto;

import java.util.ArrayList;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.AberturaPeriodo;
import selverio.model.vo.ApuracaoPontoFolhaPagamento;
import selverio.model.vo.Colaborador;
import selverio.model.vo.EmpresaRh;
import selverio.model.vo.FechamentoPontoFolha;
import selverio.model.vo.ItemFechamentoPontoFolha;
import selverio.model.vo.ItemMovimentoFolha;
import selverio.model.vo.MovimentoFolha;
import selverio.service.impl.rh.apuracaoponto.rateiofolha.UtilityValidacaoRateioImpostoFolha;

public class UtilityFechamentoPonto {
	
	public List<ItemFechamentoPontoFolha> getItensFechamentoPonto(EmpresaRh empresaRh, FechamentoPontoFolha fechamento) throws ExceptionService{
		// With allocation validation off (flag 0), a default cost center is required up front,
		// because the helpers post leftover amounts to it.
		if(empresaRh.getValidarAlocacaoTomador().equals((short)0)){
			if(empresaRh.getCentroCustoPadrao()==null) throw new ExceptionService("Primeiro, cadastre um Centro de Custo na Empresa RH");
		}
		
		List<ItemFechamentoPontoFolha> retorno = new ArrayList<ItemFechamentoPontoFolha>();
		
		for (MovimentoFolha mov : fechamento.getFechamentoPeriodo().getCalculoInss().getAberturaPeriodo().getMovimentoFolha()) {
			// With the flag at 1, collaborator allocation is validated once per movement, each
			// time against the whole closing.
			if(empresaRh.getValidarAlocacaoTomador().equals((short)1)){
				new UtilityValidacaoRateioImpostoFolha().validarAlocacaoColaboradores(fechamento);
			}
			List<ApuracaoPontoFolhaPagamento> apuracoes = getIntegracoesPorColaborador(mov.getColaborador(), mov.getAberturaPeriodo());
			
			for (ItemMovimentoFolha itemFolha : mov.getItensMovimentoFolha()) {
				// Items with no point integration entries are split by calendar days; the rest
				// follow their integration entries.
				if(itemFolha.getItensPontoFolha().isEmpty()){
					new UtilityRateioPontoSemIntegracao().rateioPontoSemIntegracao(apuracoes, retorno, itemFolha, empresaRh.getCentroCustoPadrao(), fechamento);
				}else if(! itemFolha.getItensPontoFolha().isEmpty()){
					new UtilityRateioPontoComIntegracao().rateioPontoComIntegracao(apuracoes, retorno, itemFolha, empresaRh.getCentroCustoPadrao(), fechamento) ;
				}	
			}
			new UtilityRateioValoresImpostoFolha().ratearImpostoFolhaPagamento(retorno, fechamento, mov, empresaRh, apuracoes);
		}
		
		return retorno;
	}
	
	/**
	 * Returns the distinct point calculations of the given period that are linked to the
	 * collaborator through apuracaoPontoColaborador. The same list feeds the item splits and the
	 * tax split for that movement.
	 */
	private List<ApuracaoPontoFolhaPagamento> getIntegracoesPorColaborador(Colaborador colaborador,AberturaPeriodo abertura){
		List integracoes = new ArrayList<ApuracaoPontoFolhaPagamento>();
		
		String hql = " select distinct apuracao  from ApuracaoPontoFolhaPagamento apuracao "+
					 " inner join apuracao.apuracaoPontoColaborador ap"+
					 " where "+
					 " apuracao.aberturaPeriodo = :abertura "+
					 " and "+
					 " ap.colaborador = :colaborador ";
		
		integracoes = CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("colaborador", colaborador).setEntity("abertura", abertura).list();
		
		return integracoes;
	}
}

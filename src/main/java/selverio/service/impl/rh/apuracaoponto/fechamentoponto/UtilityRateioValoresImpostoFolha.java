/*
 * Splits a payroll movement's tax and provision amounts across cost centers. Each share is
 * proportional to the days that each time-attendance apportionment covers in the closing period.
 * ratearImpostoFolhaPagamento runs up to five blocks in a fixed order: FGTS, INSS and IRRF, then
 * the vacation and thirteenth-salary provisions unless the status code is CALCULO_RESCISAO. Each
 * block appends one item per apportionment, plus one remainder item on the company's default cost
 * center for any uncovered days. The provision blocks use the private HQL helpers on the current
 * session. If an exception is thrown partway through, the items already added stay in the caller's
 * list.
 */
package selverio.service.impl.rh.apuracaoponto.fechamentoponto;

import contatocore.util.ContatoFormatUtil;

import java.util.Date;
import java.util.List;

import selverio.constants.ConstantsTipoCalculoEvento;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.ApuracaoPontoFolhaPagamento;
import selverio.model.vo.Colaborador;
import selverio.model.vo.EmpresaRh;
import selverio.model.vo.FechamentoPontoFolha;
import selverio.model.vo.ItemFechamentoPontoFolha;
import selverio.model.vo.MovimentoFolha;
import selverio.tools.DateUtil;

public class UtilityRateioValoresImpostoFolha {

	public void ratearImpostoFolhaPagamento(List<ItemFechamentoPontoFolha> retorno, FechamentoPontoFolha fechamento, MovimentoFolha movFolha, EmpresaRh empresaRh, List<ApuracaoPontoFolhaPagamento> apuracoes) throws ExceptionService{

		// Shared denominator for every share: the day difference between the closing's start and
		// end plus one, so both ends count. It is computed once and reused by all five blocks.
		Integer diaFinalAbertura = DateUtil.diferenceDayBetweenDatesUseJodaDays(fechamento.getDataInicial(), fechamento.getDataFinal()).intValue()+1;
		
		// Running count of apportioned days, compared against diaFinalAbertura to size the
		// remainder. The first block relies on this initial zero; the later blocks reset it
		// themselves.
		Integer totalDias = 0;
		
		// Runs only when the three FGTS components sum to a positive value. A zero total adds no
		// items and does not require the FGTS event to be configured.
		if(movFolha.getVrFgts13Sal()+movFolha.getVrFgtsFerias()+movFolha.getVrFgtsSalario()>0){
			if (empresaRh.getTpFgts() == null){
				throw new ExceptionService("Primeiro, informe o Evento de FGTS na Empresa RH");
			}
			Double valor = movFolha.getVrFgts13Sal()+movFolha.getVrFgtsFerias()+movFolha.getVrFgtsSalario();
			// Worked example: valor 300, a 30-day closing and an apportionment of 10 days give
			// 300*10/30 = 100.00. Each share is rounded to 2 decimals on its own, so the shares
			// can differ from valor by a few cents.
			for (ApuracaoPontoFolhaPagamento apuracao : apuracoes){
				Integer diasApuracao = DateUtil.diferenceDayBetweenDatesUseJodaDays(apuracao.getDataInicio(), apuracao.getDataFinal()).intValue()+1;
				totalDias += diasApuracao;
				ItemFechamentoPontoFolha itemFech = new ItemFechamentoPontoFolha();
				itemFech.setCentroCusto(apuracao.getCentroCusto());
				itemFech.setColaborador(movFolha.getColaborador());
				itemFech.setTpCalculoEvento(empresaRh.getTpFgts());
				// Every item produced by this class carries a reference of 1.0; only the value
				// varies.
				itemFech.setReferencia(1.0);
				itemFech.setValor(ContatoFormatUtil.arrredondarNumero((valor*new Double(diasApuracao)/new Double(diaFinalAbertura)), 2));
				retorno.add(itemFech);
			}
			// Assigns the days no apportionment covered to the default cost center. With 20 of 30
			// days covered, 10 days give 300*10/30 = 100.00. An empty apuracoes list sends the
			// whole value here as one item. When the apportionments cover the whole period or
			// more, no remainder item is added.
			if (totalDias < diaFinalAbertura){
				Integer diasApuracao = diaFinalAbertura-totalDias;
				ItemFechamentoPontoFolha itemFech = new ItemFechamentoPontoFolha();
				itemFech.setCentroCusto(empresaRh.getCentroCustoPadrao());
				itemFech.setColaborador(movFolha.getColaborador());
				itemFech.setTpCalculoEvento(empresaRh.getTpFgts());
				itemFech.setReferencia(1.0);
				itemFech.setValor(ContatoFormatUtil.arrredondarNumero((valor*new Double(diasApuracao)/new Double(diaFinalAbertura)), 2));
				retorno.add(itemFech);
			}
		}	
		// Same proportional split for INSS, run independently of whether the FGTS block produced
		// anything.
		if(movFolha.getVrInss13Sal()+movFolha.getVrInssFerias()+movFolha.getVrInssSalario()>0){
			if (empresaRh.getTpInss() == null){
				throw new ExceptionService("Primeiro, informe o Evento de INSS na Empresa RH");
			}
			Double valor = movFolha.getVrInss13Sal()+movFolha.getVrInssFerias()+movFolha.getVrInssSalario();
			// Reset is required because totalDias still holds the FGTS block's sum; without it the
			// remainder test would compare accumulated days from several blocks.
			totalDias = 0;
			for (ApuracaoPontoFolhaPagamento apuracao : apuracoes){
				Integer diasApuracao = DateUtil.diferenceDayBetweenDatesUseJodaDays(apuracao.getDataInicio(), apuracao.getDataFinal()).intValue()+1;
				totalDias += diasApuracao;
				ItemFechamentoPontoFolha itemFech = new ItemFechamentoPontoFolha();
				itemFech.setCentroCusto(apuracao.getCentroCusto());
				itemFech.setColaborador(movFolha.getColaborador());
				itemFech.setTpCalculoEvento(empresaRh.getTpInss());
				itemFech.setReferencia(1.0);
				itemFech.setValor(ContatoFormatUtil.arrredondarNumero((valor*new Double(diasApuracao)/new Double(diaFinalAbertura)), 2));
				retorno.add(itemFech);
			}
			if (totalDias < diaFinalAbertura){
				Integer diasApuracao = diaFinalAbertura-totalDias;
				ItemFechamentoPontoFolha itemFech = new ItemFechamentoPontoFolha();
				itemFech.setCentroCusto(empresaRh.getCentroCustoPadrao());
				itemFech.setColaborador(movFolha.getColaborador());
				itemFech.setTpCalculoEvento(empresaRh.getTpInss());
				itemFech.setReferencia(1.0);
				itemFech.setValor(ContatoFormatUtil.arrredondarNumero((valor*new Double(diasApuracao)/new Double(diaFinalAbertura)), 2));
				retorno.add(itemFech);
			}			
		}
		// Same proportional split for IRRF, using its own event type from EmpresaRh.
		if(movFolha.getVrIrrf13Sal()+movFolha.getVrIrrfFerias()+movFolha.getVrIrrfSalario()>0){
			if (empresaRh.getTpIrrf() == null){
				throw new ExceptionService("Primeiro, informe o Evento de IRRF na Empresa RH");
			}
			Double valor = movFolha.getVrIrrf13Sal()+movFolha.getVrIrrfFerias()+movFolha.getVrIrrfSalario();
			totalDias = 0;
			for (ApuracaoPontoFolhaPagamento apuracao : apuracoes){
				Integer diasApuracao = DateUtil.diferenceDayBetweenDatesUseJodaDays(apuracao.getDataInicio(), apuracao.getDataFinal()).intValue()+1;
				totalDias += diasApuracao;
				ItemFechamentoPontoFolha itemFech = new ItemFechamentoPontoFolha();
				itemFech.setCentroCusto(apuracao.getCentroCusto());
				itemFech.setColaborador(movFolha.getColaborador());
				itemFech.setTpCalculoEvento(empresaRh.getTpIrrf());
				itemFech.setReferencia(1.0);
				itemFech.setValor(ContatoFormatUtil.arrredondarNumero((valor*new Double(diasApuracao)/new Double(diaFinalAbertura)), 2));
				retorno.add(itemFech);
			}
			if (totalDias < diaFinalAbertura){
				Integer diasApuracao = diaFinalAbertura-totalDias;
				ItemFechamentoPontoFolha itemFech = new ItemFechamentoPontoFolha();
				itemFech.setCentroCusto(empresaRh.getCentroCustoPadrao());
				itemFech.setColaborador(movFolha.getColaborador());
				itemFech.setTpCalculoEvento(empresaRh.getTpIrrf());
				itemFech.setReferencia(1.0);
				itemFech.setValor(ContatoFormatUtil.arrredondarNumero((valor*new Double(diasApuracao)/new Double(diaFinalAbertura)), 2));
				retorno.add(itemFech);
			}			
		}
		
		// Provisions are apportioned only for non-rescission payrolls; a rescission stops after
		// the three tax blocks.
		if(!movFolha.getStatusFolha().getCodigo().equals(ConstantsTipoCalculoEvento.CALCULO_RESCISAO)){
			// existeProvisaoFerias never returns false: when no provision exists for the period it
			// throws, which aborts the whole apportionment. The period is the end date of the
			// movement's opening period, not the closing's dates.
			if (existeProvisaoFerias(movFolha.getColaborador(), movFolha.getAberturaPeriodo().getDataFinal())) {
			
				// Checked after the existence query, so a missing provision is reported before a
				// missing event configuration.
				if(empresaRh.getTpProvisaoFerias() == null) {
					throw new ExceptionService("Primeiro, informe o Evento de Provisão de Ferias na Empresa RH");
				}
				// Sums the collaborator's monthly values, which yields 0 when the collaborator has
				// no item. In that case the items below are still created with value 0.00.
				Double valor = findValorProvisaoFerias(movFolha.getColaborador(), movFolha.getAberturaPeriodo().getDataFinal());
				totalDias = 0;
				for (ApuracaoPontoFolhaPagamento apuracao : apuracoes){
					Integer diasApuracao = DateUtil.diferenceDayBetweenDatesUseJodaDays(apuracao.getDataInicio(), apuracao.getDataFinal()).intValue()+1;
					totalDias += diasApuracao;
					ItemFechamentoPontoFolha itemFech = new ItemFechamentoPontoFolha();
					itemFech.setCentroCusto(apuracao.getCentroCusto());
					itemFech.setColaborador(movFolha.getColaborador());
					itemFech.setTpCalculoEvento(empresaRh.getTpProvisaoFerias());
					itemFech.setReferencia(1.0);
					itemFech.setValor(ContatoFormatUtil.arrredondarNumero((valor*new Double(diasApuracao)/new Double(diaFinalAbertura)), 2));
					retorno.add(itemFech);
				}
				if (totalDias < diaFinalAbertura) {
					Integer diasApuracao = diaFinalAbertura - totalDias;
					ItemFechamentoPontoFolha itemFech = new ItemFechamentoPontoFolha();
					itemFech.setCentroCusto(empresaRh.getCentroCustoPadrao());
					itemFech.setColaborador(movFolha.getColaborador());
					itemFech.setTpCalculoEvento(empresaRh.getTpProvisaoFerias());
					itemFech.setReferencia(1.0);
					itemFech.setValor(ContatoFormatUtil.arrredondarNumero((valor * new Double(diasApuracao) / new Double(diaFinalAbertura)), 2));
					retorno.add(itemFech);
				}
			}
			
			// Thirteenth-salary provision follows the same pattern: an existence check that
			// throws, then the event check, then the proportional split.
			if(existeProvisaoDec(movFolha.getColaborador(), movFolha.getAberturaPeriodo().getDataFinal())) {
				
				if(empresaRh.getTpProvisaoDec() == null) {
					throw new ExceptionService("Primeiro, informe o Evento de Provisão de Decimo Terceiro na Empresa RH");
				}				
				Double valor = findValorProvisaoDec(movFolha.getColaborador(), movFolha.getAberturaPeriodo().getDataFinal());
				totalDias = 0;
				for (ApuracaoPontoFolhaPagamento apuracao : apuracoes){
					Integer diasApuracao = DateUtil.diferenceDayBetweenDatesUseJodaDays(apuracao.getDataInicio(), apuracao.getDataFinal()).intValue()+1;
					totalDias += diasApuracao;
					ItemFechamentoPontoFolha itemFech = new ItemFechamentoPontoFolha();
					itemFech.setCentroCusto(apuracao.getCentroCusto());
					itemFech.setColaborador(movFolha.getColaborador());
					itemFech.setTpCalculoEvento(empresaRh.getTpProvisaoDec());
					itemFech.setReferencia(1.0);
					itemFech.setValor(ContatoFormatUtil.arrredondarNumero((valor*new Double(diasApuracao)/new Double(diaFinalAbertura)), 2));
					retorno.add(itemFech);
				}
				if (totalDias < diaFinalAbertura){
					Integer diasApuracao = diaFinalAbertura-totalDias;
					ItemFechamentoPontoFolha itemFech = new ItemFechamentoPontoFolha();
					itemFech.setCentroCusto(empresaRh.getCentroCustoPadrao());
					itemFech.setColaborador(movFolha.getColaborador());
					itemFech.setTpCalculoEvento(empresaRh.getTpProvisaoDec());
					itemFech.setReferencia(1.0);
					itemFech.setValor(ContatoFormatUtil.arrredondarNumero((valor*new Double(diasApuracao)/new Double(diaFinalAbertura)), 2));
					retorno.add(itemFech);
				}	
			}				
		}		
	}	
	
	/**
	 * Counts every vacation provision whose period equals dataFinal, for all collaborators. The
	 * collaborator is used only in the error message. The coalesce and null check treat an empty
	 * result as zero, which leads to the throw.
	 */
	private boolean existeProvisaoFerias(Colaborador colaborador, Date dataFinal) throws ExceptionService {
		String hql = " select coalesce(count(i.identificador),0)  from ProvisaoFerias i  where  i.periodo = :periodo ";
				Long ret = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("periodo", dataFinal).uniqueResult();
		if (ret != null && ret > 0){
			return true;
		}else{			
			throw new ExceptionService("Primeiro, calcule a Provisão de Ferias: "+colaborador.toString());
		}
	}	
	
	/**
	 * Sums valorMensal of the vacation provision items for this collaborator whose parent
	 * provision has the given period. coalesce makes the result 0 rather than null when nothing
	 * matches.
	 */
	private Double findValorProvisaoFerias(Colaborador colaborador, Date periodo) {
		String hql="";
		hql += " select coalesce(sum(i.valorMensal),0)  ";
		hql += "from ItemProvisaoFerias i  ";
		hql += "where  i.colaborador = :colaborador  and  i.provisao.periodo = :periodo ";		
		
		return (Double) CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("colaborador", colaborador).setDate("periodo", periodo).uniqueResult();
	}	
	
	/**
	 * Counts thirteenth-salary provisions for the period regardless of collaborator, and throws
	 * instead of returning false when the count is zero.
	 */
	private boolean existeProvisaoDec(Colaborador colaborador, Date dataFinal) throws ExceptionService {
		String hql = " select coalesce(count(i.identificador),0)  from ProvisaoDec i  where  i.periodo = :periodo ";
				Long ret = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("periodo", dataFinal).uniqueResult();
		if (ret != null && ret > 0){
			return true;
		}else{			
			throw new ExceptionService("Primeiro, calcule a Provisão de Decimo Terceiro: "+colaborador.toString());
		}
	}	
	
	/**
	 * Returns the collaborator's summed monthly thirteenth-salary provision for the period, or 0
	 * when no item matches.
	 */
	private Double findValorProvisaoDec(Colaborador colaborador, Date periodo) {
		String hql="";
		hql += " select coalesce(sum(i.valorMensal),0)  ";
		hql += "from ItemProvisaoDec i  ";
		hql += "where  i.colaborador = :colaborador  and  i.provisao.periodo = :periodo ";		
		
		return (Double) CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("colaborador", colaborador).setDate("periodo", periodo).uniqueResult();
	}		
}

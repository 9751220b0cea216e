/*
 * Looks up, through the Hibernate session from CoreBdUtil, the working-schedule day of a
 * collaborator on a date and a company's period opening with given start and end dates.
 * getDiaHorario checks what it finds and throws ExceptionService when no day exists or the day
 * does not have exactly two work periods. findAbertura returns the query result unchecked, so it
 * may be null.
 */
package selverio.service.impl.rh.apuracaoponto.leituraplanilha;

import java.util.Date;

import selverio.constants.ConstantsTipoCalculoEvento;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.AberturaPeriodo;
import selverio.model.vo.Colaborador;
import selverio.model.vo.DiaHorarioTrabalho;
import selverio.model.vo.Empresa;
import selverio.model.vo.HorarioTrabalho;
import selverio.tools.DateUtil;

public class UtilityApuracaoPtoFolha {


	/**
	 * The day is matched by the collaborator's schedule and a date-only parameter. uniqueResult
	 * makes a second matching row raise a Hibernate error instead of picking one.
	 */
	public DiaHorarioTrabalho getDiaHorario(Colaborador colaborador, Date dataResumo) throws ExceptionService {
		HorarioTrabalho horario = colaborador.getHorarioTrabalho();
		System.err.println(dataResumo);
		String hql = " select diaHorario "+  
	             " from DiaHorarioTrabalho diaHorario "+ 
	             " where " + 
	             " diaHorario.horarioTrabalho = :horario " +   
	              " and "  +
	              " diaHorario.dataHorTrab = :dataResumo " ; 

		
		DiaHorarioTrabalho ret = (DiaHorarioTrabalho) CoreBdUtil.getInstance().getSession().createQuery(hql)
				.setEntity("horario", horario)
				.setDate("dataResumo", dataResumo)
				.uniqueResult();
		if (ret == null){
			throw new ExceptionService("Não existe horario informado para a data: " +
					DateUtil.dateToStr(dataResumo, "dd/MM/yyyy")+
					"Colaborador: " +colaborador.toString().toUpperCase());
		}
		// A null period collection fails here, and so does one of any size other than two, for
		// example a single period with no break. The message carries the schedule identifier.
		if(ret.getPeriodosTrabalho() == null || !(ret.getPeriodosTrabalho().size() == 2 )){
			throw new ExceptionService("Verifique as configurações do Horario com ID: " + horario.getIdentificador());
		}
		
		return ret; 
	}
	
	
	
	/**
	 * Both dates must be equal to the stored ones, so an opening from the 1st to the 31st is not
	 * found by a search from the 1st to the 30th. It returns null on no match.
	 */
	public AberturaPeriodo findAbertura(Date dataInicial, Date dataFinal, Empresa empresa){
		String hql = " from AberturaPeriodo ab " +  
					" where " +
					" ab.empresa = :empresa " + 
					" and "+ 
					" ab.dataInicio = :dataInicio "+
					" and "+ 
					" ab.dataFinal = :dataFinal "+
					" and "+ 
					" ab.tipoCalculo.tipoFolha = :folhaPagamento "+
					" ";
		
		AberturaPeriodo abertura = (AberturaPeriodo) 
		CoreBdUtil.getInstance().getSession()
		.createQuery(hql)
			.setEntity("empresa", empresa)
			.setDate("dataInicio",dataInicial)
			.setShort("folhaPagamento",ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO)
			.setDate("dataFinal", dataFinal)
			.uniqueResult(); 
		return abertura; 
	}
	
}

/*
 * Payroll lookups over the shared session from CoreBdUtil: a count used for the union contribution
 * discount, the salary in force on a date converted by salary type, the unlaunched items of
 * complementary terminations in a date range, the highest index of an opening period, and the
 * salary base for vacations. Each public method runs its own query and returns the raw result, so
 * callers must handle the null cases noted below.
 */
package selverio.service.impl.rh.calculofolha;

import contatocore.util.ContatoFormatUtil;

import java.util.Date;
import java.util.List;

import selverio.constants.ConstantsTipoCalculoEvento;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Colaborador;
import selverio.model.vo.EmpresaRh;
import selverio.model.vo.FeriasColaborador;
import selverio.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class UtilCalculoFolhaPagamento {

	/**
	 * Month number used to build 1 March of the payroll year in findDescontoContribuicaoSindical,
	 * where it is also bound as the marco parameter.
	 */
	private final static Integer MES_MARCO = 3;
	
	/**
	 * Counts the collaborator's regular payroll movements opened before dataFolha whose last union
	 * contribution date is earlier than 1 March of dataFolha's year. The count is returned as is,
	 * and zero means no such movement.
	 */
	public Long findDescontoContribuicaoSindical(Colaborador colaborador, Date dataFolha) {
		Integer ano  = DateUtil.yearFromDate(dataFolha);
		Date mesMarcoCorrente = DateUtil.intToDate(ano, MES_MARCO, 1);
		String hql = " select count(mov.identificador) "
				+    " from MovimentoFolha mov "
				+    " where "
				+    " mov.colaborador.identificador = :colaborador and "
				+    " mov.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento "
				+    " and mov.aberturaPeriodo.dataInicio < :dataFolha "
				+    " and extract(year from mov.aberturaPeriodo.dataInicio) >= :marco "
				+    " and mov.colaborador.dataUltimaContribuicaoSindical < :mesMarcoCorrente";
		Long countFolha =  (Long) CoreBdUtil.getInstance().getSession().createQuery(hql)
				.setLong("colaborador", colaborador.getIdentificador() )
				.setShort("folhaPagamento",ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO)
				.setInteger("marco", MES_MARCO )
				.setDate("mesMarcoCorrente", mesMarcoCorrente )
				.setDate("dataFolha", dataFolha )
				.uniqueResult();
		
		return countFolha;
	}

	/* Salario vigente na data informada, ajustado conforme o tipo de salario do colaborador */
	public Double findSalarioNominal(Colaborador colaborador,Date periodo) {
		// The salary-type code must parse as an integer; otherwise new Integer throws
		// NumberFormatException before any query runs.
		String cod =colaborador.getTipoSalario().getCodigo();
		System.err.println(colaborador.toString() +"Metodo" );
		Integer codigo = new Integer(cod);
		Session s = CoreBdUtil.getInstance().getSession();
				// The subquery picks the collaborator's latest salary period on or before periodo,
				// and the outer query returns the salary recorded for that period. With no salary
				// on record, the method returns 0.
				Query q=  s.createQuery(" select c.valorSalario "
					+   " from ColaboradorSalario c where c.periodo = "
					+"(select max(cc.periodo) "
					+ "                   from ColaboradorSalario cc "
					+ "                   where (cc.periodo <= :periodo) and cc.colaborador.identificador = :colaborador)"
							+ " and c.colaborador.identificador = :colaborador");
			q.setLong("colaborador", colaborador.getIdentificador());
			q.setDate("periodo", periodo);
			if (q.uniqueResult()==null){
				return 0D;
			}
			Double valor = (Double) q.uniqueResult();
		
	 
		
		// Only day-rate (4) and hour-rate (5) salaries are converted. A daily 100 with 22 days
		// gives 2200, and an hourly 10 with 22 days of 8 hours gives 1760.00 after rounding; every
		// other code returns the stored value.
		switch (codigo) {
		case 1:
			// Mensalista
			return valor;
		case 2:
			// Semanalista
			
			return valor;
		case 3:
			// Quinzenalista
			
			return valor;
		case 4:
			// Diarista
			valor = valor * colaborador.getDiasJornada();
			return valor;
		case 5:
			// Horista
			valor = valor * colaborador.getDiasJornada() * colaborador.getHorasTrabDia();
			valor = ContatoFormatUtil.arrredondarNumero(valor,2);
			return valor;
		case 6:
			// Comissionado
			
			return valor;
		case 7:
			//DIARISTAREPOUSO
			return valor;
		default:
			return valor;
		}
		
	}
	
/**
 * Returns each rescission item once, for the collaborator's complementary terminations paid
 * between the two dates inclusive, when the item's lancado flag is null or 0.
 */
public List findEventosRecisaoComplementar (Colaborador c,Date dataInicio,Date dataFinal){
String hql =  " select distinct(itemRecisao)"
			+ " from ItemMovimentoRescisao itemRecisao "
			+ " where "
			+ " itemRecisao.recisao.colaborador = :colaborador "
			+ " and itemRecisao.recisao.dataPagamento between :dataInicio and :dataFinal "
			+ " and itemRecisao.recisao.recisaoComplementar = :sim "
			+ " and (itemRecisao.lancado is null or itemRecisao.lancado = :nao ) ";

List l =  CoreBdUtil.getInstance().getSession().createQuery(hql)
.setEntity("colaborador",c)
.setDate("dataInicio", dataInicio)
.setDate("dataFinal",dataFinal)
.setShort("nao",(short) 0)
.setShort("sim", (short) 1)
.list();
return l;
}

/**
 * Returns the highest index among opening periods with exactly these start and end dates for the
 * company, with null indexes counted as 0. When no period matches, the max is null.
 */
public Short findProxNrIndiceAbertura(Date dataInicial, Date dataFinal , Long idEmpresa) {
	  String hql ="select max(coalesce(ab.indice,0)) "
		+ " from AberturaPeriodo ab "
		+ " where "
		+ " ab.dataInicio = :dataInicio "
		+ " and ab.dataFinal = :dataFinal "
		+ " and ab.empresa.identificador = :idEmpresa ";
	  return (Short) CoreBdUtil.getInstance().getSession().createQuery(hql)
		.setDate("dataInicio", dataInicial)
		.setDate("dataFinal", dataFinal)
		.setLong("idEmpresa", idEmpresa)
		.uniqueResult();
		

	
}

/**
 * Uses the same lookup and conversion as findSalarioNominal, except for hourly salaries. These are
 * converted only when the company's feriasHoristaJornadaVariavel flag is 0, and otherwise the
 * method returns 0.
 */
public Double maiorSalarioFerias(FeriasColaborador ferias, Date periodo,EmpresaRh empresaRh) {
	
	Colaborador colaborador = ferias.getPeriodoAqFeriasColab().getColaborador();
	String cod =colaborador.getTipoSalario().getCodigo();
	System.err.println(colaborador.toString() +"Metodo" );
	Integer codigo = new Integer(cod);
	Session s = CoreBdUtil.getInstance().getSession();
	Query q=  s.createQuery(" select c.valorSalario "
			+   " from ColaboradorSalario c where c.periodo = "
			+"(select max(cc.periodo) "
			+ "                   from ColaboradorSalario cc "
			+ "                   where (cc.periodo <= :periodo) and cc.colaborador.identificador = :colaborador)"
					+ " and c.colaborador.identificador = :colaborador");
	q.setLong("colaborador", colaborador.getIdentificador());
	q.setDate("periodo", periodo);
	if (q.uniqueResult()==null){
		return 0D;
	}
	Double valor = (Double) q.uniqueResult();
	
		 

	
	switch (codigo) {
	case 1:
		// Mensalista
		return valor;
	case 2:
		// Semanalista
		
		return valor;
	case 3:
		// Quinzenalista
		
		return valor;
	case 4:
		// Diarista
		valor = valor * colaborador.getDiasJornada();
		return valor;
	case 5:
		// Horista
		if (empresaRh.getFeriasHoristaJornadaVariavel().equals((short) 0)) {
			valor = valor * colaborador.getHorasTrabDia() * colaborador.getDiasJornada();
			valor = ContatoFormatUtil.arrredondarNumero(valor,2);
			return valor;
		}
		else {
			return 0D;
		}
	case 6:
		// Comissionado
		
		return valor;
	case 7:
		//DIARISTAREPOUSO
		return valor;
	default:
		return valor;
	}
	
}

private Double diasPeriodoAquisitivo(Colaborador c, Date dataInicial , Date dataFinal) {
	// Horas trabalhadas / 12 meses
	
			
	     Integer difDias = DateUtil.diferenceDayBetweenDates(dataInicial, dataFinal).intValue()+1;
		
	    // Daily hours times the inclusive day count, divided by 12: 8 hours over 365 days gives 8
	    // * 365 / 12 = 243.33.
	    return c.getHorasTrabDia()*difDias.doubleValue()/12.0;
}


}

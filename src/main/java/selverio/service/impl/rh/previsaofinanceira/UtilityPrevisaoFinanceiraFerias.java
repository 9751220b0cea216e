/*
 * Builds a vacation cost forecast per employee. findColaboradores loads active, non-dismissed
 * employees of the company who were admitted on or before the start date. createItens then
 * computes a vacation base for each from the nominal salary and a twelfth of the vacation-average
 * earnings summed over the employee's current acquisition period, adds a one-third bonus and,
 * unless discarded, employer charges on both. ultimoPeriodoAquisitivo sets that period from the
 * latest recorded acquisition period, then from vacation data, then from the admission date, and
 * findMediaFerias sums the matching payroll items inside it. Every query runs on the session
 * returned by CoreBdUtil.
 */
package selverio.service.impl.rh.previsaofinanceira;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.constants.ConstantsTipoCalculoEvento;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.CentroCusto;
import selverio.model.vo.Colaborador;
import selverio.model.vo.ColaboradorDadosFerias;
import selverio.model.vo.EmpresaRh;
import selverio.model.vo.ItemPrevisaoFinanceiraFerias;
import selverio.model.vo.PeriodoAqFeriasColab;
import selverio.model.vo.TipoFerias;
import selverio.service.impl.rh.calculofolha.UtilCalculoFolhaPagamento;
import selverio.tools.DateUtil;

public class UtilityPrevisaoFinanceiraFerias {

	@SuppressWarnings("rawtypes")
	public List calcularPrevisaoFinanceiraFerias(Date dataInicio, TipoFerias tipoFerias, Short filtrarCC, CentroCusto centroCusto, Short impostoDesonerado, EmpresaRh empresaRh, Short descartarImpostos) throws ExceptionService {
		// Employees come back sorted by person name, and the items keep that order.
		List<Colaborador> colaboradoroes = findColaboradores(dataInicio, filtrarCC, centroCusto, empresaRh);
		List<ItemPrevisaoFinanceiraFerias> itens = createItens(colaboradoroes, dataInicio, impostoDesonerado, empresaRh, tipoFerias, descartarImpostos);
		
		return itens;
	}
	
	/**
	 * filtrarCC must be non-null because it is unboxed with intValue, and empresaRh must carry an
	 * Empresa. A null centroCusto binds 0 as the cost center id, which only matters when filtrarCC
	 * is non-zero.
	 */
	@SuppressWarnings("unchecked")
	private List<Colaborador> findColaboradores(Date dataInicio, Short filtrarCC, CentroCusto centroCusto, EmpresaRh empresaRh) {
		// filtrarCC = 0 ignores the cost center filter
		String hql = " select distinct c " + 
						 "  from Colaborador c " +
						 " where  c.ativo = :sim " +
						 " and  c.dataDemissao is null " +
						 " and  c.dataAdmissao <= :dataParametro " +
						 " and  (c.tipoColaborador.identificador = :empregado " +
						 " or  c.tipoColaborador.identificador = :menorAprendiz ) " + 
						 " and c.empresa.identificador = :idEmpresa" +
						 " and (:filtrarCC = 0 or c.centroCusto.identificador = :idCentroCusto) "+
						 " order by c.pessoa.nome ";
		
		// empregado and menorAprendiz are bound as 0L and 3L, and ativo must equal 1.
		List<Colaborador> ret = CoreBdUtil.getInstance().getSession().createQuery(hql)
								.setParameter("sim", (short) 1)
								.setParameter("dataParametro", dataInicio)
								.setParameter("empregado", 0L)
								.setParameter("menorAprendiz", 3L)
								.setParameter("idEmpresa", empresaRh.getEmpresa().getIdentificador())
								.setInteger("filtrarCC", filtrarCC.intValue())
								.setParameter("idCentroCusto", centroCusto != null ? centroCusto.getIdentificador().longValue() : 0L)
								.list();
		
		return ret;
	}

	private List<ItemPrevisaoFinanceiraFerias> createItens(List<Colaborador> colaboradoroes, Date dataInicio, Short impostoDesonerado, EmpresaRh empresaRh, TipoFerias tipoFerias, Short descartarImpostos) throws ExceptionService {
		List<ItemPrevisaoFinanceiraFerias> itens = new ArrayList<ItemPrevisaoFinanceiraFerias>();		
		
		for (Colaborador c: colaboradoroes) {
			ItemPrevisaoFinanceiraFerias i = new ItemPrevisaoFinanceiraFerias();
			i.setColaborador(c);
			i.setSalarioBase(getSalarioBase(c,dataInicio));
			
			Double valor = findValorMedias(c);
			i.setVlrMedias(valor);
			
			// Worked example: salary 3000 and averages 1200 give 1200 / 12 = 100. Then (3000 +
			// 100) / 30 = 103.333, and times 20 leave days plus 10 sold days it becomes 3100.00
			// after rounding to 2 places.
			Double baseFerias = ContatoFormatUtil.arrredondarNumero(((i.getSalarioBase() + (valor / 12)) / 30) * (tipoFerias.getNrDiasAbonoPecuniario().doubleValue() + tipoFerias.getNrDiasGozoFerias().doubleValue()), 2);
			i.setVlrMaiorRemuneracao(baseFerias);
			// baseFerias is already rounded, so this second rounding leaves the value unchanged.
			i.setVlrFerias(ContatoFormatUtil.arrredondarNumero(baseFerias, 2));
			// The one-third bonus of the example is 3100 / 3 = 1033.33, which makes baseInss
			// 4133.33.
			i.setVlrFerias13(ContatoFormatUtil.arrredondarNumero(i.getVlrFerias() / 3, 2));
			Double baseInss = (i.getVlrFerias() + i.getVlrFerias13());
			
			// Only a descartarImpostos of 0 computes the employer charges. Any other value leaves
			// those five fields unset here. A null descartarImpostos throws NullPointerException.
			if(descartarImpostos.equals((short) 0)){
				i.setVlrInssEmpresa(getInssEmpresa(impostoDesonerado, baseInss, empresaRh));
				// percTerceiros is a percentage, so the product is divided by 100.
				i.setVlrInssTerceiros(ContatoFormatUtil.arrredondarNumero((baseInss * empresaRh.getPercTerceiros()) / 100, 2));
				// The RAT rate is scaled by the FAP index. With base 4133.33, FAP 1.0 and RAT 2,
				// the charge is 82.67.
				i.setVlrRat(ContatoFormatUtil.arrredondarNumero((baseInss * empresaRh.getIndiceFAP() * empresaRh.getPercRat()) / 100, 2));
				i.setVlrAposentadoria25(getValorAposentadoria(c, baseInss, empresaRh));
				// FGTS is fixed at 8% of the same base. In the example, 4133.33 * 0.08 = 330.6664,
				// which rounds to 330.67.
				i.setVlrFgts(ContatoFormatUtil.arrredondarNumero(baseInss * 0.08, 2));
			}
			
			itens.add(i);
		}
		
		return itens;
	}

	private Double getSalarioBase(Colaborador c, Date dataInicio) {
		return new UtilCalculoFolhaPagamento().findSalarioNominal(c, dataInicio);
	}

	private Double getValorAposentadoria(Colaborador c, Double baseInss, EmpresaRh empresaRh) {
		// Only employees whose SEFIP category code is "04" get this charge. Every other employee
		// gets 0.0.
		if(c.getCategoriaSefip().getCodigo().equals("04")){
			return ContatoFormatUtil.arrredondarNumero((baseInss * empresaRh.getPercAposentadoriaEspecial25Anos()) / 100, 2);
		}
		return 0.0;
	}

	private Double getInssEmpresa(Short impostoDesonerado, Double baseInss, EmpresaRh empresaRh) {		
		// An impostoDesonerado of 0 charges percEmpresa on the base. Any other value returns 0.0.
		if(impostoDesonerado.equals((short) 0)){
			return ContatoFormatUtil.arrredondarNumero((baseInss * (empresaRh.getPercEmpresa()/100)), 2);
		}
		return 0.0;
	}
	
	/**
	 * Relies on ultimoPeriodoAquisitivo always filling both map keys, so the dates passed on are
	 * never absent.
	 */
	private Double findValorMedias(Colaborador c) throws ExceptionService {
		HashMap hash = ultimoPeriodoAquisitivo(c);

		Date dataInicio = (Date) hash.get("dataInicio");
		Date dataFinal = (Date) hash.get("dataFinal");

		return findMediaFerias(dataInicio, dataFinal, c);

	}
		
	/**
	 * Returns a sum, not an average: the values of payroll items for this employee whose event
	 * type is provento (0) and whose mediaFerias flag is 1 or 2, taken only from regular payroll
	 * calculations. coalesce makes the result 0 when no item matches.
	 */
	@SuppressWarnings("rawtypes")
	public Double findMediaFerias(Date dataInicio, Date dataFinal, Colaborador colaborador) throws ExceptionService {

		// A payroll period counts in three cases. It may lie wholly inside the range. It may start
		// before dataFim and end after it, when the end day of the period minus the day of dataFim
		// is at most 15 and the month length of dataInicio minus its day plus 1 is under 15. Or it
		// may start before dataInicio and end after it, when the end day of the period minus the
		// day of dataInicio is at least 15. Example: start day 10 and a period ending on day 31
		// give 21 ≥ 15, so that period counts.
		String query = "          select coalesce(sum(item.valor),0)         from ItemMovimentoFolha item "+" "        
		        + "        where         item.eventoColaborador.tipoCalculoEvento.evento.tipoEvento = :provento "+" "        
		        + "        and         (item.eventoColaborador.tipoCalculoEvento.mediaFerias = :referencia or (item.eventoColaborador.tipoCalculoEvento.mediaFerias = :valor))"+" "
		        + "       and         item.movimentoFolha.colaborador = :colaborador "+" "        
		        + "       and     "+" " 
		        + "       ((item.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicio "+" " 
		        + "       and "+" " 
		        + "       item.movimentoFolha.aberturaPeriodo.dataFinal <= :dataFim) "+" " 
		        + "        or "+" " 
		        + "      (item.movimentoFolha.aberturaPeriodo.dataInicio < :dataFim "+" " 
		        + "        and "+" " 
		        + "        item.movimentoFolha.aberturaPeriodo.dataFinal > :dataFim "+" " 
		        + "        and "+" "        
		        + "      (extract(day from item.movimentoFolha.aberturaPeriodo.dataFinal) - :diaPeriodoFinal" + " " +" <= 15 )  "+" "
		        + "       and "+" " 
		        + "      (:dataFimInicioPeriodo - :diaPeriodoInicial+1) < 15 ) "+" " 
		        + "        or "+" " 
		        + "        (item.movimentoFolha.aberturaPeriodo.dataInicio < :dataInicio "+" " 
		        + "        and "+" " 
		        + "        item.movimentoFolha.aberturaPeriodo.dataFinal > :dataInicio  "+" " 
		        + "        and "+" "        
		        + "      (extract(day from item.movimentoFolha.aberturaPeriodo.dataFinal) - :diaPeriodoInicial >= 15 )))"+" "
		        + "       and "+" " 
		        + "       item.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento "+" ";


		Double media = (Double) CoreBdUtil.getInstance().getSession().createQuery(query)
		        .setDate("dataInicio", dataInicio)
		        .setDate("dataFim", dataFinal)
		        .setInteger("diaPeriodoFinal", DateUtil.dayFromDate(dataFinal))
		        .setInteger("diaPeriodoInicial", DateUtil.dayFromDate(dataInicio))
		        .setEntity("colaborador", colaborador)
		        .setShort("folhaPagamento", ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO)
		        .setInteger("dataFimInicioPeriodo",DateUtil.getCalendar(dataInicio).getActualMaximum(Calendar.DAY_OF_MONTH))
		        .setShort("valor", (short) 2)
		        .setShort("referencia", (short) 1)
		        .setShort("provento", (short) 0)
		        .uniqueResult();

		return media;

	}		

	/**
	 * Returns a map whose keys dataInicio and dataFinal span one year minus a day. Example: a
	 * previous period ending on day 14 gives a range from day 15 to day 14 a year later.
	 */
	private HashMap ultimoPeriodoAquisitivo(Colaborador c) {
		HashMap hash = new HashMap();
		
		String hql = " select distinct p from PeriodoAqFeriasColab p " +
					 " where  p.colaborador = :colaborador " +
					 " order by p.dataFinal desc ";
		
		// Periods are ordered by end date descending, so with several periods setMaxResults(1)
		// picks the latest one.
		PeriodoAqFeriasColab p = (PeriodoAqFeriasColab) CoreBdUtil.getInstance().getSession().createQuery(hql)
									.setEntity("colaborador", c)
									.setMaxResults(1)
									.uniqueResult();
		if (p != null) {
			Date dataInicial = DateUtil.nextDays(p.getDataFinal(), 1);
			Date dataFinal = DateUtil.nextYear(dataInicial,1);
			hash.put("dataInicio", dataInicial);
			hash.put("dataFinal", DateUtil.nextDays(dataFinal, -1));
			return hash;
		}
		
		String hql1 = " select d " + 
					  "  from ColaboradorDadosFerias d " +
					  " where  d.colaborador = :colaborador";
		
		// This query has no order by, so with several rows setMaxResults(1) takes whichever row
		// the database returns first.
		ColaboradorDadosFerias d = (ColaboradorDadosFerias) CoreBdUtil.getInstance().getSession().createQuery(hql1)
										.setEntity("colaborador", c)
										.setMaxResults(1)
										.uniqueResult();
		if (d != null) {
			// This uses the same one-year arithmetic as above, starting the day after
			// dataFimPeriodo.
			Date dataInicial = DateUtil.nextDays(d.getDataFimPeriodo(), 1);
			Date dataFinal = DateUtil.nextYear(dataInicial,1);
			hash.put("dataInicio", dataInicial);
			hash.put("dataFinal", DateUtil.nextDays(dataFinal, -1));			
			return hash;
		}
		
		// no previous period: the first acquisition period starts at admission
		hash.put("dataInicio", c.getDataAdmissao());
		// dataFinal is the day before the admission anniversary one year later.
		hash.put("dataFinal", DateUtil.nextDays(DateUtil.nextYear(c.getDataAdmissao(),1), -1));			
		return hash;
	}	 
	
}

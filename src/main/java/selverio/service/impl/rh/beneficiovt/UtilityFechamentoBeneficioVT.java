/*
 * Lists the transport lines of eligible employees and counts the days owed on each one for a
 * period. calcularBeneficioVT runs the selection query and calls getDiasRecebimento for each line.
 * getDiasRecebimento takes working days from
 * CalculoFolhaPagamentoUtilities.findDiasPeriodoApuracao, then subtracts the working days of
 * vacations, the working days of leaves and the count of whole-day absences. A span that crosses a
 * month is split at the month end, and both halves are counted separately. All queries go through
 * the session returned by CoreBdUtil.
 */
package selverio.service.impl.rh.beneficiovt;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import selverio.constants.ConstantsConfPlanExcelEventos;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.AfastamentoColaborador;
import selverio.model.vo.Colaborador;
import selverio.model.vo.Empresa;
import selverio.model.vo.FeriasColaborador;
import selverio.model.vo.LinhaTransporteColaborador;
import selverio.service.impl.rh.calculofolha.CalculoFolhaPagamentoUtilities;
import selverio.tools.DateUtil;

/**
 * Computes transport-voucher days per employee line: working days in the period minus vacation,
 * leave and absences.
 */
public class UtilityFechamentoBeneficioVT {

	/**
	 * An employee qualifies when in the company (unless the flag is 0), not dismissed, with ativo
	 * 1, admitted strictly before the period end, and without a leave of a code other than "U1"
	 * that began before the period start and is still open or returns after the period end. The
	 * Short flag is unboxed, so null throws.
	 */
	public List calcularBeneficioVT(Short filtrarEmpresaLogada, Date inicioApuracao, Date finalApuracao, final Empresa empresa) throws ExceptionService{
		String hql = " select distinct linha " + 
				 " from LinhaTransporteColaborador linha " +
		 		 " where " +
		 		 " (:filtrarEmpresa = 0 or linha.colaborador.empresa = :empresa) " +
		 		 " and " +
		 		 " linha.colaborador.dataDemissao is null " +
		 		 " and " +
		 		 " linha.colaborador.ativo = :sim " +
		 		 " and " +
		 		 " not exists ( select af.colaborador " +
		 		 "              from AfastamentoColaborador af " + 
		 		 "              where " + 
		 		 "              af.colaborador = linha.colaborador "+ 
		 		 "              and " + 
		 		 "              af.afastamentoSefip.codigo != :aposentadoria " +
		 		 "              and " + 
		 		 "              af.dataAfastamento < :dataInicio " +
		 		 "              and " +
		 		 "              (af.dataRetorno is null or af.dataRetorno > :dataFinal)) " +
		 		 " and " +
		 		 " linha.colaborador.dataAdmissao < :dataFinal ";
		// The query uses distinct, so each line appears once. An employee with several lines gets
		// a separate, freshly computed day count for each line.
		List list = CoreBdUtil.getInstance().getSession().createQuery(hql).setInteger("filtrarEmpresa", filtrarEmpresaLogada).setDate("dataInicio", inicioApuracao).setDate("dataFinal", finalApuracao).setShort("sim", (short)1).setString("aposentadoria", "U1").setEntity("empresa", empresa).list();
		if (list != null && !list.isEmpty()){
			List aux = new ArrayList();
			for (Object obj : list) {
				HashMap hash = new HashMap();
				LinhaTransporteColaborador linha = (LinhaTransporteColaborador) obj;
				hash.put("LINHA", linha);
				// empresa.getIdentificador() is read inside this call, so empresa must be non-null
				// even when the filter flag is 0.
				hash.put("DIAS", this.getDiasRecebimento(linha, inicioApuracao, finalApuracao, empresa));
				aux.add(hash);
			}
			return aux;

		}
		else{
			// No matching line yields a new empty list, never null.
			return new ArrayList();
		}
	}
	
	/**
	 * Months are compared with DateUtil.monthFromDate alone. The result is never negative, because
	 * the difference is clamped at 0.0.
	 */
	private Double getDiasRecebimento(LinhaTransporteColaborador linha, Date inicioApuracao, Date finalApuracao, final Empresa empresa) throws ExceptionService{
		if (DateUtil.monthFromDate(inicioApuracao).equals(DateUtil.monthFromDate(finalApuracao))){
			// A later admission moves the start forward. The deductions below are then counted
			// from that moved start as well, so days before admission are neither owed nor
			// deducted.
			if (linha.getColaborador().getDataAdmissao().after(inicioApuracao)){
				inicioApuracao = linha.getColaborador().getDataAdmissao();
			}
			HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(inicioApuracao, finalApuracao, empresa.getIdentificador(), linha.getColaborador().toString());
			Double diasFerias = findDiasFerias(linha.getColaborador(), inicioApuracao, finalApuracao);
			Double diasAfastados = findDiasAfastados(linha.getColaborador(), inicioApuracao, finalApuracao);
			// Whole-day absences are deducted as in the two-month branch below.
			Double diasFaltosos = findDiasFaltosos(linha.getColaborador(), inicioApuracao, finalApuracao);
			Double diasUtil = (Double) hash.get("DIAS_UTEIS");
			// Example: 22 working days minus 5 vacation days, 0 leave days and 1 absence gives
			// 16.0. If the deductions exceeded 22, the result would be 0.0.
			if (diasUtil - diasFerias - diasAfastados - diasFaltosos < 0)
				return 0.0;
			else
				return diasUtil - diasFerias - diasAfastados - diasFaltosos;
		}
		else{
			if (linha.getColaborador().getDataAdmissao().after(inicioApuracao)){
				inicioApuracao = linha.getColaborador().getDataAdmissao();
			}
			// If admission moved the start into the end's month, the recursive call takes the
			// single-month branch. For example, the period 20 Jan–19 Feb with admission on 5 Feb
			// becomes 5–19 Feb.
			if (DateUtil.monthFromDate(inicioApuracao).equals(DateUtil.monthFromDate(finalApuracao)))
				return getDiasRecebimento(linha, inicioApuracao, finalApuracao, empresa);
			// Period crosses a month boundary: count working days of each month separately
			Date dataInicio1 = inicioApuracao;
			// Example: 20 Jan–19 Feb splits into 20–31 Jan and 1–19 Feb, and the DIAS_UTEIS of the
			// two halves are added together.
			Date dataFinal1 = getUltimaDataMes(inicioApuracao);
			Date dataInicio2 = DateUtil.getDateFirstMonthDay(finalApuracao);
			Date dataFinal2 = finalApuracao;
			HashMap hash1 = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(dataInicio1, dataFinal1, empresa.getIdentificador(), linha.getColaborador().toString());
			HashMap hash2 = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(dataInicio2, dataFinal2, empresa.getIdentificador(), linha.getColaborador().toString());
			// The deductions receive the whole clipped period, and each helper does its own month
			// split.
			Double diasFerias = findDiasFerias(linha.getColaborador(), inicioApuracao, finalApuracao);
			Double diasAfastados = findDiasAfastados(linha.getColaborador(), inicioApuracao, finalApuracao);
			Double diasFaltosos = findDiasFaltosos(linha.getColaborador(), inicioApuracao, finalApuracao);
			Double diasUtil = (Double) hash1.get("DIAS_UTEIS") + (Double) hash2.get("DIAS_UTEIS");
			if (diasUtil - diasFerias - diasAfastados - diasFaltosos < 0)
				return 0.0;
			else
			    return diasUtil - diasFerias - diasAfastados - diasFaltosos;
		}
	}

	/**
	 * Adds the working days of each vacation that overlaps the period, clipped to the
	 * period limits.
	 */
	private Double findDiasFerias(Colaborador colaborador, Date inicioAp, Date finalAp) throws ExceptionService {
		Double diasFerias = 0.0;
		// A vacation that starts before and ends after the period is matched by the last test.
		String hql = " from FeriasColaborador ferias " +
				" where " +
		        " ferias.periodoAqFeriasColab.colaborador = :colaborador " +
		        " and " +
		        " (ferias.dataGozoInicial between :inicioApuracao and :finalApuracao " +
		        " or " +
		        " ferias.dataGozoFinal between :inicioApuracao and :finalApuracao " +
		        " or " +
		        " (ferias.dataGozoInicial < :inicioApuracao and ferias.dataGozoFinal > :finalApuracao))";
		List aux = new ArrayList();
		aux = CoreBdUtil.getInstance().getSession().createQuery(hql)
		           .setEntity("colaborador", colaborador)
		           .setDate("inicioApuracao", inicioAp)
		           .setDate("finalApuracao", finalAp).list();
		// No matching vacation leaves the total at 0.0.
		if (aux != null && !aux.isEmpty()){
			for (Object object : aux) {
				FeriasColaborador ferias = (FeriasColaborador) object;
				Date parametroInicial = null;
				Date parametroFinal = null;
				// Clips the vacation to the period, taking the later of the two starts and the
				// earlier of the two ends. A vacation of 25 Jan–10 Feb in a 1–28 Feb period
				// becomes 1–10 Feb and is counted with a single call.
				if (ferias.getDataGozoInicial().after(inicioAp))
					parametroInicial = ferias.getDataGozoInicial();
				else
					parametroInicial = inicioAp;
				if (ferias.getDataGozoFinal().after(finalAp))
					parametroFinal = finalAp;
				else
					parametroFinal = ferias.getDataGozoFinal();
				System.err.println(colaborador.toString());
				if (DateUtil.monthFromDate(parametroInicial) .equals(DateUtil.monthFromDate(parametroFinal))){
					// Working days here use the employee's own company identifier, not the empresa
					// passed to calcularBeneficioVT.
					HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(parametroInicial, parametroFinal, colaborador.getEmpresa().getIdentificador(), colaborador.toString());
					Double diasUtil = (Double) hash.get("DIAS_UTEIS");
					diasFerias = diasFerias + diasUtil;
				}
				else{
					// This uses the same two-part split as getDiasRecebimento: from the start to
					// its month end, then from the first day of the end's month to the end.
					Date dataInicio1 = parametroInicial;
					Date dataFinal1 = getUltimaDataMes(parametroInicial);
					Date dataInicio2 = DateUtil.getDateFirstMonthDay(parametroFinal);
					Date dataFinal2 = parametroFinal;
					HashMap hash1 = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(dataInicio1, dataFinal1, colaborador.getEmpresa().getIdentificador(), colaborador.toString());
					HashMap hash2 = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(dataInicio2, dataFinal2, colaborador.getEmpresa().getIdentificador(), colaborador.toString());
					Double diasUtil = (Double) hash1.get("DIAS_UTEIS") + (Double)hash2.get("DIAS_UTEIS");
					diasFerias = diasFerias + diasUtil;
				}
			}
			return diasFerias;
		}
		else
			return diasFerias;
	}
	
	/**
	 * Adds the working days of each leave that starts inside the period or returns after its first
	 * day (the return day is a working day, so a return on the first day leaves none inside it).
	 */
	private Double findDiasAfastados(final Colaborador colaborador, Date inicioAp, Date finalAp) throws ExceptionService{
		Double diasAfastamento = 0.0;
		List aux = new ArrayList();
		// A leave that began before the period and is still open, or returns after the period end,
		// is not selected here. calcularBeneficioVT's query already drops employees with such a
		// leave unless its code is "U1".
		String hql = " from AfastamentoColaborador af " +
		           " where " +
		           " af.colaborador = :colaborador " +
		           " and " +
		           " (af.dataAfastamento between :inicioApuracao and :finalApuracao " +
		           " or " + 
		           " (af.dataRetorno is not null " +
		           "  and " + 
		           "  af.dataRetorno > :inicioApuracao and af.dataRetorno <= :finalApuracao)) ";
		aux = CoreBdUtil.getInstance().getSession().createQuery(hql)
				            .setEntity("colaborador", colaborador)
				            .setDate("inicioApuracao", inicioAp)
				            .setDate("finalApuracao", finalAp).list();
		if (aux != null && !aux.isEmpty()){
			for (Object obj : aux) {
				AfastamentoColaborador af = (AfastamentoColaborador) obj;
				Date parametroInicial = null;
				Date parametroFinal = null;
				// The leave's counted span starts at the later of its start date and the period
				// start.
				if (af.getDataAfastamento().after(inicioAp))
					parametroInicial = af.getDataAfastamento();
				else
					parametroInicial = inicioAp;
				// An open leave counts through the period end. A return inside the period stops
				// the count on the day before the return, so a leave on 10 Feb returning on 15 Feb
				// counts 10–14 Feb in a February period.
				if (af.getDataRetorno() == null){
					parametroFinal = finalAp;
				}
				else{
					if (af.getDataRetorno().after(finalAp))
						parametroFinal = finalAp;
					else
						parametroFinal = DateUtil.nextDays(af.getDataRetorno(), -1);
				}
				System.err.println(colaborador.toString());
				// This uses the same single-month versus two-month counting as findDiasFerias,
				// with the employee's own company identifier.
				if (DateUtil.monthFromDate(parametroInicial).equals(DateUtil.monthFromDate(parametroFinal))){
					HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(parametroInicial, parametroFinal, colaborador.getEmpresa().getIdentificador(), colaborador.toString());
					Double diasUtil = (Double) hash.get("DIAS_UTEIS");
					diasAfastamento = diasAfastamento + diasUtil;
				}
				else{
					Date dataInicio1 = parametroInicial;
					Date dataFinal1 = getUltimaDataMes(parametroInicial);
					Date dataInicio2 = DateUtil.getDateFirstMonthDay(parametroFinal);
					Date dataFinal2 = parametroFinal;
					HashMap hash1 = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(dataInicio1, dataFinal1, colaborador.getEmpresa().getIdentificador(), colaborador.toString());
					HashMap hash2 = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(dataInicio2, dataFinal2, colaborador.getEmpresa().getIdentificador(), colaborador.toString());
					Double diasUtil = (Double) hash1.get("DIAS_UTEIS") + (Double)hash2.get("DIAS_UTEIS");
					diasAfastamento = diasAfastamento + diasUtil;
				}
			}
		    return diasAfastamento;
		}
		else
			return diasAfastamento;
	}
	
	/**
	 * Sets the day to the month's last day and keeps the year, month and time of day. For example,
	 * 20 Feb in a leap year gives 29 Feb.
	 */
	private Date getUltimaDataMes(Date inicioApuracao){
		GregorianCalendar g = new GregorianCalendar();
		g.setTime(inicioApuracao);
		g.set(GregorianCalendar.DAY_OF_MONTH, g.getActualMaximum(GregorianCalendar.DAY_OF_MONTH));
		return g.getTime();
	}
	
	/**
	 * Counts the employee's point records dated within the period, both ends included, whose
	 * status equals ConstantsConfPlanExcelEventos.STATUS_FALTAS. Each matching record adds one day
	 * to the deduction.
	 */
	private Double findDiasFaltosos(final Colaborador colaborador, Date inicioApuracao, Date finalApuracao) {
		String hql = " select coalesce(count(m.identificador),0) " +
				" from MovPtoColaborador m " +
				" where " +
				" m.colaborador = :colaborador " +
				" and " +
				" m.dataOcorrencia between :inicio and :final " +
				" and " +
				" m.tipoOcorrencia.statusPonto.status = :faltaDia ";
		Long ret = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql)
		.setEntity("colaborador", colaborador)
		.setDate("inicio", inicioApuracao)
		.setDate("final", finalApuracao)
		.setInteger("faltaDia", ConstantsConfPlanExcelEventos.STATUS_FALTAS)
		.uniqueResult();
		// A null or negative count gives 0.0.
		if (ret != null && ret >= 0)
			return ret.doubleValue();
		else
			return 0.0;
		
	}
}

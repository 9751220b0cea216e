package selverio.service.impl.rh.calculofolha;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Colaborador;
import selverio.tools.DateUtil;

import org.hibernate.Query;

/**
 * Day counts and salary figures that the payroll calculations share.
 */
public class CalculoFolhaPagamentoUtilities {

	/**
	 * Counts the days of the period, both ends included: Sundays are DIAS_FOLGA, holidays of the
	 * company on other days are DIAS_FERIADOS, and the remaining days, Saturdays included, are
	 * DIAS_UTEIS. Each count is a Double. descricao names what the period is for, in the message
	 * of an inverted period.
	 */
	public HashMap findDiasPeriodoApuracao(Date dataInicial, Date dataFinal, Long idEmpresa, String descricao) throws ExceptionService {
		// Times are dropped so the day of dataFinal counts whatever its hour, and the
		// inverted-period check compares days only.
		Date inicio = DateUtil.dataSemHora(dataInicial);
		Date fim = DateUtil.dataSemHora(dataFinal);
		if (inicio.after(fim)) {
			throw new ExceptionService("Período inválido (" + DateUtil.dateToStr(dataInicial) + " a " + DateUtil.dateToStr(dataFinal) + ") para " + descricao + ".");
		}
		double folgas = 0D;
		double feriados = 0D;
		double uteis = 0D;
		Calendar dia = DateUtil.getCalendar(inicio);
		// Both ends are included, so a period starting and ending on the same day counts one day.
		while (!dia.getTime().after(fim)) {
			// Sunday is tested first, so a holiday on a Sunday counts as DIAS_FOLGA, not
			// DIAS_FERIADOS.
			if (dia.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
				folgas++;
			} else if (isFeriado(dia, idEmpresa)) {
				feriados++;
			} else {
				uteis++;
			}
			dia.add(Calendar.DAY_OF_MONTH, 1);
		}
		HashMap ret = new HashMap();
		ret.put("DIAS_FOLGA", folgas);
		ret.put("DIAS_FERIADOS", feriados);
		ret.put("DIAS_UTEIS", uteis);
		return ret;
	}

	/**
	 * A holiday of the company on that day: one repeated every year, or one registered for that
	 * year.
	 */
	private boolean isFeriado(Calendar dia, Long idEmpresa) {
		Query q = CoreBdUtil.getInstance().getSession().createQuery(
				" select count(f) from Feriado f inner join f.empresas e "
						+ " where f.dia = :dia and f.mes = :mes and e.identificador = :idEmpresa "
						+ " and (f.todoAno = :sim or exists (select a from FeriadoAno a where a.feriado = f and a.ano = :ano))");
		q.setInteger("dia", dia.get(Calendar.DAY_OF_MONTH));
		// Calendar months run 0 to 11, and f.mes is compared as 1 to 12.
		q.setInteger("mes", dia.get(Calendar.MONTH) + 1);
		q.setInteger("ano", dia.get(Calendar.YEAR));
		q.setLong("idEmpresa", idEmpresa);
		q.setShort("sim", (short) 1);
		Long quantidade = (Long) q.uniqueResult();
		// A null count is taken as no holiday.
		return quantidade != null && quantidade > 0;
	}

	/**
	 * The monthly salary in force on the date, as UtilCalculoFolhaPagamento.findSalarioNominal
	 * gives it for the worker's salary type.
	 */
	public Double findSalarioMensal(Colaborador colaborador, Date data) {
		// A new instance is made on every call, so nothing is cached between workers.
		return new UtilCalculoFolhaPagamento().findSalarioNominal(colaborador, data);
	}
}

/*
 * Holiday lookups on Feriado together with its year (FeriadoAno) and company links. One method
 * gives a yes/no answer for a single day. The other lists the holidays in a date range by running
 * one query per month of the range.
 */
package selverio.dao.impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Empresa;
import selverio.model.vo.Feriado;
import selverio.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOFeriado extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return Feriado.class;
	}

	/**
	 * True when a holiday on that day and month is registered for that year and company, or is
	 * kept every year.
	 */
	public Boolean findFeriadoPorData(Integer dia, Integer mes, Integer ano, Empresa empresa) {

		Session s = CoreBdUtil.getInstance().getSession();

		String query = "SELECT count(fa) " +
					   "FROM Feriado fa " +
					   "LEFT JOIN fa.anos a " +
					   "LEFT JOIN fa.empresas e " +
					   "WHERE (a.ano = :ano AND e = :empresa OR fa.todoAno = 1) " +
					   "AND fa.dia = :dia " +
					   "AND fa.mes = :mes";

		Query q = s.createQuery(query);
		q.setInteger("dia", dia);
		q.setInteger("mes", mes);
		q.setInteger("ano", ano);
		q.setEntity("empresa", empresa);

		Long l = (Long) q.uniqueResult();

		// The count is only compared with zero, so rows repeated by the two left joins do not
		// change the answer.
		return l > 0l;

	}

	/**
	 * Holidays of the period, month by month: the days of the first and last months are bounded
	 * by the period's dates.
	 */
	public List findFeriadosNacionalPorPeriodo(Date periodoInicial, Date periodoFinal, Long idEmpresa) {
		// The first branch matches holidays kept every year, for any company. The second needs
		// both a FeriadoAno for the year and a FeriadoEmpresa for the company, each checked by its
		// own exists.
		String hql = " select distinct f  " +
				" from Feriado f " +
				" where " +
				" (f.mes = :mesParametro" +
				" and " +
				" f.todoAno = :sim " +
				" and " +
				" f.dia >= :diaInicial " +
				" and " +
				" f.dia <= :diaFinal) " +
				" or " +
				" (exists( select fAno " +
				"          from FeriadoAno fAno " +
				"          where " +
				"          fAno.ano = :anoParametro " +
				"          and " +
				"          fAno.feriado.mes = :mesParametro " +
				"          and fAno.feriado.dia >= :diaInicial and fAno.feriado.dia <= :diaFinal " +
				"          and " +
				"          fAno.feriado.identificador = f.identificador ) " +
				" and " +
				" exists (select fEmpresa " +
				"         from FeriadoEmpresa fEmpresa " +
				"         where " +
				"         fEmpresa.empresa.identificador = :idEmpresa " +
				"         and " +
				"         fEmpresa.feriado.identificador = f.identificador))";

		List ret = new ArrayList();
		// Months become a running index year*12+month-1, so m%12+1 and m/12 give back the month (1
		// to 12) and the year.
		int inicio = DateUtil.yearFromDate(periodoInicial) * 12 + DateUtil.monthFromDate(periodoInicial) - 1;
		int fim = DateUtil.yearFromDate(periodoFinal) * 12 + DateUtil.monthFromDate(periodoFinal) - 1;
		for (int m = inicio; m <= fim; m++) {
			Integer mes = m % 12 + 1;
			Integer ano = m / 12;
			// Inner months use days 1 to 31. From day 20 of month 11 to day 5 of month 2 next
			// year, the loop covers 11 (20-31), 12, 1 and 2 (1-5). An end before the start yields
			// an empty list.
			Integer diaFinal = m == fim ? DateUtil.dayFromDate(periodoFinal) : 31;
			Integer diaInicial = m == inicio ? DateUtil.dayFromDate(periodoInicial) : 1;

			for (Object f : CoreBdUtil.getInstance().getSession().createQuery(hql).setInteger("mesParametro", mes).setInteger("anoParametro", ano)
					.setLong("idEmpresa", idEmpresa).setInteger("diaFinal", diaFinal).setInteger("diaInicial", diaInicial).setShort("sim", (short) 1).list()) {
				// contains relies on entity equality, so a yearly holiday found in two years of a
				// long range is listed once.
				if (!ret.contains(f)) {
					ret.add(f);
				}
			}
		}

		return ret;
	}
}

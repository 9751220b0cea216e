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

/**
 * DAO for holidays, queried by date and company.
 */
public class DAOFeriado extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return Feriado.class;
	}

	/**
	 * True when a holiday on that day and month is registered for that year and company; the inner
	 * joins leave out holidays without year or company rows.
	 */
	public Boolean findFeriadoPorData(Integer dia, Integer mes, Integer ano, Empresa empresa) {

		Session s = CoreBdUtil.getInstance().getSession();

		String query = "SELECT count(fa) " +
					   "FROM Feriado fa " +
					   "INNER JOIN fa.anos a " +
					   "INNER JOIN fa.empresas e " +
					   "WHERE a.ano = :ano " +
					   "AND fa.dia = :dia " +
					   "AND fa.mes = :mes " +
					   "AND e = :empresa";

		Query q = s.createQuery(query);
		q.setInteger("dia", dia);
		q.setInteger("mes", mes);
		q.setInteger("ano", ano);
		q.setEntity("empresa", empresa);

		Long l = (Long) q.uniqueResult();

		// count always returns a row, so l is never null here.
		return l > 0l;

	}

	/**
	 * Only the month and year of periodoFinal are used; the day range is taken from both dates.
	 * Example: 28/01 to 05/02 gives days 28 to 5 in February, which matches nothing for the
	 * recurring branch.
	 */
	public List findFeriadosNacionalPorPeriodo(Date periodoInicial, Date periodoFinal, Long idEmpresa) {
		Integer mes = DateUtil.monthFromDate(periodoFinal);
		Integer ano = DateUtil.yearFromDate(periodoFinal);
		Integer diaFinal = DateUtil.dayFromDate(periodoFinal);
		Integer diaInicial = DateUtil.dayFromDate(periodoInicial);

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
		ret = CoreBdUtil.getInstance().getSession().createQuery(hql).setInteger("mesParametro", mes).setInteger("anoParametro", ano)
				.setLong("idEmpresa", idEmpresa).setInteger("diaFinal", diaFinal).setInteger("diaInicial", diaInicial).setShort("sim", (short) 1).list();

		return ret;
	}
}

/*
 * Builds a month-by-month open-balance report. Starting in the month of a base date, it moves to
 * each month's last day and sums the open balance twice through a stored procedure, once with
 * pag_rec 0 and once with 1. It records each figure's percentage change from the previous month
 * and repeats until the next month start is no longer before the limit date. The rows, the
 * compiled report path and the caller's parameter map then go to the core report service, which
 * returns the filled JasperPrint.
 */
package selverio.service.impl.listagensFinanceiro;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.tools.DateUtil;
import selverio.utilities.CoreUtilityFactory;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;

public class UtilGerarListagemEvolucaoSaldoDevedor {

	JasperPrint gerarListagemEvolucaoSaldoDevedor(Integer filtrarEmpresa, Long idEmpInicial, Long idEmpFinal, Integer filtrarDataVenc, Date dataVencInicial, Date dataVencFinal, Date dataBase, HashMap parametrosRelatorio, Integer filtrarCartCob, Long idCartInicial, Long idCartFinal, Date dataLimite) throws ExceptionService {
		GregorianCalendar g = new GregorianCalendar();
		// dataBase must be non-null. Only its year and month matter, because the day is
		// overwritten on every pass.
		g.setTime(dataBase);

		// One map per month, in order, with keys data, saldoPag, variacaoPag, saldoRec and
		// variacaoRec.
		List hash = new ArrayList();
		// The previous month's balances start at 0, which makes the first month's variations 0.
		Double lastValueValorPag = 0D;
		Double lastValueValorRec = 0D;
		// Being a do-while, the loop always yields at least one month, even when dataLimite is not
		// after dataBase.
		do {
			// saldo em aberto no ultimo dia de cada mes
			g.set(Calendar.DAY_OF_MONTH, g.getActualMaximum(Calendar.DAY_OF_MONTH));
			Map map = new HashMap();
			map.put("data", DateUtil.dateToStr(g.getTime()));
			hash.add(map);

			Double saldoAbertoMes = getSaldoAbertoMes(g.getTime(), 0, filtrarEmpresa, idEmpInicial, idEmpFinal, filtrarDataVenc, dataVencInicial, dataVencFinal, filtrarCartCob, idCartInicial, idCartFinal);
			map.put("saldoPag", saldoAbertoMes);
			// Variation is (1 - previous / current) * 100: a previous balance of 200 and a current
			// one of 250 give (1 - 0.8) * 100 = 20. It is computed only when the previous balance
			// is positive.
			if (lastValueValorPag > 0)
				map.put("variacaoPag", (1 - lastValueValorPag / saldoAbertoMes) * 100);
			else
				map.put("variacaoPag", 0D);
			lastValueValorPag = saldoAbertoMes;
			if (lastValueValorPag == null) {
				lastValueValorPag = 0D;
			}

			// The same query with pag_rec 1 fills the saldoRec and variacaoRec columns, tracked
			// with its own previous value.
			saldoAbertoMes = getSaldoAbertoMes(g.getTime(), 1, filtrarEmpresa, idEmpInicial, idEmpFinal, filtrarDataVenc, dataVencInicial, dataVencFinal, filtrarCartCob, idCartInicial, idCartFinal);
			map.put("saldoRec", saldoAbertoMes);
			if (lastValueValorRec > 0)
				map.put("variacaoRec", (1 - lastValueValorRec / saldoAbertoMes) * 100);
			else
				map.put("variacaoRec", 0D);
			lastValueValorRec = saldoAbertoMes;
			if (lastValueValorRec == null) {
				lastValueValorRec = 0D;
			}
			// The day is reset to 1 before the month is advanced. From day 31, adding a month
			// directly would let the lenient calendar roll past a shorter month and skip it. Month
			// 11 plus one rolls into January of the next year.
			g.set(Calendar.DAY_OF_MONTH, 1);
			g.set(Calendar.MONTH, g.get(Calendar.MONTH) + 1);
		} while (g.getTime().before(dataLimite));

		CoreRequestContext listagemLiberacaoTitulos = new CoreRequestContext();
		// The month list becomes the data source under "dados", and "path" names the compiled
		// .jasper file.
		listagemLiberacaoTitulos.setAttribute("dados", hash);
		listagemLiberacaoTitulos.setAttribute("path", getPathReports());
		listagemLiberacaoTitulos.setAttribute("parametros", parametrosRelatorio);

		JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(listagemLiberacaoTitulos, "getJasperPrintDataSource");
		return jasperPrint;

	}

	/**
	 * Returns the summed valor_saldo of SALDO_TITULOS_PROC at the given date, or 0 when the sum is
	 * null, as when no rows match. Each filter pair is bound to its values only when its flag
	 * equals 1; otherwise both ends are bound as null. The int flags are unboxed from the caller's
	 * Integer values, so they must not be null.
	 */
	private Double getSaldoAbertoMes(Date maxDateMonth, int pagRec, int filtrarEmp, Long idEmpInicial, Long idEmpFinal, int filtrarDataVenc, Date dataVencIn, Date dataVencFinal, int filtrarCartCob, Long idCartCobInicial, Long idCartCobFinal) {
		Query q = CoreBdUtil.getInstance().getSession().createSQLQuery("select sum(s.valor_saldo) from SALDO_TITULOS_PROC(:TIPO_SALDO,:data_saldo,:data_inicio_emissao,:id_pessoa_in,:id_pessoa_fim,:id_cart_in,:id_cart_fim,:data_venc_inicial,:data_venc_final,:id_emp_inicial,:id_emp_final,:prov_inicial,:prov_final,:data_comp_inicial,:data_comp_final,:pag_rec,:pag_rec)s");
		// TIPO_SALDO 0, prov_inicial and prov_final both 1, and null person, emission and
		// competence limits are the same for every call.
		q.setInteger("TIPO_SALDO", 0);
		q.setDate("data_saldo", maxDateMonth);
		q.setDate("data_inicio_emissao", null);
		q.setParameter("id_pessoa_in", null);
		q.setParameter("id_pessoa_fim", null);
		q.setParameter("data_comp_inicial", null);
		q.setParameter("data_comp_final", null);
		if (filtrarCartCob == 1) {
			q.setLong("id_cart_in", idCartCobInicial);
			q.setLong("id_cart_fim", idCartCobFinal);
		} else {
			q.setParameter("id_cart_in", null);
			q.setParameter("id_cart_fim", null);
		}
		// pag_rec appears twice in the procedure call, and one named binding fills both places.
		q.setInteger("pag_rec", pagRec);
		q.setInteger("pag_rec", pagRec);
		q.setInteger("prov_inicial", 1);
		q.setInteger("prov_final", 1);
		if (filtrarEmp == 1) {
			q.setLong("id_emp_inicial", idEmpInicial);
			q.setLong("id_emp_final", idEmpFinal);
		} else {
			q.setParameter("id_emp_inicial", null);
			q.setParameter("id_emp_final", null);
		}
		if (filtrarDataVenc == 1) {
			q.setDate("data_venc_inicial", dataVencIn);
			q.setDate("data_venc_final", dataVencFinal);
		} else {
			q.setParameter("data_venc_inicial", null);
			q.setParameter("data_venc_final", null);
		}

		BigDecimal nr = (BigDecimal) q.uniqueResult();
		if (nr != null) {
			return nr.doubleValue();
		} else {
			return 0D;
		}
	}

	private Object getPathReports() {
		// The report file sits under the configured reports root, in
		// financas/gestaocontaspagarreceber/listagemevolucaosaldodevedor, joined with the platform
		// separator.
		return CoreUtilityFactory.getUtilityJasperReports().getPathReports() + File.separator + "financas" + File.separator + "gestaocontaspagarreceber" + File.separator + "listagemevolucaosaldodevedor" + File.separator + "LISTAGEM_EVOLUCAO_FATOR_DEVEDOR.jasper";
	}

}

/*
 * Checks the request first, then runs two queries on the current Hibernate session: the opening
 * totals before dataInicial, and the period's movements. It folds the movements into a running
 * balance and hands the rows and the parameter map to the core report service, with the jasper
 * file found below the working directory.
 */
package selverio.service.impl.listagensFinanceiro;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.ContaValores;
import selverio.model.vo.MovimentoBancario;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Detail of the balance of an account of values: the balance before the period, then each movement
 * of the period in date order with the balance after it. A movement with debCred 1 (credit) adds
 * to the balance, any other subtracts. Reads the request attributes contaValor, dataInicial,
 * dataFinal and defaultParams.
 */
class UtilGeraDetalhamentoSaldoContaValor {

	JasperPrint gerarDetalhamentoSaldoContaValor(CoreRequestContext request) throws ExceptionService {
		ContaValores contaValor = (ContaValores) request.getAttribute("contaValor");
		Date dataInicial = (Date) request.getAttribute("dataInicial");
		Date dataFinal = (Date) request.getAttribute("dataFinal");
		HashMap parametros = (HashMap) request.getAttribute("defaultParams");
		// When given, the caller's defaultParams map is filled in place with the report
		// parameters.
		if (parametros == null) {
			parametros = new HashMap();
		}
		if (contaValor == null || dataInicial == null || dataFinal == null) {
			throw new ExceptionService("Informe a conta e o período do detalhamento de saldo.");
		}

		// Credits and debits are summed apart; with no earlier movements both sums come back null,
		// which valor turns into 0. A null debCred falls in the debit sum, as it does in the loop
		// below.
		Object[] anterior = (Object[]) CoreBdUtil.getInstance().getSession()
				.createQuery(" select sum(case when m.debCred = 1 then m.valor else 0 end), sum(case when m.debCred = 1 then 0 else m.valor end) "
						+ " from MovimentoBancario m where m.contaValor = :conta and m.dataLancamento < :dataInicial ")
				.setEntity("conta", contaValor).setDate("dataInicial", dataInicial).uniqueResult();
		// Example: earlier credits of 500 and debits of 200 give an opening balance of 300.
		double saldoAnterior = valor(anterior[0]) - valor(anterior[1]);

		// The between includes both dates. Ordering by date, then identifier, keeps same-day
		// movements, and so the running balances, in a stable order.
		List movimentos = CoreBdUtil.getInstance().getSession()
				.createQuery(" from MovimentoBancario m where m.contaValor = :conta and m.dataLancamento between :dataInicial and :dataFinal "
						+ " order by m.dataLancamento, m.identificador ")
				.setEntity("conta", contaValor).setDate("dataInicial", dataInicial).setDate("dataFinal", dataFinal).list();

		List<HashMap> dados = new ArrayList<HashMap>();
		double saldo = saldoAnterior;
		for (Object o : movimentos) {
			MovimentoBancario m = (MovimentoBancario) o;
			boolean credito = m.getDebCred() != null && m.getDebCred().shortValue() == 1;
			double v = valor(m.getValor());
			// Continuing the example, a debit of 50 leaves 250, and a credit of 100 after it gives
			// 350.
			saldo += credito ? v : -v;
			HashMap h = new HashMap();
			h.put("ID_MOVIMENTO", m.getIdentificador());
			h.put("DATA_LANCAMENTO", m.getDataLancamento());
			h.put("DATA_COMPENSACAO", m.getDataCompensacao());
			h.put("HISTORICO", m.getHistorico());
			h.put("VALOR_CREDITO", credito ? v : 0D);
			h.put("VALOR_DEBITO", credito ? 0D : v);
			h.put("SALDO", saldo);
			dados.add(h);
		}

		parametros.put("CONTA_VALOR", contaValor.toString());
		parametros.put("DATA_INICIAL", dataInicial);
		parametros.put("DATA_FINAL", dataFinal);
		parametros.put("SALDO_ANTERIOR", saldoAnterior);
		// The last running balance, or the opening balance when the period has no movement.
		parametros.put("SALDO_FINAL", saldo);
		String path = System.getProperty("user.dir") + File.separator + "reports" + File.separator + "financeiro" + File.separator + "contavalor" + File.separator
				+ "DETALHAMENTO_SALDO_CONTA_VALOR.jasper";
		CoreRequestContext relatorio = new CoreRequestContext();
		relatorio.setAttribute("path", path);
		relatorio.setAttribute("parametros", parametros);
		relatorio.setAttribute("dados", dados);
		return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
	}

	/**
	 * Sums and values may be any Number or null; null counts as zero.
	 */
	private static double valor(Object v) {
		return v != null ? ((Number) v).doubleValue() : 0D;
	}
}

/*
 * Evaluates the lines of an economic index for one or more periods. First it builds the period
 * list: each month apart or the whole range, optionally preceded by the same periods one year
 * earlier. For every period, a fresh Avaliacao resolves each line's tokens recursively, caching
 * line values and account balances for that period only. A counter stops evaluation when lines
 * refer to each other in a cycle. The result has one row per line per period, in period order.
 */
package selverio.service.impl.relatorioscontabilidade;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.model.impl.SaldoContaContabil;
import selverio.model.vo.GrupoEmpresa;
import selverio.model.vo.IndiceEconomico;
import selverio.model.vo.LinhasIndiceEconomico;
import selverio.model.vo.MetaControleContabil;
import selverio.tools.DateUtil;
import selverio.tools.StringUtil;
import selverio.tools.tokens.StringToken;
import selverio.utilities.impl.saldocontabil.EnumConstantsTipoSaldo;

import org.nfunk.jep.JEP;

/**
 * Calculates the lines of an economic index: in each line's formula the tokens @linha_N@ (the
 * value of line N), @saldo.anterior.pc_C@, @debitos.pc_C@, @creditos.pc_C@ and @plano.conta_C@
 * (previous balance, debits, credits and current balance of account C in the company group) are
 * replaced and the arithmetic evaluated. tipoRel 1 calculates each month of the period apart,
 * otherwise the whole period at once; imprimirDataAnteriores 1 adds the same periods of the year
 * before. One map per line and period: PERIODO_INICIAL, PERIODO_FINAL, LINHA, EXPRESSAO, VALOR
 * and the META_CONTROLE the index is compared with.
 */
class AuxIndiceEconomico {

	/**
	 * Caps the uncached line evaluations in one period. A cycle such as linha_1 using linha_2 and
	 * linha_2 using linha_1 never reaches the cache, so it would recurse without end. Under this
	 * cap, an index with more than 500 lines also fails.
	 */
	private static final int MAX_AVALIACAO = 500;

	List<HashMap> gerarIndiceEconomico(IndiceEconomico indice, MetaControleContabil meta, GrupoEmpresa grupoEmpresa, Date dataInicial, Date dataFinal, Short tipoRel,
			Short imprimirDataAnteriores) throws ExceptionService {
		List<Date[]> periodos = new ArrayList<Date[]>();
		// Each period runs from inicio to the month end given by DateUtil, cut at dataFinal. For
		// example, 15 Jan to 10 Mar gives 15–31 Jan, February whole, and 1–10 Mar.
		if (tipoRel != null && tipoRel.shortValue() == 1) {
			Date inicio = dataInicial;
			// If dataInicial is after dataFinal, no period is added and the result is empty.
			while (!inicio.after(dataFinal)) {
				Date fim = DateUtil.getDateLastMonthDay(inicio);
				periodos.add(new Date[] {inicio, fim.after(dataFinal) ? dataFinal : fim});
				inicio = DateUtil.getDateFirstMonthDay(DateUtil.nextMonth(inicio, 1));
			}
		} else {
			periodos.add(new Date[] {dataInicial, dataFinal});
		}
		if (imprimirDataAnteriores != null && imprimirDataAnteriores.shortValue() == 1) {
			List<Date[]> anteriores = new ArrayList<Date[]>();
			for (Date[] p : periodos) {
				anteriores.add(new Date[] {DateUtil.nextYear(p[0], -1), DateUtil.nextYear(p[1], -1)});
			}
			// Inserting at index 0 puts all prior-year periods first, in their own order, so the
			// previous year's rows precede the current ones.
			periodos.addAll(0, anteriores);
		}

		List<LinhasIndiceEconomico> linhas = indice.getLinhas();
		List<HashMap> retorno = new ArrayList<HashMap>();
		for (Date[] periodo : periodos) {
			// A new Avaliacao per period keeps cached values, balances and the counter from
			// leaking between periods.
			Avaliacao avaliacao = new Avaliacao(linhas, grupoEmpresa, periodo[0], periodo[1]);
			for (int i = 0; i < linhas.size(); i++) {
				HashMap h = new HashMap();
				h.put("PERIODO_INICIAL", periodo[0]);
				h.put("PERIODO_FINAL", periodo[1]);
				// LINHA is 1-based, matching the N of @linha_N@.
				h.put("LINHA", i + 1);
				h.put("EXPRESSAO", linhas.get(i).getExpressao());
				h.put("VALOR", avaliacao.getValorLinha(i));
				h.put("META_CONTROLE", meta);
				retorno.add(h);
			}
		}
		return retorno;
	}

	/**
	 * The values of the lines in one period, each line calculated once.
	 */
	private static class Avaliacao {

		private final List<LinhasIndiceEconomico> linhas;
		private final GrupoEmpresa grupoEmpresa;
		private final Date dataInicial;
		private final Date dataFinal;
		/**
		 * Line index to computed value; a line is stored only after a successful evaluation.
		 */
		private final HashMap<Integer, Double> valores = new HashMap<Integer, Double>();
		/**
		 * Account code to balance, including null results (checked with containsKey), so a missing
		 * account is queried only once per period.
		 */
		private final HashMap<String, SaldoContaContabil> saldos = new HashMap<String, SaldoContaContabil>();
		private int contador = 0;

		Avaliacao(List<LinhasIndiceEconomico> linhas, GrupoEmpresa grupoEmpresa, Date dataInicial, Date dataFinal) {
			this.linhas = linhas;
			this.grupoEmpresa = grupoEmpresa;
			this.dataInicial = dataInicial;
			this.dataFinal = dataFinal;
		}

		Double getValorLinha(int index) throws ExceptionService {
			if (valores.containsKey(index)) {
				return valores.get(index);
			}
			// The counter grows only on cache misses. In a cycle no line reaches valores.put, so
			// every pass counts until the cap throws.
			if (++contador > MAX_AVALIACAO) {
				throw new ExceptionService("Redundancia encontrada nas formulas do indice, linha " + (index + 1));
			}
			String formula = linhas.get(index).getExpressao();
			List<StringToken> tokens = StringUtil.getReplaceTokens(formula);
			HashMap m = new HashMap();
			// Token values are resolved before the formula is parsed, so referenced lines are
			// evaluated first, depth-first.
			for (StringToken t : tokens) {
				m.put(t.getChave(), getValorToken(t.getChave(), formula));
			}
			JEP jep = new JEP();
			jep.parseExpression(StringUtil.build(formula, m));
			if (jep.hasError()) {
				throw new ExceptionService("Formula invalida na linha " + (index + 1) + ": " + jep.getErrorInfo());
			}
			double valor = jep.getValue();
			// NaN or Infinity, such as a division by a zero balance, is stored as 0.
			Double resultado = Double.isNaN(valor) || Double.isInfinite(valor) ? 0D : valor;
			valores.put(index, resultado);
			return resultado;
		}

		private Double getValorToken(String chave, String formula) throws ExceptionService {
			// The code is the text after the first underscore: linha_3 gives 3, and
			// plano.conta_1.1.01 gives 1.1.01. A non-numeric line number makes parseInt throw.
			String codigo = chave.substring(chave.indexOf("_") + 1);
			if (chave.startsWith("linha")) {
				int index = Integer.parseInt(codigo) - 1;
				if (index < 0 || index >= linhas.size()) {
					throw new ExceptionService("Verifique as formulas pois utilizam uma linha invalida: " + chave);
				}
				return getValorLinha(index);
			}
			// For every key that is not a line, the balance is fetched before the key is matched,
			// even when the key turns out to be unknown.
			SaldoContaContabil saldo = getSaldo(codigo);
			if (chave.startsWith("saldo.anterior.pc")) {
				return valor(saldo != null ? saldo.getSaldoAnterior() : null);
			} else if (chave.startsWith("debitos.pc")) {
				return valor(saldo != null ? saldo.getValorDebito() : null);
			} else if (chave.startsWith("creditos.pc")) {
				return valor(saldo != null ? saldo.getValorCredito() : null);
			} else if (chave.startsWith("plano.conta")) {
				return valor(saldo != null ? saldo.getSaldoAtual() : null);
			}
			throw new ExceptionService("Chave desconhecida na formula " + formula + ": " + chave);
		}

		private SaldoContaContabil getSaldo(String codigo) {
			if (!saldos.containsKey(codigo)) {
				// A null company group is passed as a null id.
				saldos.put(codigo, CoreDAOFactory.getInstance().getDAOSaldoConta().findSaldoContaUnica(codigo, dataInicial, dataFinal,
						grupoEmpresa != null ? grupoEmpresa.getIdentificador() : null, null, null, EnumConstantsTipoSaldo.TIPO_SALDO_GERAL));
			}
			return saldos.get(codigo);
		}

		private static Double valor(Double v) {
			return v != null ? v : 0D;
		}
	}
}

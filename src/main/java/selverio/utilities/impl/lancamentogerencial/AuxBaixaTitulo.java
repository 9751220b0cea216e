/*
 * Builds the management-accounting entries for each write-off in a settlement group. Every title
 * entry is copied, dated at the liquidation date and scaled by the share of the title the
 * write-off pays. Credits and debits of the copies are netted. When that net differs from the
 * operation total, the last copy absorbs the gap so the figures close. The resulting list replaces
 * the write-off's liquidation entries.
 */
package selverio.utilities.impl.lancamentogerencial;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.model.vo.BaixaTitulo;
import selverio.model.vo.GrupoDeBaixa;
import selverio.model.vo.LancamentoCtbGerencial;

class AuxBaixaTitulo {

	void criarLancamentosCTBGerencialLiquidacao(GrupoDeBaixa vo) {

		for (BaixaTitulo baixa : vo.getBaixaTitulo()) {
			criarLancamentos(baixa, vo.getDataLiquidacao());
		}
	}

	private void criarLancamentos(BaixaTitulo b, Date dataLiquidacao) {
		List lanc = new ArrayList();
		// Share paid, e.g. 10 paid on a title of 30 gives 0.3333; this is double division, so a
		// zero title value yields an infinite or NaN ratio.
		double perc = b.getValor() / b.getTitulo().getValor();
		double valorTotal = 0;
		double valorDebito = 0;
		double valorCredito = 0;
		LancamentoCtbGerencial last = null;
		for (LancamentoCtbGerencial lancamento : b.getTitulo().getLancCtbGerencial()) {
			LancamentoCtbGerencial laux = new LancamentoCtbGerencial();

			laux.setCentroCusto(lancamento.getCentroCusto());
			laux.setDataCadastro(dataLiquidacao);
			laux.setDataPrevista(dataLiquidacao);
			laux.setDebCred(lancamento.getDebCred());
			laux.setEmpresa(lancamento.getEmpresa());
			laux.setGerado(lancamento.getGerado());
			laux.setHistorico(lancamento.getHistorico());
			laux.setPlanoContaGerencial(lancamento.getPlanoContaGerencial());
			laux.setProvRealizado(lancamento.getProvRealizado());
			laux.setTipoLancamento((short) 1);
			// Each scaled value is rounded to 2 places, so three credit entries of 10 each become
			// 3.33, summing to 9.99 instead of 10.
			double valorAux = ContatoFormatUtil.arrredondarNumero(lancamento.getValor() * perc, 2);
			laux.setValor(valorAux);

			lanc.add(laux);
			last = laux;
			// 1 = credito
			if (lancamento.getDebCred().shortValue() == 1) {
				valorCredito += valorAux;
			} else {
				valorDebito += valorAux;
			}
		}
		// The net is taken as an absolute value, so the result is the same whether credits or
		// debits dominate.
		valorTotal = valorCredito - valorDebito;
		valorTotal = Math.abs(valorTotal);
			// Doubles are compared exactly; in the example above, a net of 9.99 against a paid
			// value of 10 moves the last copy from 3.33 to 3.34. With no title entries, last is
			// null and nothing is adjusted.
			if (last != null && valorTotal != b.getTotalOperacao()) {
				last.setValor(last.getValor() + (b.getValor() - valorTotal));
			}

		// The list is set even when empty, replacing any earlier liquidation entries.
		b.setLancCTbGerencialLiquidacao(lanc);
	}

}

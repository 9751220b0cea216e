/*
 * gerarLancamentos builds one lot for the invoice's CT-e list, taking the company from the first
 * CT-e and the date from the first title. It then adds one transfer entry for each CT-e whose
 * fiscal model posts. Null is returned when there is no CT-e or when no CT-e passes the checks, so
 * callers must handle a null result.
 */
package selverio.service.impl.lancamento;

import java.util.ArrayList;
import java.util.Date;

import selverio.model.vo.Cte;
import selverio.model.vo.FaturaCte;
import selverio.model.vo.Lancamento;
import selverio.model.vo.LoteContabil;
import selverio.model.vo.OpcoesContTransp;
import selverio.model.vo.PlanoConta;
import selverio.model.vo.Titulo;

/**
 * Builds the accounting lot of a CT-e invoice. Each CT-e posted without titles left its service
 * value on the debtor account of its fiscal model; the invoice moves that value to the account of
 * the invoice's titles (the paying client), one entry per CT-e.
 */
public class UtilLancamentoFaturaCte {

	public LoteContabil gerarLancamentos(FaturaCte vo, OpcoesContTransp opcoesContabeisTransp) {
		if (vo.getCte() == null || vo.getCte().isEmpty()) {
			return null;
		}
		// Only the first CT-e supplies the company, and only the first title supplies the date and
		// the debit account for every entry.
		Cte primeiro = vo.getCte().get(0);
		Titulo titulo = vo.getTitulos() != null && !vo.getTitulos().isEmpty() ? vo.getTitulos().get(0) : null;

		LoteContabil lote = new LoteContabil();
		lote.setLancamentos(new ArrayList<Lancamento>());
		lote.setDataCadastro(new Date());
		lote.setEmpresa(primeiro.getEmpresa());
		lote.setCentroResultadoContFin(lote.getEmpresa().getEmpresaDados().getCentroResultadoContFin());
		lote.setIndicador(0);
		// Without a title, or with a title that has no issue date, the lot is dated at the moment
		// of the call.
		lote.setDataLote(titulo != null && titulo.getDataEmissao() != null ? titulo.getDataEmissao() : new Date());

		for (Cte cte : vo.getCte()) {
			// Only opcaoContabilizacao 1 posts; a missing model or option skips that CT-e.
			if (cte.getModeloFiscalCte() == null || cte.getModeloFiscalCte().getOpcaoContabilizacao() == null
					|| cte.getModeloFiscalCte().getOpcaoContabilizacao().shortValue() != 1) {
				continue;
			}
			// The debit uses the title's account, and otherwise the client account of the CT-e's
			// tomador.
			PlanoConta planoContaDeb = titulo != null && titulo.getPlanoConta() != null ? titulo.getPlanoConta() : cte.getClienteTomador().getCliente().getPlanoConta();
			PlanoConta planoContaCred = cte.getModeloFiscalCte().getPlanoContaDevedora();
			Double valor = cte.getCteVlrImpostos().getVrPrestacao();
			// Equal accounts are skipped because debiting and crediting the same account would
			// move nothing. For example, vrPrestacao 500 going from the model's debtor account to
			// that same account gives no entry.
			if (valor == null || valor <= 0 || planoContaDeb == null || planoContaCred == null || planoContaDeb.equals(planoContaCred)) {
				continue;
			}
			Lancamento lancamento = new Lancamento();
			lancamento.setLoteContabil(lote);
			lancamento.setDataLancamento(lote.getDataLote());
			lancamento.setDataCadastro(new Date());
			lancamento.setGerado((short) 1);
			lancamento.setPlanoContaDeb(planoContaDeb);
			lancamento.setPlanoContaCred(planoContaCred);
			lancamento.setHistorico("Vr. referente ao Cte nr. " + cte.getNumero() + " na Fatura nr. " + vo.getIdentificador() + ".");
			lancamento.setValor(valor);
			lote.getLancamentos().add(lancamento);
		}

		if (lote.getLancamentos().isEmpty()) {
			return null;
		}
		return lote;
	}
}

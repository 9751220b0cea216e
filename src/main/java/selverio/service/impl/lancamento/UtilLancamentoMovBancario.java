package selverio.service.impl.lancamento;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.model.vo.ContraPartMovimentoBancario;
import selverio.model.vo.Lancamento;
import selverio.model.vo.LoteContabil;
import selverio.model.vo.MovimentoBancario;
import selverio.model.vo.PlanoConta;

/**
 * Builds the accounting lot of a bank movement: one entry per contra entry, between the account
 * of the bank and the contra entry's account. A contra entry marked as credit (debCred 1) debits
 * the bank account; one marked as debit credits it.
 */
public class UtilLancamentoMovBancario {

	public LoteContabil gerarLancamentos(MovimentoBancario vo) {
		// The lot is filled before the checks below and simply discarded if one of them fails.
		LoteContabil lote = new LoteContabil();
		lote.setLancamentos(new ArrayList<Lancamento>());
		lote.setDataCadastro(new Date());
		lote.setEmpresa(vo.getEmpresa());
		lote.setCentroResultadoContFin(lote.getEmpresa().getEmpresaDados().getCentroResultadoContFin());
		lote.setIndicador(0);
		lote.setDataLote(vo.getDataLancamento());

		// A movement flagged as not to be posted, or an account that does not post, gives no lot.
		if (vo.getNaoContabilizarMov() != null && vo.getNaoContabilizarMov().shortValue() == 1) {
			return null;
		}
		// Only an explicit 0 stops posting; null posts. The movement's value account must be set.
		if (vo.getContaValor().getGerarLancamentoContabil() != null && vo.getContaValor().getGerarLancamentoContabil().shortValue() == 0) {
			return null;
		}

		lote.getLancamentos().addAll(getLancamentos(vo, lote));

		if (lote.getLancamentos().isEmpty()) {
			return null;
		}
		return lote;
	}

	private List<Lancamento> getLancamentos(MovimentoBancario vo, LoteContabil lote) {
		List<Lancamento> lancamentos = new ArrayList<Lancamento>();
		// A movement without contra entries ends in a null lot.
		if (vo.getContraPartMovimentoBancario() == null) {
			return lancamentos;
		}
		PlanoConta planoContaBanco = vo.getContaValor().getPlanoConta();
		for (ContraPartMovimentoBancario contraPartida : vo.getContraPartMovimentoBancario()) {
			// Contra entries with a null, zero or negative value, or with no account, are dropped.
			if (contraPartida.getValor() == null || contraPartida.getValor() <= 0 || contraPartida.getPlanoConta() == null) {
				continue;
			}
			Lancamento lancamento = new Lancamento();
			lancamento.setLoteContabil(lote);
			lancamento.setDataLancamento(lote.getDataLote());
			lancamento.setDataCadastro(new Date());
			lancamento.setGerado((short) 1);
			// A debCred of null or anything other than 1 is treated as a debit and credits the
			// bank.
			if (contraPartida.getDebCred() != null && contraPartida.getDebCred().shortValue() == 1) {
				lancamento.setPlanoContaDeb(planoContaBanco);
				lancamento.setPlanoContaCred(contraPartida.getPlanoConta());
			} else {
				lancamento.setPlanoContaDeb(contraPartida.getPlanoConta());
				lancamento.setPlanoContaCred(planoContaBanco);
			}
			lancamento.setHistoricoPadrao(contraPartida.getHistoricoPadrao());
			// The contra entry's own history is used when it is not empty, otherwise the
			// movement's. Example: "Tarifa - Movimento Bancario nr: 12".
			String historico = contraPartida.getHistorico() != null && !contraPartida.getHistorico().isEmpty() ? contraPartida.getHistorico() : vo.getHistorico();
			lancamento.setHistorico(historico + " - Movimento Bancario nr: " + vo.getIdentificador());
			lancamento.setValor(contraPartida.getValor());
			lancamentos.add(lancamento);
		}
		return lancamentos;
	}
}

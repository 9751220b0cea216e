/*
 * Rebuilds the transfer's lot from scratch, using the lot already linked to the transfer or else a
 * new one. It sets the header fields first, then adds at most one entry dated on the lot date, so
 * repeated calls never pile up entries.
 */
package selverio.service.impl.lancamento;

import java.util.ArrayList;
import java.util.Date;

import selverio.model.vo.Lancamento;
import selverio.model.vo.LoteContabil;
import selverio.model.vo.TransferenciaContaValor;

/**
 * Builds the accounting lot of a transfer between two accounts of values: one entry debiting the
 * account of the destination and crediting the account of the origin.
 */
public class UtilLancamentoTransfContaValor {

	public LoteContabil getLancamentosTransferenciaContaValores(TransferenciaContaValor vo) {
		LoteContabil lote = vo.getLoteContabil();
		if (lote == null) {
			lote = new LoteContabil();
		}
		lote.setLancamentos(new ArrayList<Lancamento>());
		lote.setDataCadastro(new Date());
		lote.setEmpresa(vo.getEmpresa());
		// Reads the company just set, so it must follow setEmpresa; a null company or company data
		// throws NullPointerException.
		lote.setCentroResultadoContFin(lote.getEmpresa().getEmpresaDados().getCentroResultadoContFin());
		lote.setIndicador(0);
		lote.setDataLote(vo.getDataTransferencia());

		// A null, zero or negative value returns the lot with its header fields and no entry.
		if (vo.getValor() != null && vo.getValor() > 0) {
			Lancamento lancamento = new Lancamento();
			lancamento.setLoteContabil(lote);
			lancamento.setDataLancamento(lote.getDataLote());
			lancamento.setDataCadastro(new Date());
			lancamento.setGerado((short) 1);
			lancamento.setPlanoContaDeb(vo.getContaValorDestino().getPlanoConta());
			lancamento.setPlanoContaCred(vo.getContaValorOrigem().getPlanoConta());
			String historico = "Transferencia entre contas nr: " + vo.getIdentificador();
			// Example: historico "Aluguel" with identificador 15 gives "Aluguel - Transferencia
			// entre contas nr: 15".
			if (vo.getHistorico() != null && !vo.getHistorico().isEmpty()) {
				historico = vo.getHistorico() + " - " + historico;
			}
			lancamento.setHistorico(historico);
			lancamento.setValor(vo.getValor());
			lote.getLancamentos().add(lancamento);
		}
		return lote;
	}
}

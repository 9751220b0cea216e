package selverio.service.impl.lancamento;

import java.util.ArrayList;
import java.util.Date;

import selverio.model.vo.Lancamento;
import selverio.model.vo.LoteContabil;
import selverio.model.vo.Rps;

/**
 * Builds the accounting lot of a service invoice (RPS/NFS-e): the service value between the
 * debit and credit accounts given on the RPS; an RPS with titles debits the taker's customer account
 * instead.
 */
public class UtilLancamentoNFSE {

	/**
	 * Reuses the lot already on the RPS and drops its previous entries, so posting again rebuilds
	 * the lot instead of adding to it.
	 */
	public LoteContabil contabilizarNota(Rps vo) {
		LoteContabil lote = vo.getLoteContabil();
		if (lote == null) {
			lote = new LoteContabil();
		}
		lote.setLancamentos(new ArrayList<Lancamento>());
		lote.setDataCadastro(new Date());
		lote.setEmpresa(vo.getEmpresa());
		lote.setCentroResultadoContFin(lote.getEmpresa().getEmpresaDados().getCentroResultadoContFin());
		lote.setIndicador(0);
		lote.setDataLote(vo.getDataEmissao());

		// Without both accounts, or with no value, the note is not posted.
		if (vo.getPlanoContaDeb() != null && vo.getPlanoContaCred() != null && vo.getValorServico() != null && vo.getValorServico() > 0) {
			Lancamento lancamento = new Lancamento();
			lancamento.setLoteContabil(lote);
			lancamento.setDataLancamento(lote.getDataLote());
			lancamento.setDataCadastro(new Date());
			lancamento.setGerado((short) 1);
			// As for a CT-e: with titles the debit goes to the service taker's customer account.
			if (vo.getTitulos() == null || vo.getTitulos().isEmpty() || vo.getUnidadeTomPrestRPS() == null)
				lancamento.setPlanoContaDeb(vo.getPlanoContaDeb());
			else
				lancamento.setPlanoContaDeb(vo.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPlanoContaCliente());
			lancamento.setPlanoContaCred(vo.getPlanoContaCred());
			lancamento.setHistorico("Vr. referente a NFS-e/RPS nr. " + vo.getNumero() + (vo.getSerie() != null ? " serie " + vo.getSerie() : "") + ".");
			lancamento.setValor(vo.getValorServico());
			lote.getLancamentos().add(lancamento);
		}

		// No entry means no lot: the caller gets null, not an empty lot, even when the RPS already
		// had one.
		if (lote.getLancamentos().isEmpty()) {
			return null;
		}
		return lote;
	}
}

/*
 * gerarLancamentos fills the note's lot, or a new one, with a single entry for the note's net
 * total. It returns null when the client account, the revenue account or a positive total is
 * missing. The header is set on the reused lot before these checks, so even a null result leaves
 * that lot with an empty entry list and an updated header.
 */
package selverio.service.impl.lancamento;

import java.util.ArrayList;
import java.util.Date;

import selverio.model.vo.Lancamento;
import selverio.model.vo.LoteContabil;
import selverio.model.vo.NotaContratoLocacao;
import selverio.model.vo.OpcoesLocacao;
import selverio.model.vo.PlanoConta;

/**
 * Builds the accounting lot of a rental contract note: its net total, debiting the client's
 * account and crediting the rental revenue account of the rental options.
 */
public class UtilLancamentoNotaContratoLocacao {

	public LoteContabil gerarLancamentos(NotaContratoLocacao nota, OpcoesLocacao opcoesLocacao) {
		LoteContabil lote = nota.getLoteContabil();
		if (lote == null) {
			lote = new LoteContabil();
		}
		lote.setLancamentos(new ArrayList<Lancamento>());
		lote.setDataCadastro(new Date());
		lote.setEmpresa(nota.getEmpresa());
		lote.setCentroResultadoContFin(lote.getEmpresa().getEmpresaDados().getCentroResultadoContFin());
		lote.setIndicador(0);
		lote.setDataLote(nota.getDataEmissao());

		// Both unidadeFatCliente and its client must be present here, or the call throws
		// NullPointerException before any check.
		PlanoConta planoContaCliente = nota.getUnidadeFatCliente().getCliente().getPlanoConta();
		PlanoConta planoContaReceita = opcoesLocacao.getPlanoContaReceita();
		// A total of zero or below, for example 0.0, returns no lot.
		if (planoContaCliente == null || planoContaReceita == null || nota.getValorTotalLiquido() == null || nota.getValorTotalLiquido() <= 0) {
			return null;
		}

		Lancamento lancamento = new Lancamento();
		lancamento.setLoteContabil(lote);
		lancamento.setDataLancamento(lote.getDataLote());
		lancamento.setDataCadastro(new Date());
		lancamento.setGerado((short) 1);
		lancamento.setPlanoContaDeb(planoContaCliente);
		lancamento.setPlanoContaCred(planoContaReceita);
		// The history names the note number and the billed unit's person, so that person must be
		// present too.
		lancamento.setHistorico("Vr. referente a Nota de Contrato de Locacao nr. " + nota.getNumero() + " - "
				+ nota.getUnidadeFatCliente().getPessoa().getNome() + ".");
		lancamento.setValor(nota.getValorTotalLiquido());
		lote.getLancamentos().add(lancamento);
		return lote;
	}
}

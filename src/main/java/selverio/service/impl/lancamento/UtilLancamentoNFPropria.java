package selverio.service.impl.lancamento;

import java.util.ArrayList;
import java.util.Date;

import selverio.model.vo.ItemNotaFiscalPropria;
import selverio.model.vo.Lancamento;
import selverio.model.vo.LoteContabil;
import selverio.model.vo.NotaFiscalPropria;

/**
 * Builds the accounting lot of an own invoice: one entry per item whose fiscal model posts
 * (opcaoContabilizacao 1), for the item's total between the item's debit and credit accounts; an
 * invoice with titles debits its customer's account instead.
 */
public class UtilLancamentoNFPropria {

	public LoteContabil gerarLancamentos(NotaFiscalPropria nota) {
		LoteContabil lote = new LoteContabil();
		lote.setLancamentos(new ArrayList<Lancamento>());
		lote.setDataCadastro(new Date());
		lote.setEmpresa(nota.getEmpresa());
		lote.setCentroResultadoContFin(lote.getEmpresa().getEmpresaDados().getCentroResultadoContFin());
		lote.setIndicador(0);
		// The entry/exit date is used, falling back to the issue date.
		lote.setDataLote(nota.getDataEntradaSaida() != null ? nota.getDataEntradaSaida() : nota.getDataEmissaoNota());

		for (ItemNotaFiscalPropria item : nota.getItensNotaPropria()) {
			if (item.getModeloFiscal() == null || item.getModeloFiscal().getOpcaoContabilizacao() == null
					|| item.getModeloFiscal().getOpcaoContabilizacao().shortValue() != 1) {
				continue;
			}
			// Example: product 100 + freight 10 + insurance 5 - discount 15 = 100. Null parts
			// count as 0, and a discount that reaches the rest skips the item.
			double valor = vr(item.getVrProduto()) + vr(item.getVrServico()) + vr(item.getValorFrete()) + vr(item.getVrSeguro())
					+ vr(item.getValorDespAcessoria()) - vr(item.getValorDesconto());
			// The item's debit account is required even when the customer's account replaces it
			// below.
			if (valor <= 0 || item.getPlanoContaDeb() == null || item.getPlanoContaCred() == null) {
				continue;
			}
			Lancamento lancamento = new Lancamento();
			lancamento.setLoteContabil(lote);
			lancamento.setDataLancamento(lote.getDataLote());
			lancamento.setDataCadastro(new Date());
			lancamento.setGerado((short) 1);
			// As for a CT-e: with titles the debit goes to the customer's account.
			if (nota.getTitulos() == null || nota.getTitulos().isEmpty() || nota.getUnidadeFatCliente() == null)
				lancamento.setPlanoContaDeb(item.getPlanoContaDeb());
			else
				lancamento.setPlanoContaDeb(nota.getUnidadeFatCliente().getCliente().getPlanoConta());
			lancamento.setPlanoContaCred(item.getPlanoContaCred());
			lancamento.setHistorico("Vr. referente a NF nr. " + nota.getNumeroNota() + " serie " + nota.getSerie() + " - " + item.getProduto().getNome() + ".");
			lancamento.setValor(valor);
			lote.getLancamentos().add(lancamento);
		}

		// The result is null when no item posted.
		if (lote.getLancamentos().isEmpty()) {
			return null;
		}
		return lote;
	}

	private static double vr(Double valor) {
		return valor != null ? valor : 0D;
	}
}

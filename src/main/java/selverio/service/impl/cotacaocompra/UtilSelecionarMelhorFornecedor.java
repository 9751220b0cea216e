package selverio.service.impl.cotacaocompra;

import selverio.model.vo.CotacaoCompra;
import selverio.model.vo.FornecedorItemCotacaoCompra;
import selverio.model.vo.ItemCotacaoCompra;

/**
 * Marks, for each item of a purchase quotation, the supplier to buy from (selecionado 1, the
 * others 0): a supplier flagged as preferential acquisition wins; otherwise the lowest cost (the
 * unit value when the cost is not filled in), a tie going to the shortest delivery time.
 * Suppliers without a price are never chosen.
 */
class UtilSelecionarMelhorFornecedor {

	public void selectBestFornecedor(CotacaoCompra cotacao) {
		for (ItemCotacaoCompra item : cotacao.getItensCotacaoCompra()) {
			FornecedorItemCotacaoCompra melhor = null;
			for (FornecedorItemCotacaoCompra fornecedor : item.getFornecedoresItemCotacaoCompra()) {
				// Every supplier is reset first, including those without a price, so an earlier
				// selection never survives a new run.
				fornecedor.setSelecionado((short) 0);
				if (getValor(fornecedor) <= 0) {
					continue;
				}
				// Only a strictly better supplier replaces the current one, so on a full tie the
				// first one in the list keeps the choice.
				if (melhor == null || isMelhor(fornecedor, melhor)) {
					melhor = fornecedor;
				}
			}
			if (melhor != null) {
				melhor.setSelecionado((short) 1);
			}
		}
	}

	private boolean isMelhor(FornecedorItemCotacaoCompra fornecedor, FornecedorItemCotacaoCompra melhor) {
		boolean preferencial = isPreferencial(fornecedor);
		boolean melhorPreferencial = isPreferencial(melhor);
		if (preferencial != melhorPreferencial) {
			return preferencial;
		}
		double valor = getValor(fornecedor);
		double valorMelhor = getValor(melhor);
		if (valor != valorMelhor) {
			return valor < valorMelhor;
		}
		// A missing delivery time counts as the longest, so any filled-in time wins a tie on
		// value.
		long prazo = fornecedor.getPrazoEntrega() != null ? fornecedor.getPrazoEntrega() : Long.MAX_VALUE;
		long prazoMelhor = melhor.getPrazoEntrega() != null ? melhor.getPrazoEntrega() : Long.MAX_VALUE;
		return prazo < prazoMelhor;
	}

	private boolean isPreferencial(FornecedorItemCotacaoCompra fornecedor) {
		return fornecedor.getAquisicaoPreferencial() != null && fornecedor.getAquisicaoPreferencial().shortValue() == 1;
	}

	private double getValor(FornecedorItemCotacaoCompra fornecedor) {
		// A cost of zero or less falls back to the unit value: cost 0 and unit value 12.5 give
		// 12.5.
		if (fornecedor.getValorCusto() != null && fornecedor.getValorCusto() > 0) {
			return fornecedor.getValorCusto();
		}
		return fornecedor.getValorUnitario() != null ? fornecedor.getValorUnitario() : 0D;
	}
}

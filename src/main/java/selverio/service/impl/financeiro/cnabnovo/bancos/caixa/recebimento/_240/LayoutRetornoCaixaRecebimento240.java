package selverio.service.impl.financeiro.cnabnovo.bancos.caixa.recebimento._240;

import selverio.service.impl.financeiro.cnabnovo.bancos.LayoutRetornoRecebimento240;

/**
 * Reads a Caixa CNAB 240 collection return file (segments T and U).
 */
public class LayoutRetornoCaixaRecebimento240 extends LayoutRetornoRecebimento240 {

	public LayoutRetornoCaixaRecebimento240() {
		// 104 is Caixa's bank code, handed to the shared segment T and U reader.
		super("104");
	}
}

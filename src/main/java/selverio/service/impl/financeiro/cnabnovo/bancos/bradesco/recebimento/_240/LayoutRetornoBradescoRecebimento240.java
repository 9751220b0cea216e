package selverio.service.impl.financeiro.cnabnovo.bancos.bradesco.recebimento._240;

import selverio.service.impl.financeiro.cnabnovo.bancos.LayoutRetornoRecebimento240;

/**
 * Reads a Bradesco CNAB 240 collection return file (segments T and U).
 */
public class LayoutRetornoBradescoRecebimento240 extends LayoutRetornoRecebimento240 {

	public LayoutRetornoBradescoRecebimento240() {
		// 237 is Bradesco's bank code. No occurrence descriptions are overridden here.
		super("237");
	}
}

package selverio.service.impl.financeiro.cnabnovo.bancos.sicoob.recebimento._240;

import selverio.service.impl.financeiro.cnabnovo.bancos.LayoutRetornoRecebimento240;

/**
 * Reads a Sicoob CNAB 240 collection return file (segments T and U).
 */
public class LayoutRetornoSicoobRecebimento240 extends LayoutRetornoRecebimento240 {

	/**
	 * Only the bank code differs from the other 240 collection readers.
	 */
	public LayoutRetornoSicoobRecebimento240() {
		// 756 is the same bank code the Sicoob 400 reader passes.
		super("756");
	}
}

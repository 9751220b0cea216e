package selverio.service.impl.financeiro.cnabnovo.bancos.santander.recebimento._240;

import selverio.service.impl.financeiro.cnabnovo.bancos.LayoutRetornoRecebimento240;

/**
 * Reads a Santander CNAB 240 collection return file (segments T and U).
 */
public class LayoutRetornoSantanderRecebimento240 extends LayoutRetornoRecebimento240 {

	/**
	 * The collection reader needs nothing beyond the bank code. All segment parsing is inherited.
	 */
	public LayoutRetornoSantanderRecebimento240() {
		// 033 is the bank code handed to LayoutRetornoRecebimento240. The Sicoob 240 reader passes
		// 756 in the same place.
		super("033");
	}
}

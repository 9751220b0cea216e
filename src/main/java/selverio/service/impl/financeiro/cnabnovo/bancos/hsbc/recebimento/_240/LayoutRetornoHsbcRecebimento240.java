package selverio.service.impl.financeiro.cnabnovo.bancos.hsbc.recebimento._240;

import selverio.service.impl.financeiro.cnabnovo.bancos.LayoutRetornoRecebimento240;

/**
 * Reads a HSBC CNAB 240 collection return file (segments T and U).
 */
public class LayoutRetornoHsbcRecebimento240 extends LayoutRetornoRecebimento240 {

	public LayoutRetornoHsbcRecebimento240() {
		// 399 is HSBC's bank code. The parent's occurrence descriptions apply unchanged.
		super("399");
	}
}

package selverio.service.impl.financeiro.cnabnovo.bancos.sicoob.recebimento._400;

import selverio.service.impl.financeiro.cnabnovo.bancos.LayoutRetornoRecebimento400;

/**
 * Reads a Sicoob CNAB 400 collection return file: detail records of type 1 whose bank number
 * sits at 63-73 (its check digit at 74).
 */
public class LayoutRetornoSicoobRecebimento400 extends LayoutRetornoRecebimento400 {

	public LayoutRetornoSicoobRecebimento400() {
		// The first two arguments are the bank code and the detail record type. 62 and 73 are the
		// bounds the base class uses for the bank number.
		super("756", "1", 62, 73);
	}

	@Override
	protected String getInfoMovRetorno(String codMovRetorno) {
		// The 400 movement texts come from a Sicoob-specific table, unlike the Sicoob 240 payment
		// reader, which borrows the Caixa one.
		return ConstantsRetornoSicoob400.getInfoMovRetornoByCodigo(codMovRetorno);
	}
}

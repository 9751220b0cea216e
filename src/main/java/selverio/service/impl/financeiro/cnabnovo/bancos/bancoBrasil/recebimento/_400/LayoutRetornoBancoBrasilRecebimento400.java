package selverio.service.impl.financeiro.cnabnovo.bancos.bancoBrasil.recebimento._400;

import selverio.service.impl.financeiro.cnabnovo.bancos.LayoutRetornoRecebimento400;
import selverio.service.impl.financeiro.cnabnovo.bancos.sicoob.recebimento._400.ConstantsRetornoSicoob400;

/**
 * Reads a Banco do Brasil CNAB 400 collection return file of a 7-digit agreement: detail records
 * of type 7, whose bank number at 64-80 is the agreement followed by the 10-digit title number
 * the remittance writes. Its movement codes are those of the Sicoob 400 return, which follows
 * this layout.
 */
public class LayoutRetornoBancoBrasilRecebimento400 extends LayoutRetornoRecebimento400 {

	public LayoutRetornoBancoBrasilRecebimento400() {
		super("001", "7", 70, 80);
	}

	@Override
	protected String getInfoMovRetorno(String codMovRetorno) {
		return ConstantsRetornoSicoob400.getInfoMovRetornoByCodigo(codMovRetorno);
	}
}

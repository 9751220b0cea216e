package selverio.service.impl.financeiro.cnabnovo.bancos.bancoBrasil.recebimento._240;

import selverio.service.impl.financeiro.cnabnovo.bancos.LayoutRetornoRecebimento240;

/**
 * Reads a Banco do Brasil CNAB 240 collection return file (segments T and U).
 */
public class LayoutRetornoBancoBrasilRecebimento240 extends LayoutRetornoRecebimento240 {

	public LayoutRetornoBancoBrasilRecebimento240() {
		super("001");
	}

	@Override
	protected String getInfoMotivoOcorrencia(String codMovRetorno, String codOcorrencia) {
		// A null occurrence code returns null at once. Otherwise the movement code decides which
		// table of the constants is searched.
		return codOcorrencia == null ? null : ConstantsRetornoBancoBrasil240.getInfoMotivoOcorrenciaByCodigo(codMovRetorno, codOcorrencia);
	}
}

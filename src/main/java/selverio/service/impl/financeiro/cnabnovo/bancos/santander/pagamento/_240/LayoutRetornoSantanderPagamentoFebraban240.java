package selverio.service.impl.financeiro.cnabnovo.bancos.santander.pagamento._240;

import selverio.service.impl.financeiro.cnabnovo.bancos.LayoutRetornoPagamento240;

/**
 * Reads a Santander CNAB 240 payment return file (segments A and J) with the FEBRABAN reader.
 */
public class LayoutRetornoSantanderPagamentoFebraban240 extends LayoutRetornoPagamento240 {

	/**
	 * Only the occurrence description is Santander-specific. Reading the A and J segments is left
	 * entirely to LayoutRetornoPagamento240.
	 */
	@Override
	protected String getInfoOcorrencia(String codigo) {
		// Goes through ConstantsRetornoSantanderPagamento240 rather than the shared table
		// directly, so a Santander-only table can replace it without touching this class.
		return ConstantsRetornoSantanderPagamento240.getInfoMovRetornoByCodigo(codigo);
	}
}

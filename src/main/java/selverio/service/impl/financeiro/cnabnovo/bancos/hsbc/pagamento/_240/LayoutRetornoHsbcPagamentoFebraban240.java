package selverio.service.impl.financeiro.cnabnovo.bancos.hsbc.pagamento._240;

import selverio.service.impl.financeiro.cnabnovo.bancos.LayoutRetornoPagamento240;
import selverio.service.impl.financeiro.cnabnovo.bancos.bancoBrasil.recebimento._240.ConstantsRetornoBancoBrasil240;

/**
 * Reads a HSBC CNAB 240 payment return file (segments A and J) with the FEBRABAN reader.
 */
public class LayoutRetornoHsbcPagamentoFebraban240 extends LayoutRetornoPagamento240 {

	@Override
	protected String getInfoOcorrencia(String codigo) {
		// The empty movement always selects the payment-occurrence table, the same one the
		// Banrisul FEBRABAN reader uses.
		return ConstantsRetornoBancoBrasil240.getInfoMotivoOcorrenciaByCodigo("", codigo);
	}
}

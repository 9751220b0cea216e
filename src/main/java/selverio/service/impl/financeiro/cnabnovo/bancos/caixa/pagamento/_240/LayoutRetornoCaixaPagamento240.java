package selverio.service.impl.financeiro.cnabnovo.bancos.caixa.pagamento._240;

import selverio.service.impl.financeiro.cnabnovo.bancos.LayoutRetornoPagamento240;

/**
 * Reads a Caixa CNAB 240 payment return file (segments A and J).
 */
public class LayoutRetornoCaixaPagamento240 extends LayoutRetornoPagamento240 {

	@Override
	protected String getInfoOcorrencia(String codigo) {
		// This Caixa table also supplies the Bradesco and Itau payment readers.
		return ConstantsRetornoCaixaPagamento240.getInfoMovRetornoByCodigo(codigo);
	}
}

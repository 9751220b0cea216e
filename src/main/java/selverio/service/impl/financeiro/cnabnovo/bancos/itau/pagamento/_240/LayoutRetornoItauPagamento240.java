package selverio.service.impl.financeiro.cnabnovo.bancos.itau.pagamento._240;

import selverio.service.impl.financeiro.cnabnovo.bancos.LayoutRetornoPagamento240;
import selverio.service.impl.financeiro.cnabnovo.bancos.caixa.pagamento._240.ConstantsRetornoCaixaPagamento240;

/**
 * Reads a Itaú CNAB 240 payment return file (segments A and J).
 */
public class LayoutRetornoItauPagamento240 extends LayoutRetornoPagamento240 {

	@Override
	protected String getInfoOcorrencia(String codigo) {
		// Itau payment occurrences use the Caixa table, the same one the Bradesco reader uses.
		return ConstantsRetornoCaixaPagamento240.getInfoMovRetornoByCodigo(codigo);
	}
}

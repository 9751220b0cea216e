package selverio.service.impl.financeiro.cnabnovo.bancos.santander.pagamento._240;

import selverio.service.impl.financeiro.cnabnovo.bancos.bancoBrasil.recebimento._240.ConstantsRetornoBancoBrasil240;

/**
 * Text descriptions of the occurrence codes of the Santander CNAB 240 payment return: the
 * FEBRABAN payment occurrences, the same table the other banks' payment returns read.
 */
public class ConstantsRetornoSantanderPagamento240 {

	/**
	 * Delegates to the Banco do Brasil occurrence-reason lookup, so any edit to that table also
	 * changes the texts shown for Santander payments.
	 */
	public static String getInfoMovRetornoByCodigo(String codigo) {
		// The code is passed through untouched. It has to match that table's keys exactly, with no
		// trimming or padding done here.
		return ConstantsRetornoBancoBrasil240.getInfoMotivoOcorrenciaByCodigo("", codigo);
	}
}

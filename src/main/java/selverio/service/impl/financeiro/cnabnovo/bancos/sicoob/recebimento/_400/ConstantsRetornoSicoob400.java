/*
 * Translates a two-digit movement code into a short Portuguese description, using a map that is
 * rebuilt on every call.
 */
package selverio.service.impl.financeiro.cnabnovo.bancos.sicoob.recebimento._400;

import java.util.HashMap;

public class ConstantsRetornoSicoob400 {

	public static String getInfoMovRetornoByCodigo(String codigo) {
		HashMap<String, String> infoBanco = new HashMap<String, String>();

		infoBanco.put("02", "Confirmacao Entrada Titulo");
		infoBanco.put("05", "Liquidacao sem registro");
		infoBanco.put("06", "Liquidacao Normal");
		infoBanco.put("09", "Baixa de Titulo");
		infoBanco.put("10", "Baixa Solicitada - Pedido de Baixa");
		infoBanco.put("11", "Titulos em Carteira (Em Ser)");
		infoBanco.put("14", "Confirmacao Recebimento Instrucao Alteracao de Vencimento");
		infoBanco.put("15", "Liquidacao em Cartorio");
		infoBanco.put("23", "Encaminhado para Protesto");
		infoBanco.put("27", "Confirmacao do Pedido de Alteracao de Outros Dados");
		infoBanco.put("48", "Confirmacao de instrucao de transferencia de carteira/modalidade de cobranca");

		// A code not in the table, or null, returns null; for example "06" gives "Liquidacao
		// Normal", but "6" without the leading zero gives null.
		return infoBanco.get(codigo);
	}

}

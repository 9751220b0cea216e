/*
 * Converts an HSBC CNAB 400 return movement code into its text through a table built on each call;
 * no state is kept.
 */
package selverio.service.impl.financeiro.cnabnovo.bancos.hsbc.recebimento._400;

import java.util.HashMap;

/**
 * Text descriptions of the HSBC CNAB 400 collection return movement codes.
 */
public class ConstantsRetornoHsbc400 {

	/**
	 * Maps a movement code of the return to its description; an unknown code returns null.
	 */
	public static String getInfoMovRetornoByCodigo(String codigo) {
		// Codes are matched as exact two-character strings, so an unpadded "6" or a code with
		// spaces finds no entry.
		HashMap h = new HashMap();
		h.put("02", "Entrada confirmada");
		h.put("03", "Entrada rejeitada");
		h.put("06", "Liquidacao normal em dinheiro");
		h.put("07", "Liquidacao por conta em dinheiro");
		h.put("09", "Baixa automatica");
		h.put("10", "Baixado conforme instrucoes");
		h.put("11", "Titulos em ser");
		h.put("12", "Abatimento concedido");
		h.put("13", "Abatimento cancelado");
		h.put("14", "Vencimento alterado");
		h.put("15", "Liquidacao em cartorio em dinheiro");
		h.put("16", "Alteracao de juros de mora");
		h.put("19", "Confirmacao de recebimento de instrucao de protesto");
		h.put("20", "Confirmacao de recebimento de instrucao de sustacao de protesto");
		h.put("23", "Titulo enviado a cartorio");
		h.put("28", "Debito de tarifas/custas");
		h.put("29", "Ocorrencias do sacado");
		h.put("30", "Alteracao de outros dados rejeitada");
		// Settlement by cheque has its own codes (31 to 33, 39), separate from settlement in cash
		// (06, 07, 15, 38), so a caller that treats all settlements alike has to test both sets.
		h.put("31", "Liquidacao normal em cheque");
		h.put("32", "Liquidacao em cartorio em cheque");
		h.put("33", "Liquidacao por conta em cheque");
		h.put("36", "Desconto concedido");
		h.put("37", "Desconto cancelado");
		h.put("38", "Liquidacao de titulo nao registrado em dinheiro");
		h.put("39", "Liquidacao de titulo nao registrado em cheque");
		return (String) h.get(codigo);
	}
}

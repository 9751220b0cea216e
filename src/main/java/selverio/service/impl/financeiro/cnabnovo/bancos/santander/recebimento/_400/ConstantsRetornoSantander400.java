/*
 * Looks up the text of a Santander CNAB 400 return movement code in a table built on each call,
 * keeping no state.
 */
package selverio.service.impl.financeiro.cnabnovo.bancos.santander.recebimento._400;

import java.util.HashMap;

/**
 * Text descriptions of the Santander CNAB 400 collection return movement codes.
 */
public class ConstantsRetornoSantander400 {

	/**
	 * Maps a movement code of the return to its description; an unknown code returns null.
	 */
	public static String getInfoMovRetornoByCodigo(String codigo) {
		// Keys must be the two-character, zero-padded code as read from the record.
		HashMap h = new HashMap();
		h.put("02", "Entrada confirmada");
		h.put("03", "Entrada rejeitada");
		h.put("06", "Liquidacao normal");
		h.put("09", "Baixado automaticamente");
		h.put("10", "Baixado conforme instrucoes");
		h.put("11", "Titulos em ser");
		h.put("12", "Abatimento concedido");
		h.put("13", "Abatimento cancelado");
		h.put("14", "Vencimento alterado");
		h.put("15", "Liquidacao em cartorio");
		h.put("17", "Liquidacao apos baixa ou titulo nao registrado");
		h.put("19", "Confirmacao de recebimento de instrucao de protesto");
		h.put("20", "Confirmacao de recebimento de instrucao de sustacao de protesto");
		h.put("23", "Entrada do titulo em cartorio");
		h.put("24", "Entrada rejeitada por CEP irregular");
		h.put("28", "Debito de tarifas/custas");
		h.put("30", "Alteracao de outros dados rejeitada");
		h.put("32", "Instrucao rejeitada");
		h.put("33", "Confirmacao de pedido de alteracao de outros dados");
		h.put("34", "Retirado de cartorio e manutencao em carteira");
		// These later entries add codes missing above, and insertion order does not affect
		// lookups. Codes 26 and 32 carry the same text, so the description alone cannot tell them
		// apart.
		h.put("07", "Liquidacao por conta");
		h.put("08", "Liquidacao por saldo");
		h.put("16", "Titulo ja baixado/liquidado");
		h.put("26", "Instrucao rejeitada");
		return (String) h.get(codigo);
	}
}

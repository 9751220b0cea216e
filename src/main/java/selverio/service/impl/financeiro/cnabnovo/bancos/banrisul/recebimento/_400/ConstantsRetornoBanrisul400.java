/*
 * Translates a Banrisul CNAB 400 return movement code into readable text by looking it up in a
 * table of fixed entries built inside the lookup method; nothing is cached or shared between
 * calls.
 */
package selverio.service.impl.financeiro.cnabnovo.bancos.banrisul.recebimento._400;

import java.util.HashMap;

/**
 * Text descriptions of the Banrisul CNAB 400 collection return movement codes.
 */
public class ConstantsRetornoBanrisul400 {

	/**
	 * Maps a movement code of the return to its description; an unknown code returns null.
	 */
	public static String getInfoMovRetornoByCodigo(String codigo) {
		// A fresh raw map is filled on every call, so callers never share or alter the table. The
		// keys are two-character strings, so a code must arrive zero-padded: "06" finds
		// "Liquidacao normal" but "6" finds nothing.
		HashMap h = new HashMap();
		h.put("02", "Confirmacao de entrada");
		h.put("03", "Entrada rejeitada");
		h.put("04", "Baixa de titulo liquidado por edital");
		h.put("06", "Liquidacao normal");
		h.put("07", "Liquidacao parcial");
		h.put("08", "Baixa por pagamento, liquidacao pelo saldo");
		h.put("09", "Devolucao automatica");
		h.put("10", "Baixado conforme instrucoes");
		h.put("11", "Arquivo levantamento");
		h.put("12", "Concessao de abatimento");
		h.put("13", "Cancelamento de abatimento");
		h.put("14", "Vencimento alterado");
		h.put("15", "Pagamento em cartorio");
		h.put("16", "Alteracao de dados");
		h.put("18", "Alteracao de instrucoes");
		h.put("19", "Confirmacao de instrucao de protesto");
		h.put("20", "Confirmacao de instrucao para sustar protesto");
		h.put("21", "Aguardando autorizacao para protesto por edital");
		h.put("22", "Protesto sustado por alteracao de vencimento e prazo de cartorio");
		h.put("23", "Confirmacao da entrada em cartorio");
		h.put("25", "Devolucao, liquidado anteriormente");
		h.put("26", "Devolvido pelo cartorio - erro de informacao");
		h.put("30", "Cobranca a creditar (liquidacao em transito)");
		h.put("31", "Titulo em transito pago em cartorio");
		h.put("34", "Reembolso nao efetuado por falta de saldo");
		h.put("40", "Baixa de titulos protestados");
		h.put("41", "Despesa de aponte");
		h.put("42", "Alteracao de titulo");
		h.put("43", "Relacao de titulos");
		h.put("44", "Manutencao mensal");
		h.put("45", "Sustacao de cartorio e envio de titulo a cartorio");
		h.put("47", "Confirmacao de entrada - pagador DDA");
		// The raw map returns Object, hence the cast; a null code simply finds no entry.
		return (String) h.get(codigo);
	}
}

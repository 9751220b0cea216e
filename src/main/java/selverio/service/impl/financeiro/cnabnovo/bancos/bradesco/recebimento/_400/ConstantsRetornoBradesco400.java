/*
 * Turns Bradesco CNAB 400 return codes into text. One method looks up the movement code alone; the
 * other picks a motive table by the movement code and then looks up the motive code in it. Both
 * build their maps from fixed entries on each call and keep no state, so they can be called in any
 * order.
 */
package selverio.service.impl.financeiro.cnabnovo.bancos.bradesco.recebimento._400;

import java.util.HashMap;

/**
 * Text descriptions of the Bradesco CNAB 400 collection return movement and motive codes.
 */
public class ConstantsRetornoBradesco400 {

	/**
	 * Maps a movement code of the return to its description; an unknown code returns null.
	 */
	public static String getInfoMovRetornoByCodigo(String codigo) {
		// Keys are compared as exact two-character strings, so callers pass the code zero-padded
		// as it appears in the record.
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
		// The entries from here on are not in numeric order, which changes nothing, since each key
		// is put once and a map lookup ignores insertion order.
		h.put("16", "Titulo pago em cheque - vinculado");
		h.put("18", "Acerto de depositaria");
		h.put("21", "Acerto do controle do participante");
		h.put("22", "Titulo com pagamento cancelado");
		h.put("25", "Confirmacao recebimento instrucao de protesto falimentar");
		h.put("27", "Baixa rejeitada");
		h.put("35", "Desagendamento do debito automatico");
		h.put("68", "Acerto dos dados do rateio de credito");
		h.put("69", "Cancelamento dos dados do rateio");
		return (String) h.get(codigo);
	}

	/**
	 * The meaning of a motive code depends on the movement: rejections (03, 24, 27, 30, 32),
	 * settlements (06, 15, 17), write-offs (09, 10) and charges (28) each have their own table.
	 * An unknown pair returns null.
	 */
	public static String getInfoMotivoOcorrenciaByCodigo(String codMovRetorno, String codMotivoOcorrencia) {
		// The same motive code means different things under different movements: motive "15" reads
		// "Titulo pago com cheque" after movement 06 but "Titulo excluido" after movement 10, so
		// the movement must be passed with the motive.
		HashMap h = new HashMap();
		// A null or unlisted movement fails every equals test here and in the branches below, and
		// falls to the last branch.
		if ("03".equals(codMovRetorno) || "24".equals(codMovRetorno) || "27".equals(codMovRetorno) || "30".equals(codMovRetorno) || "32".equals(codMovRetorno)) {
			h.put("02", "Codigo do registro detalhe invalido");
			h.put("03", "Codigo da ocorrencia invalida");
			h.put("04", "Codigo de ocorrencia nao permitida para a carteira");
			h.put("05", "Codigo de ocorrencia nao numerico");
			h.put("07", "Agencia/conta/digito invalido");
			h.put("08", "Nosso numero invalido");
			h.put("09", "Nosso numero duplicado");
			h.put("10", "Carteira invalida");
			h.put("13", "Identificacao da emissao do bloqueto invalida");
			h.put("16", "Data de vencimento invalida");
			h.put("18", "Vencimento fora do prazo de operacao");
			h.put("20", "Valor do titulo invalido");
			h.put("21", "Especie do titulo invalida");
			h.put("22", "Especie nao permitida para a carteira");
			h.put("24", "Data de emissao invalida");
			h.put("28", "Codigo do desconto invalido");
			h.put("38", "Prazo para protesto invalido");
			h.put("44", "Agencia cedente nao prevista");
			h.put("45", "Nome do sacado nao informado");
			h.put("46", "Tipo/numero de inscricao do sacado invalidos");
			h.put("47", "Endereco do sacado nao informado");
			h.put("48", "CEP invalido");
			h.put("50", "CEP irregular - banco correspondente");
			h.put("63", "Entrada para titulo ja cadastrado");
			h.put("65", "Limite excedido");
			h.put("66", "Numero autorizacao inexistente");
		} else if ("06".equals(codMovRetorno) || "15".equals(codMovRetorno) || "17".equals(codMovRetorno)) {
			h.put("00", "Titulo pago com dinheiro");
			h.put("15", "Titulo pago com cheque");
			h.put("42", "Rateio nao efetuado");
		} else if ("09".equals(codMovRetorno) || "10".equals(codMovRetorno)) {
			h.put("00", "Ocorrencia aceita");
			h.put("10", "Baixa comandada pelo cliente");
			h.put("14", "Titulo protestado");
			h.put("15", "Titulo excluido");
			h.put("16", "Titulo baixado pelo banco por decurso de prazo");
			h.put("20", "Titulo baixado e transferido para desconto");
		} else if ("28".equals(codMovRetorno)) {
			h.put("02", "Tarifa de permanencia titulo cadastrado");
			h.put("03", "Tarifa de sustacao");
			h.put("04", "Tarifa de protesto");
			h.put("05", "Tarifa de outras instrucoes");
			h.put("06", "Tarifa de outras ocorrencias");
			h.put("08", "Custas de protesto");
			h.put("12", "Tarifa de registro");
			h.put("13", "Tarifa titulo pago no Bradesco");
			h.put("14", "Tarifa titulo pago compensacao");
			h.put("15", "Tarifa titulo baixado nao pago");
			h.put("16", "Tarifa alteracao de vencimento");
			h.put("17", "Tarifa concessao abatimento");
			h.put("18", "Tarifa cancelamento de abatimento");
			h.put("19", "Tarifa concessao desconto");
			h.put("20", "Tarifa cancelamento desconto");
		} else {
			// Any other movement knows only motive "00". For example, movement 02 with motive "00"
			// gives "Ocorrencia aceita", while movement 02 with motive "09" gives null.
			h.put("00", "Ocorrencia aceita");
		}
		// The lookup uses only the map chosen above; a null motive finds no entry.
		return (String) h.get(codMotivoOcorrencia);
	}
}

/*
 * Turns Itau CNAB 400 return codes into text: movement codes, settlement channel codes and
 * rejection motives. The combined-message method and the motive method both call the movement
 * lookup, using its text when it is found and falling back to the raw code or null otherwise.
 * Every table is a new map built per call, so there is no shared state and no required call order.
 */
package selverio.service.impl.financeiro.cnabnovo.bancos.itau.recebimento._400;

import java.util.HashMap;

/**
 * Text descriptions of the Itau CNAB 400 collection return movement, settlement and motive codes.
 */
public class ConstantsRetornoItau400 {

	/**
	 * Maps a movement code of the return to its description; an unknown code returns null.
	 */
	public static String getInfoMovRetornoByCodigo(String codigo) {
		// Codes are exact two-character keys; an unpadded or blank-filled code finds nothing.
		HashMap h = new HashMap();
		h.put("02", "Entrada confirmada");
		h.put("03", "Entrada rejeitada");
		h.put("04", "Alteracao de dados - nova entrada");
		h.put("05", "Alteracao de dados - baixa");
		h.put("06", "Liquidacao normal");
		h.put("07", "Liquidacao parcial - cobranca inteligente");
		h.put("08", "Liquidacao em cartorio");
		h.put("09", "Baixa simples");
		h.put("10", "Baixa por ter sido liquidado");
		h.put("11", "Em ser");
		h.put("12", "Abatimento concedido");
		h.put("13", "Abatimento cancelado");
		h.put("14", "Vencimento alterado");
		h.put("15", "Baixas rejeitadas");
		h.put("16", "Instrucoes rejeitadas");
		h.put("17", "Alteracao de dados rejeitados");
		h.put("18", "Cobranca contratual - instrucoes/alteracoes rejeitadas/pendentes");
		h.put("19", "Confirma recebimento de instrucao de protesto");
		h.put("20", "Confirma recebimento de instrucao de sustacao de protesto/tarifa");
		h.put("21", "Confirma recebimento de instrucao de nao protestar");
		h.put("23", "Titulo enviado a cartorio/tarifa");
		h.put("24", "Instrucao de protesto rejeitada/sustada/pendente");
		h.put("25", "Alegacoes do pagador");
		h.put("26", "Tarifa de aviso de cobranca");
		h.put("27", "Tarifa de extrato posicao");
		h.put("28", "Tarifa de relacao das liquidacoes");
		h.put("29", "Tarifa de manutencao de titulos vencidos");
		h.put("30", "Debito mensal de tarifas");
		h.put("32", "Baixa por ter sido protestado");
		h.put("33", "Custas de protesto");
		h.put("34", "Custas de sustacao");
		h.put("35", "Custas de cartorio distribuidor");
		h.put("36", "Custas de edital");
		h.put("37", "Tarifa de emissao de boleto/tarifa de envio de duplicata");
		h.put("38", "Tarifa de instrucao");
		h.put("39", "Tarifa de ocorrencias");
		h.put("40", "Tarifa mensal de emissao de boleto/tarifa mensal de envio de duplicata");
		h.put("47", "Baixa com transferencia para desconto");
		h.put("55", "Tarifa mensal de manutencao de titulos em carteira");
		h.put("56", "Tarifa mensal de baixas de titulos");
		h.put("57", "Tarifa mensal de confirmacao de entrada");
		h.put("61", "Confirmacao de alteracao do valor nominal do titulo");
		h.put("64", "Entrada confirmada com rateio de credito");
		h.put("65", "Pagamento com cheque - aguardando compensacao");
		h.put("69", "Cheque devolvido");
		h.put("71", "Entrada registrada, aguardando avaliacao");
		h.put("72", "Baixa por credito em c/c apos compensacao sem cheque");
		h.put("73", "Confirmacao de entrada na cobranca simples - entrada nao aceita na cobranca contratual");
		h.put("76", "Cheque compensado");
		return (String) h.get(codigo);
	}

	/**
	 * How a settled title was paid (code of positions 393 to 394 of a settlement record); an
	 * unknown code returns null.
	 */
	public static String getInfoMovRetornoByCodigoLiquidacao(String codigo) {
		// Settlement keys are two letters, not digits. "BC" and "BF" are separate keys with nearly
		// the same text, so either code found in a record gets a description.
		HashMap h = new HashMap();
		h.put("AA", "Caixa eletronico");
		h.put("AC", "Acerto de credito");
		h.put("AO", "Acerto online");
		h.put("BC", "Bankfone");
		h.put("BF", "BankFone");
		h.put("BL", "Bankline");
		h.put("CC", "Agencia - dinheiro");
		h.put("CK", "Sispag");
		h.put("CP", "Agencia - cheque");
		h.put("DG", "Agencia - cheque outro banco");
		h.put("EA", "Terminal de caixa");
		h.put("LC", "Pagamento via Internet (Itau)");
		h.put("PR", "Pagamento em cartorio");
		h.put("RD", "Rede de terceiros");
		h.put("RP", "Compensacao");
		h.put("RW", "Pagamento no cartao");
		return (String) h.get(codigo);
	}

	/**
	 * The movement with the payer's allegation or rejection code and the date (ddMMyy) and value
	 * that came with it, as one message.
	 */
	public static String getInfoMovRetornoByCodigoComValores(String codMovRetorno, String codOcorrencia, String data, String valor) {
		// An unknown movement code is not dropped: the raw code starts the message instead, so the
		// result is never null.
		String mov = getInfoMovRetornoByCodigo(codMovRetorno);
		StringBuilder msg = new StringBuilder(mov != null ? mov : codMovRetorno);
		// The code is appended as given; a null one becomes the text null through StringBuilder.
		msg.append(" - Codigo ").append(codOcorrencia);
		// Only a value of six characters after trimming is treated as a date and split into
		// two-character parts joined by slashes, so ddMMyy becomes dd/MM/yy; a value of any other
		// length is left out.
		if (data != null && data.trim().length() == 6) {
			msg.append(" em ").append(data.substring(0, 2)).append("/").append(data.substring(2, 4)).append("/").append(data.substring(4, 6));
		}
		// The value is appended as received, without formatting. For example, movement 25, code
		// 07, no date and value 12,50 give "Alegacoes do pagador - Codigo 07 valor 12,50".
		if (valor != null) {
			msg.append(" valor ").append(valor);
		}
		return msg.toString();
	}

	/**
	 * Rejection motives (movements 03, 15, 16, 17 and 18) from their table; for the other
	 * movements the motive is described with the movement. An unknown code returns null.
	 */
	public static String getInfoMotivoOcorrenciaByCodigo(String codMovRetorno, String codMotivoOcorrencia) {
		// The table is filled only for rejection movements; for other movements the map stays
		// empty and is not read.
		HashMap h = new HashMap();
		// A null or unlisted movement fails these tests and goes to the movement-based text below.
		if ("03".equals(codMovRetorno) || "15".equals(codMovRetorno) || "16".equals(codMovRetorno) || "17".equals(codMovRetorno) || "18".equals(codMovRetorno)) {
			h.put("03", "CEP sem atendimento de protesto no momento");
			h.put("04", "Sigla do estado invalida");
			h.put("05", "Prazo da operacao menor que o minimo ou maior que o maximo");
			h.put("07", "Valor do titulo maior que 10.000.000,00");
			h.put("08", "Nome do pagador nao informado ou deslocado");
			h.put("09", "Agencia/conta encerrada");
			h.put("10", "Logradouro nao informado ou deslocado");
			h.put("11", "CEP nao numerico ou invalido");
			h.put("12", "Nome do sacador/avalista nao informado ou deslocado");
			h.put("13", "Estado/CEP incompativel");
			h.put("14", "Nosso numero ja registrado no cadastro do banco");
			h.put("15", "Nosso numero em duplicidade no mesmo movimento");
			h.put("18", "Data de entrada invalida para operar com esta carteira");
			h.put("19", "Ocorrencia invalida");
			h.put("21", "Carteira nao aceita depositaria correspondente");
			h.put("22", "Carteira nao permitida");
			h.put("26", "Agencia/conta nao liberada para operar com cobranca");
			h.put("27", "CNPJ do beneficiario inapto");
			h.put("29", "Codigo da empresa do nosso numero invalido");
			h.put("35", "Valor do IOF maior que 5%");
			h.put("36", "Quantidade de moeda incompativel com valor do titulo");
			h.put("37", "CNPJ/CPF do pagador invalido");
			h.put("38", "Ajuizado nao permitido pelo banco");
			h.put("43", "Prazo de desconto invalido");
			h.put("44", "Data de vencimento invalida");
			h.put("45", "Nome do pagador nao informado");
			h.put("46", "Tipo/numero de inscricao do pagador invalidos");
			h.put("47", "Endereco do pagador nao informado");
			h.put("48", "CEP invalido");
			h.put("52", "Estado do pagador nao informado");
			h.put("60", "Movimento para titulo nao cadastrado");
			h.put("63", "Entrada para titulo ja cadastrado");
			// Returning here keeps rejection motives out of the generic text. An unlisted motive
			// under a rejection movement gives null rather than the movement text.
			return (String) h.get(codMotivoOcorrencia);
		}
		// For other movements the motive code is not interpreted: movement 06 with motive 00 gives
		// "Liquidacao normal - motivo 00", and an unknown movement gives null whatever the motive.
		String mov = getInfoMovRetornoByCodigo(codMovRetorno);
		return mov != null ? mov + " - motivo " + codMotivoOcorrencia : null;
	}
}

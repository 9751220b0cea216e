/*
 * Maps Banco do Brasil CNAB 240 reason codes to text and picks one of two tables by movement code.
 * The 240 collection reader passes its segment T movement, so rejection movements get the
 * registration-error texts. The payment readers pass an empty movement and so always get the
 * second table, with the payment, batch and bar-code occurrences. Both tables are rebuilt on every
 * call.
 */
package selverio.service.impl.financeiro.cnabnovo.bancos.bancoBrasil.recebimento._240;

import java.util.HashMap;

/**
 * Text descriptions of the occurrence codes of the Banco do Brasil CNAB 240 return files.
 */
public class ConstantsRetornoBancoBrasil240 {

	/**
	 * Movement codes of the collection return (02 entry confirmed, 03 entry rejected, 26
	 * instruction rejected, 30 change rejected) give the rejection reasons; any other movement,
	 * an empty one included, gives the payment occurrences. An unknown code returns null.
	 */
	public static String getInfoMotivoOcorrenciaByCodigo(String codMovRetorno, String codMotivoOcorrencia) {
		// A raw map built again on each call and holding one table only, so one code can mean two
		// things: 01 is an invalid bank code after movement 03 but insufficient funds after any
		// other movement.
		HashMap h = new HashMap();
		// Only 03, 26 and 30 pick this table; 02 and every other movement, empty included, go to
		// the else branch. The equals calls on the literals also let a null movement pick the
		// second table.
		if ("03".equals(codMovRetorno) || "26".equals(codMovRetorno) || "30".equals(codMovRetorno)) {
			// The rejection codes skip numbers such as 17-19 and 22, so those codes return null.
			h.put("01", "Codigo do banco invalido");
			h.put("02", "Codigo do registro detalhe invalido");
			h.put("03", "Codigo do segmento invalido");
			h.put("04", "Codigo de movimento nao permitido para carteira");
			h.put("05", "Codigo de movimento invalido");
			h.put("06", "Tipo/numero de inscricao do cedente invalidos");
			h.put("07", "Agencia/Conta/DV invalido");
			h.put("08", "Nosso numero invalido");
			h.put("09", "Nosso numero duplicado");
			h.put("10", "Carteira invalida");
			h.put("11", "Forma de cadastramento do titulo invalido");
			h.put("12", "Tipo de documento invalido");
			h.put("13", "Identificacao da emissao do bloqueto invalida");
			h.put("14", "Identificacao da distribuicao do bloqueto invalida");
			h.put("15", "Caracteristicas da cobranca incompativeis");
			h.put("16", "Data de vencimento invalida");
			h.put("20", "Valor do titulo invalido");
			h.put("21", "Especie do titulo invalida");
			h.put("23", "Aceite invalido");
			h.put("24", "Data da emissao invalida");
			h.put("26", "Codigo de juros de mora invalido");
			h.put("27", "Valor/Taxa de juros de mora invalido");
			h.put("28", "Codigo do desconto invalido");
			h.put("30", "Desconto a conceder nao confere");
			h.put("33", "Valor do abatimento invalido");
			h.put("45", "Nome do sacado nao informado");
			h.put("46", "Tipo/numero de inscricao do sacado invalidos");
			h.put("47", "Endereco do sacado nao informado");
			h.put("48", "CEP invalido");
			h.put("52", "Unidade da federacao invalida");
		} else {
			// Codes 00-03 report the result of a credit or debit; two-letter codes starting with H
			// cover the batch or contract, A the record fields, B the outcome of an inclusion,
			// change or exclusion, C the bar code and values, and TA the batch totals.
			h.put("00", "Credito ou Debito Efetivado");
			h.put("01", "Insuficiencia de Fundos - Debito nao efetuado");
			h.put("02", "Credito ou Debito Cancelado pelo Pagador/Credor");
			h.put("03", "Debito Autorizado pela Agencia - Efetuado");
			h.put("HA", "Lote nao aceito");
			h.put("HB", "Inscricao da Empresa Invalida para o Contrato");
			h.put("HC", "Convenio com a Empresa Inexistente/Invalido para o Contrato");
			h.put("HD", "Agencia/Conta Corrente da Empresa Inexistente/Invalido para o Contrato");
			h.put("HE", "Tipo de Servico Invalido para o Contrato");
			h.put("HF", "Conta Corrente da Empresa com Saldo Insuficiente");
			h.put("HG", "Lote de Servico fora de Sequencia");
			h.put("HH", "Lote de Servico Invalido");
			h.put("AA", "Controle invalido");
			h.put("AB", "Tipo de operacao invalido");
			h.put("AC", "Tipo de servico invalido");
			h.put("AD", "Forma de lancamento invalida");
			h.put("AE", "Tipo/numero de inscricao invalido");
			h.put("AF", "Codigo de convenio invalido");
			h.put("AG", "Agencia/Conta corrente/DV invalido");
			h.put("AH", "Numero sequencial do registro no lote invalido");
			h.put("AI", "Codigo de segmento de detalhe invalido");
			h.put("AJ", "Tipo de movimento invalido");
			h.put("AK", "Codigo da camara de compensacao do banco favorecido/depositario invalido");
			h.put("AL", "Codigo do banco favorecido ou depositario invalido");
			h.put("AM", "Agencia mantenedora da conta corrente do favorecido invalida");
			h.put("AN", "Conta corrente/DV do favorecido invalido");
			h.put("AO", "Nome do favorecido nao informado");
			h.put("AP", "Data de lancamento invalida");
			h.put("AQ", "Tipo/quantidade de moeda invalida");
			h.put("AR", "Valor do lancamento invalido");
			h.put("AT", "Tipo/numero de inscricao do favorecido invalido");
			h.put("BD", "Inclusao efetuada com sucesso");
			h.put("BE", "Alteracao efetuada com sucesso");
			h.put("BF", "Exclusao efetuada com sucesso");
			h.put("BG", "Agencia/conta impedida legalmente");
			h.put("CA", "Codigo de barras - codigo do banco invalido");
			h.put("CB", "Codigo de barras - codigo da moeda invalido");
			h.put("CC", "Codigo de barras - digito verificador geral invalido");
			h.put("CD", "Codigo de barras - valor do titulo invalido");
			h.put("CE", "Codigo de barras - campo livre invalido");
			h.put("CF", "Valor do documento invalido");
			h.put("CG", "Valor do abatimento invalido");
			h.put("CH", "Valor do desconto invalido");
			h.put("CI", "Valor de mora invalido");
			h.put("CJ", "Valor da multa invalido");
			h.put("TA", "Lote nao aceito - totais do lote com diferenca");
		}
		// A code missing from the chosen table, or a null code, returns null; the cast is needed
		// because the map is raw.
		return (String) h.get(codMotivoOcorrencia);
	}
}

/*
 * Translates two-character codes from a 240-position payment return file into Portuguese
 * description text. The single static lookup method rebuilds its whole table on each call and then
 * returns the text stored for the given code.
 */
package selverio.service.impl.financeiro.cnabnovo.bancos.caixa.pagamento._240;

import java.util.HashMap;

public class ConstantsRetornoCaixaPagamento240 {

    /**
     * Returns the description for the code, or null when the code is not in the table, since
     * HashMap.get gives null for an absent key; a null code also gives null.
     */
    public static String getInfoMovRetornoByCodigo(String codigo) {

	// A raw HashMap is rebuilt on every call, so nothing is cached between calls and the result
	// must be cast back to String.
	HashMap infoMap = new HashMap();

	// Codes 00 to 03 describe the outcome of the credit or debit itself.
	infoMap.put("00", "Crédito ou Débito Efetivado -> Este código indica que o pagamento foi confirmado");
	infoMap.put("01", "Insuficiência de Fundos - Débito não efetuado");
	infoMap.put("02", "Crédito ou Débito Cancelado pelo Pagador/Credor");
	infoMap.put("03", "Débito Autorizado pela Agência - Efetuado");
	// Codes starting with H describe problems with the lot or the file as a whole.
	infoMap.put("HA", "Lote não aceito");
	infoMap.put("HB", "Inscrição da Empresa Inválida para o Contrato");
	infoMap.put("HC", "Convênio com a Empresa Inexistente/Inválido para o Contrato");
	infoMap.put("HD", "Agência/Conta Corrente da Empresa Inexistente/Inválido para o Contrato");
	infoMap.put("HE", "Tipo de Serviço Inválido para o Contrato");
	infoMap.put("HF", "Conta Corrente da Empresa com Saldo Insuficiente");
	infoMap.put("HG", "Lote de Serviço fora de Seqüência");
	infoMap.put("HH", "Lote de serviço inválido");
	infoMap.put("HI", "Número da remessa inválido");
	infoMap.put("HJ", "Arquivo sem ?HEADER?");
	infoMap.put("HM", "Versão do arquivo inválido");
	// Codes starting with A and B describe invalid or missing fields in a detail record; BD, BE
	// and BF report successful inclusion, alteration and exclusion instead of an error.
	infoMap.put("AA", "Controle inválido");
	infoMap.put("AB", "Tipo de operação inválido");
	infoMap.put("AC", "Tipo de serviço inválido");
	infoMap.put("AD", "Forma de Lançamento inválida");
	infoMap.put("AE", "Tipo/Número de inscrição inválido");
	infoMap.put("AF", "Código de convênio inválido");
	infoMap.put("AG", "Agência/Conta corrente/DV inválido");
	infoMap.put("AH", "Número seqüencial do registro no lote inválido");
	infoMap.put("AI", "Código de segmento de detalhe inválido");
	infoMap.put("AJ", "Tipo de movimento inválido");
	infoMap.put("AK", "Código da câmara de compensação do banco favorecido/depositário inválido");
	infoMap.put("AL", "Código do banco favorecido ou depositário inválido");
	infoMap.put("AM", "Agência mantenedora da conta corrente do favorecido inválida");
	infoMap.put("AN", "Conta Corrente / DV do favorecido inválido");
	infoMap.put("AO", "Nome do favorecido não informado");
	infoMap.put("AP", "Data de lançamento inválido");
	infoMap.put("AQ", "Tipo/quantidade de moeda inválida");
	infoMap.put("AR", "Valor do lançamento inválido");
	infoMap.put("AS", "Aviso ao favorecido - identificação inválida");
	infoMap.put("AT", "Tipo/número de inscrição do favorecido inválido");
	infoMap.put("AU", "Logradouro do favorecido não informado");
	infoMap.put("AV", "Número do local do favorecido não informado");
	infoMap.put("AW", "Cidade do favorecido não informada");
	infoMap.put("AX", "CEP/complemento do favorecido inválido");
	infoMap.put("AY", "Sigla do Estado do Favorecido Inválido");
	infoMap.put("AZ", "Código/nome do banco depositário inválido");
	infoMap.put("BA", "Código/nome da agência depositária não informado");
	infoMap.put("BB", "Seu número inválido");
	infoMap.put("BC", "Nosso número inválido");
	infoMap.put("BD", "Inclusão efetuada com sucesso");
	infoMap.put("BE", "Alteração efetuada com sucesso");
	infoMap.put("BF", "Exclusão efetuada com sucesso");
	infoMap.put("BG", "Agência/conta impedida legalmente");
	// Codes starting with C describe bar code fields and invalid amounts.
	infoMap.put("CA", "Código de barras - código do banco inválido");
	infoMap.put("CB", "Código de barras - código da moeda inválida");
	infoMap.put("CC", "Código de barras - dígito verificador geral inválido");
	infoMap.put("CD", "Código de barras - valor do título inválido");
	infoMap.put("CE", "Código de barras - campo livre inválido");
	infoMap.put("CF", "Valor do documento inválido");
	infoMap.put("CG", "Valor do abatimento inválido");
	infoMap.put("CH", "Valor do desconto inválido");
	infoMap.put("CI", "Valor de mora inválido");
	infoMap.put("CJ", "Valor da multa inválido");

	return (String) infoMap.get(codigo);

    }
}

/*
 * Holds twenty public String constants used as keys; each constant's value is exactly its own
 * name, for example COD_PROTESTO holds "COD_PROTESTO".
 */
package selverio.service.impl.financeiro.cnabnovo.bancos.santander.recebimento;

/**
 * Has only static members, so keys are read as KeysSantander.NAME without an instance; changing a
 * value changes the key text every lookup uses.
 */
public class KeysSantander {

	public static final String COD_TRANSMISSAO = "COD_TRANSMISSAO";
	public static final String ESPECIE_TITULO = "ESPECIE_TITULO";
	public static final String ACEITE = "ACEITE";
	public static final String NUM_DIAS_PROTESTO = "NUM_DIAS_PROTESTO";
	public static final String MENSAGEM_1 = "MENSAGEM_1";
	public static final String MENSAGEM_2 = "MENSAGEM_2";
	public static final String COD_MOVIMENTO_REMESSA = "COD_MOVIMENTO_REMESSA";
	public static final String TIPO_COBRANCA = "TIPO_COBRANCA";
	public static final String FORMA_CAD_BANCO = "FORMA_CAD_BANCO";
	public static final String TIPO_DOCUMENTO = "TIPO_DOCUMENTO";
	public static final String COD_JUROS_MORA = "COD_JUROS_MORA";
	public static final String COD_DESCONTO_1 = "COD_DESCONTO_1";
	public static final String COD_PROTESTO = "COD_PROTESTO";
	public static final String COD_BAIXA_DEVOLUCAO = "COD_BAIXA_DEVOLUCAO";
	public static final String NUM_DIAS_BAIXA_DEVOLUCAO = "NUM_DIAS_BAIXA_DEVOLUCAO";
	public static final String CARNE = "CARNE";
	public static final String COD_MULTA = "COD_MULTA";
	public static final String COD_OCORRENCIA = "COD_OCORRENCIA";
	public static final String INSTRUCAO_1 = "INSTRUCAO_1";
	public static final String INSTRUCAO_2 = "INSTRUCAO_2";

}

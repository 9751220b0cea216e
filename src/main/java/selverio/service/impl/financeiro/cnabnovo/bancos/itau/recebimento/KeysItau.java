/*
 * Names the keys under which per-title CNAB settings are read through
 * UtilityArquivoCnab.getValueByKey. They cover the occurrence code, title species, acceptance, two
 * instructions and the protest term.
 */
package selverio.service.impl.financeiro.cnabnovo.bancos.itau.recebimento;

public class KeysItau {

	public static final String COD_OCORRENCIA = "COD_OCORRENCIA";
	public static final String ESPECIE_TITULO = "ESPECIE_TITULO";
	public static final String ACEITE = "ACEITE";
	public static final String INSTRUCAO_1 = "INSTRUCAO_1";
	public static final String INSTRUCAO_2 = "INSTRUCAO_2";
	public static final String PRAZO_P_PROTESTO = "PRAZO_P_PROTESTO";

}

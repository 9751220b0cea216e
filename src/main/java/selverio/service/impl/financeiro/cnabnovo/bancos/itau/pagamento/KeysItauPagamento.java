/*
 * Defines two public string constants whose values equal their own names.
 */
package selverio.service.impl.financeiro.cnabnovo.bancos.itau.pagamento;

public class KeysItauPagamento {

	public static final String TIPO_MOVIMENTO = "TIPO_MOVIMENTO";
	public static final String AVISO_FAVORECIDO = "AVISO_FAVORECIDO";
}

/*
 * Holds the fiscal coupon codes: TEF mode, whether discounts and surcharges apply per item or to
 * the coupon total, sync log level, cash register status, cash movement type and commission type.
 * It mixes boxed Short and primitive short values.
 */
package selverio.constants;

public interface ConstantsCupomFiscal {
	
	public static final Short CUPOM_FISCAL = 0;
	
	public static final Short TIPO_TEF_DEDICADO = 0;
	public static final Short TIPO_TEF_DISCADO = 1;
	public static final Short TIPO_TEF_NAO_UTILIZA = 2;
	
	public static final Short TIPO_DESCONTO_ACRESCIMO_ITEM_A_ITEM = 0;
	public static final Short TIPO_DESCONTO_ACRESCIMO_TOTAL_CUPOM = 1;
	
	//Log Sincronização
	public static final short LOG_SINCRONIZACAO_DESATIVADO = 0;
	public static final short LOG_SINCRONIZACAO_MEDIO = 1;
	public static final short LOG_SINCRONIZACAO_COMPLETO = 2;
	
	//Status Caixa
    public static final short CAIXA_ABERTO = 0; 
	public static final short CAIXA_FECHADO = 1; 
	
	//Tipos de operacao em Suprimento Caixa
	public static final short SANGRIA = 1;
	public static final short SUPRIMENTO = 2;
	
	//Identificacao tipo de comissao
    public static final short TIPO_COMISSAO_REPRESENTANTE = 1;	
    public static final short TIPO_COMISSAO_PRODUTO = 2;
}

/*
 * Holds the codes and expression keys for configuring order validations: whether a rule evaluates
 * the whole order or each item, how strongly a failed rule blocks, and the keys that name person,
 * person-group and order data. Interface fields are implicitly public, static and final, so a
 * class can read them qualified or implement the interface to use them unqualified.
 */
package selverio.constants;

public interface ConstantsConfigValPedidos {
	
	/**
	 * The scope codes 0 and 1 tell whether a validation rule runs once per order or once per order
	 * item.
	 */
	public static final short TIPO_VAL_AVALIAR_PEDIDO = 0;
	public static final short TIPO_VAL_AVALIAR_ITEM_PEDIDO = 1;
	
	/**
	 * The blocking levels are the contiguous values 0 to 3, so any stored configuration depends on
	 * these exact numbers.
	 */
	public static final short TIPO_VAL_BLOQUEIO_NAO_BLOQUEAR_AVISAR = 0;
	public static final short TIPO_VAL_BLOQUEIO_AVISAR = 1;
	public static final short TIPO_VAL_BLOQUEIO_BLOQUEAR_SALVAR = 2;
	public static final short TIPO_VAL_BLOQUEIO_BLOQUEAR_LIBERAR_POST = 3;
	
	//EXPRESSOES
	public static final String EXP_SALDO_DEVEDOR_PESSOA = "saldo_devedor_pessoa";
	public static final String EXP_SALDO_VENCIDO_PESSOA = "saldo_vencido_pessoa";
	public static final String EXP_LIMITE_DISPONIVEL = "limite_disponivel_pessoa";
	public static final String EXP_CHEQUE_DEVOLVIDO_PESSOA = "cheque_devolvido_pessoa";
	public static final String EXP_CHEQUE_NAO_COMPENSADO_PESSOA = "cheque_nao_compensado_pessoa";
	public static final String EXP_DIAS_VALIDADE_LIMITE = "dias_validade_lim_credito";
    public static final String EXP_DIAS_VALIDADE_IMA = "dias_validade_ima"; 		
	
	
	// GRUPO PESSOA
	public static final String EXP_SALDO_DEVEDOR_GRUPO_PESSOA = "saldo_devedor_pessoa_grupo_pessoa";
	public static final String EXP_SALDO_VENCIDO_GRUPO_PESSOA = "saldo_vencido_grupo_pessoa";
	public static final String EXP_CHEQUE_DEVOLVIDO_GRUPO_PESSOA = "cheque_devolvido_grupo_pessoa";
	public static final String EXP_CHEQUE_NAO_COMPENSADO_GRUPO_PESSOA = "cheque_nao_compensado_grupo_pessoa";
	public static final String EXP_DIAS_VALIDADE_LIMITE_GRUPO_PESSOA = "dias_validade_lim_credito_grupo_pessoa";
	public static final String EXP_LIMITE_DISPONIVEL_GRUPO_PESSOA = "limite_disponivel_grupo_pessoa";
	public static final String EXP_INFORMADO_GRUPO_PESSOA  = "informado_grupo_pessoas";
	/**
	 * The last three keys are not tied to a person or a group; they name the current evaluation
	 * place and whether the order has an invoice or an expedition.
	 */
	public static final String EXP_LOCAL_AVALIACAO_CORRENTE = "local_avaliacao_corrente";
	public static final String EXP_PEDIDO_POSSUI_NF = "pedido_possui_nf";
	public static final String EXP_PEDIDO_POSSUI_EXP = "pedido_possui_exp";

	
}

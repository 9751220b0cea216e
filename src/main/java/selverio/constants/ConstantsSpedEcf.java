package selverio.constants;

/**
 * Codes of the ECF (LALUR/LACS) entries.
 */
public interface ConstantsSpedEcf {

	// TIPO PERIODO
	public static final short TIPO_PERIODO_ANUAL = 0;

	// TIPO LANCAMENTO PARTE A
	public static final short TIPO_LANC_ADICAO = 0;
	/**
	 * Parte A kinds reuse the numbers of the Parte B indicators; compare each only with its own
	 * field.
	 */
	public static final short TIPO_LANC_EXCLUSAO = 1;
	public static final short TIPO_LANC_COMPENSACAO_PREJUIZO = 2;

	// DEBITO/CREDITO
	public static final short DEBITO = 0;

	// INDICADOR LANCAMENTO PARTE B
	public static final short IND_LANC_DEBITO = 0;
	/**
	 * Besides debit and credit, 2 marks the loss of the fiscal year.
	 */
	public static final short IND_LANC_CREDITO = 1;
	public static final short IND_LANC_PREJUIZO_EXERCICIO = 2;

	// CODIGO TRIBUTO (the entities keep it as text)
	public static final String COD_TRIBUTO_IMPOSTO_RENDA = "0";
}

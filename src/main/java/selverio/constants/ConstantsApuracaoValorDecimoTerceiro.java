package selverio.constants;

/**
 * Tipo de calculo of an Ano13oSalario.
 */
public interface ConstantsApuracaoValorDecimoTerceiro {

	/**
	 * Code 0 marks the advance calculation of an Ano13oSalario.
	 */
	public static final short ADIANTAMENTO = 0;
}

package selverio.constants;

/**
 * Codes of a Colaborador: tipo de adiantamento and tipo de contrato.
 */
public interface ConstantsColaborador {

	// TIPO ADIANTAMENTO
	public static final short NAO_POSSUI_ADIANTAMENTO = 0;

	// TIPO CONTRATO
	public static final short PRAZO_INDETERMINADO = 1;
}

package selverio.constants;

/**
 * Codes of a Recisao: tipo de aviso previo and how the FGTS balance is found.
 */
public interface ConstantsRecisao {

	// AVISO PREVIO
	public static final short AVISO_INDENIZADO = 1;

	// SALDO FGTS
	public static final short FGTS_CALCULADO = 1;
}

package selverio.constants;

/**
 * Tipo de ocorrencia of an EventoColaborador: every period, or only within its dates.
 */
public interface ConstantsEventoColaborador {

	/**
	 * Code 1 means the event applies only between its own dates.
	 */
	public static final short TP_OCORRENCIA_ESPECIFICAMENTE_PERIODO = 1;
}

package selverio.constants;

/**
 * Codigo (Evento.codigo) of the payroll events the system itself refers to.
 */
public interface ConstantsEventos {

	/**
	 * This is long to match Evento.codigo; code 1 is the salary event.
	 */
	public static final long CODIGO_SALARIO = 1L;
}

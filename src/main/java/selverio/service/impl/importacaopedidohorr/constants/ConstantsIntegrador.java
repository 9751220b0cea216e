package selverio.service.impl.importacaopedidohorr.constants;

/**
 * Databases the integrator talks to.
 */
public class ConstantsIntegrador {

	/**
	 * The sales force application's PostgreSQL database.
	 */
	public static final Short HORR = 1;
}

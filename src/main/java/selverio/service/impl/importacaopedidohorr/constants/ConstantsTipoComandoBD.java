package selverio.service.impl.importacaopedidohorr.constants;

/**
 * Kinds of SQL command an IntegradorModel carries: a query returns rows, an update only changes
 * them.
 */
public class ConstantsTipoComandoBD {

	public static final Short SELECT = 0;

	/**
	 * Any value other than SELECT runs as an update, not only this one.
	 */
	public static final Short UPDATE = 1;
}

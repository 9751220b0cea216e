package selverio.constants;

/**
 * Identificador of the TipoValorCalculoCiap rows the system itself refers to.
 */
public interface ConstantsTipoValorCalculoCiap {

	public static final long BASE_CALCULO_ICMS = 1L;
}

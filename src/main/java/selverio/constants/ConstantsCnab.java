package selverio.constants;

/**
 * Tipo de pagamento of a Colaborador: by bank (CNAB file) or other means.
 */
public interface ConstantsCnab {

	/**
	 * Code 1 selects payment through the bank's CNAB file.
	 */
	public static final short PAGAMENTO_VIA_BANCO = 1;
}

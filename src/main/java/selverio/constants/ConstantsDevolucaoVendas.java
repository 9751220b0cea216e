package selverio.constants;

/**
 * Tipo de devolucao of a DevolucaoVendas.
 */
public interface ConstantsDevolucaoVendas {

	/**
	 * Code 0 marks a sale return in the tipo de devolucao.
	 */
	public static final short DEVOLUCAO_VENDA = 0;
}

package selverio.constants;

/**
 * Filter of the service request listing on the previous request.
 */
public interface ConstantsSolicitacaoServico {

	/**
	 * Listing filter: 0 keeps requests that have a previous one, 1 keeps those without.
	 */
	public static final short POSSUI_SOLICITACAO_ANTERIOR = 0;
	public static final short NAO_POSSUI_SOLICITACAO_ANTERIOR = 1;
}

package selverio.constants;

/**
 * Tipo de centro de custo of the management entries of a rent contract
 * (OpcoesLocacao.tipoCentroCustoLancGerencial).
 */
public interface ConstantsOpcoesLocacao {

	/**
	 * Value 1 of tipoCentroCustoLancGerencial; it is stored, so keep the number.
	 */
	public static final short CENTRO_CUSTO_ATIVO = 1;
}

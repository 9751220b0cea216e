package selverio.constants;

/**
 * Options of an AtualizacaoSalarial: how the raise is given (informarValorPercentual) and how
 * the collaborators are chosen (filtroAtualizacao).
 */
public interface ConstantsAtualizacaoSalarial {

	// INFORMAR VALOR OU PERCENTUAL
	public static final short INFORMAR_PERCENTUAL = 0;

	// FILTRO DA ATUALIZACAO
	public static final short LIMITE_SALARIO = 0;
}

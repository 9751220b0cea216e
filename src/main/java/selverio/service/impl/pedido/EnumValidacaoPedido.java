package selverio.service.impl.pedido;

/**
 * Where an order is being validated; value is the number the release expressions read as
 * local_avaliacao_corrente.
 */
public enum EnumValidacaoPedido {

	PEDIDO(0),
	COTACAO_VENDAS(1),
	CTE(2),
	EXPEDICAO(3),
	FATURAMENTO(4),
	NOTA_PROPRIA(5),
	SAIDA_NOTAS(6),
	PLANEJAMENTO_PROD(7),
	SITUACAO_PEDIDOS(8),
	NAO_VALIDAR(9);

	public final short value;

	private EnumValidacaoPedido(int value) {
		// The value is narrowed to short, so any new constant must fit the short range.
		this.value = (short) value;
	}
}

package selverio.utilities.impl.saldoestoque;

/**
 * Level of the stock balance that SALDO_PRODUTO_DETALHADO returns (its parameter tipo_saldo):
 * per product, or per manufacturing lot (4, as DAOLoteFabricacao passes it).
 */
public enum EnumConstantsSaldoTIPOSALDO {

	/**
	 * The values are procedure codes, so they need not be consecutive.
	 */
	TIPO_SALDO_PRODUTO(1),
	TIPO_SALDO_LOTE_FABRICACAO(4);

	public final int value;

	private EnumConstantsSaldoTIPOSALDO(int value) {
		this.value = value;
	}
}

/*
 * Holds dotted property paths that start from a purchase quotation entry. Each dot steps into a
 * related object, ending at the quotation number, the supplier name, the quotation date and the
 * buyer name.
 */
package selverio.constants;

public interface ConstantsCotacaoCompra {
	
	public static final String NUMERO = "itemCotacaoCompra.cotacaoCompra.identificador";
	public static final String FORNECEDOR = "unidadeFaturamentoFornecedor.fornecedor.pessoa.nome";
	public static final String DATA_COTACAO = "itemCotacaoCompra.cotacaoCompra.dataCotacaoCompra";
	public static final String USUARIO_COMPRADOR = "itemCotacaoCompra.cotacaoCompra.usuarioComprador.pessoa.nome";
	
}

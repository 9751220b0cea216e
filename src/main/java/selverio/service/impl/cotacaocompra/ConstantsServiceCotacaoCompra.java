/*
 * Header row indexes for the quotation spreadsheet: company 0, supplier 1, quotation 2, products
 * 4, leaving row 3 between quotation and products.
 */
package selverio.service.impl.cotacaocompra;

interface ConstantsServiceCotacaoCompra {

    public static final Integer ROW_CABECALHO_EMPRESA = 0;
    public static final Integer ROW_CABECALHO_FORNECEDOR = ROW_CABECALHO_EMPRESA + 1;
    public static final Integer ROW_CABECALHO_COTACAO = ROW_CABECALHO_FORNECEDOR + 1;
    public static final Integer ROW_CABECALHO_PRODUTOS = ROW_CABECALHO_COTACAO + 2;
}

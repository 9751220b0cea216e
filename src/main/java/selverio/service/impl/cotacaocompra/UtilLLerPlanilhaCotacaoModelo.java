/*
 * Imports supplier quotation spreadsheets into purchase quotations already in the system, reading
 * only the first sheet of each legacy .xls file through Apache POI HSSF. A configured template
 * lists each field by key, with a 1-based row and column, a row step ("salto") and a use flag, and
 * getItem finds those entries. For each file, the quotation id cell picks a quotation (reused from
 * this batch or loaded by primary key), and the supplier id cell picks a billing unit. Product
 * rows are then walked and their prices, discounts, freight, insurance, accessory expenses,
 * payment terms, delivery time, freight type and notes are written into that supplier's entry on
 * each matching quotation item. The best supplier is then selected and the quotation saved before
 * the next file is opened.
 */
package selverio.service.impl.cotacaocompra;

import contatocore.util.ContatoFormatUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.finder.BaseCriteria;
import selverio.model.vo.CondicoesPagamento;
import selverio.model.vo.ConfPlanilhaExcelCotCompra;
import selverio.model.vo.ConfPlanilhaExcelCotCompraItem;
import selverio.model.vo.CotacaoCompra;
import selverio.model.vo.FornecedorItemCotacaoCompra;
import selverio.model.vo.FornecedorItemCotacaoCompraLivroFiscal;
import selverio.model.vo.GradeCor;
import selverio.model.vo.ItemCotacaoCompra;
import selverio.model.vo.TipoFrete;
import selverio.model.vo.UnidadeFatFornecedor;
import selverio.service.CoreService;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;

/**
 * Package-private helper with no fields; each method works only on its arguments and on lookups
 * through CoreService.
 */
class UtilLLerPlanilhaCotacaoModelo {

    /**
     * Files are processed in order and each adds one element, so when several files share a
     * quotation id the list holds that quotation more than once. Passing the growing list down
     * lets later files reuse a quotation that earlier files already filled and saved. An exception
     * stops the loop, but quotations from earlier files stay saved.
     */
    public List<CotacaoCompra> importarPlanilhaExcelFornecedores(List<File> files, ConfPlanilhaExcelCotCompra modeloPlanilha) throws FileNotFoundException, IOException,
	    ExceptionService {
	List<CotacaoCompra> cotacoes = new ArrayList<CotacaoCompra>();
	for (File f : files) {
	    HSSFSheet sheet = getSheetFile(f.getAbsolutePath());
	    cotacoes.add(getCotacaoCompra(sheet, modeloPlanilha, cotacoes));
	}
	return cotacoes;
    }

    /**
     * Picks the first payment condition whose condMutante and tipoCondEntrada flags are both 1,
     * and fails if there is none. It runs once for every product row that has a payment-term cell,
     * so the same query repeats per product.
     */
    private CondicoesPagamento findCondicaoPagamentoMutante() throws ExceptionService {
	BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOCondicoesPagamento().getVOClass());
	b.and().equal("condMutante", (short) 1);
	b.and().equal("tipoCondEntrada", (short) 1);
	List<CondicoesPagamento> list = CoreService.executeSearch(b);
	if (list != null && !list.isEmpty()) {
	    return list.get(0);
	}
	throw new ExceptionService("Primeiro, cadastre uma condição de pagamento mutante!");
    }

    /**
     * Only sheet index 0 is returned; any other sheets in the workbook are ignored.
     */
    private HSSFSheet getSheetFile(String file) throws FileNotFoundException, IOException {
	POIFSFileSystem myFileSystem = new POIFSFileSystem(new FileInputStream(new File(file)));
	HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);
	return myWorkBook.getSheetAt(0);
    }

    /**
     * The order matters: the quotation is resolved before extraction changes it, best-supplier
     * selection runs on the values just read, and the saved instance replaces the local one so the
     * caller's list holds what simpleSave returned.
     */
    private CotacaoCompra getCotacaoCompra(HSSFSheet sheet, ConfPlanilhaExcelCotCompra modeloPlanilha, List<CotacaoCompra> cotacoes) throws ExceptionService {
	CotacaoCompra cotacaoCompra = findCotacaoCompra(sheet, modeloPlanilha, cotacoes);
	extractDataToCotacaoCompra(sheet, cotacaoCompra, modeloPlanilha);
	new UtilSelecionarMelhorFornecedor().selectBestFornecedor(cotacaoCompra);
	cotacaoCompra = (CotacaoCompra) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOCotacaoCompra(), cotacaoCompra);
	return cotacaoCompra;
    }

    /**
     * The template must contain a codigo_cotacao entry; otherwise getItem returns null and
     * item.getLinha() throws a NullPointerException. Configured positions are 1-based, so row 3,
     * column 2 reads POI row index 2, cell index 1.
     */
    private CotacaoCompra findCotacaoCompra(HSSFSheet sheet, ConfPlanilhaExcelCotCompra modelo, List<CotacaoCompra> cotacoes) throws ExceptionService {
	ConfPlanilhaExcelCotCompraItem item = getItem(modelo.getItensConf(), "codigo_cotacao");
	HSSFRow row = sheet.getRow(item.getLinha() - 1);
	if (row == null)
	    throw new ExceptionService("Identificador da cotação não encontrado na planilha. Linha " + item.getLinha() + " - " + item.getColuna());
	HSSFCell cell = row.getCell(item.getColuna() - 1);
	if (cell == null)
	    throw new ExceptionService("Identificador da cotação não encontrado. Linha " + item.getLinha() + " - " + item.getColuna());
	// The value is truncated to a whole number, so a numeric cell holding 1234 (text "1234.0")
	// gives 1234. A text cell that is not a number throws NumberFormatException.
	Long identificador = getLongValue(cell);
	// Searching the batch first lets a second file for the same quotation add to the values saved
	// for the earlier file, instead of starting from a fresh load.
	for (CotacaoCompra cc : cotacoes) {
	    if (cc.getIdentificador().equals(identificador)) {
		return cc;
	    }
	}
	CotacaoCompra cotacaoCompra = (CotacaoCompra) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOCotacaoCompra(), identificador);
	if (cotacaoCompra != null)
	    return cotacaoCompra;
	throw new ExceptionService("Ordem de compra " + identificador + " não encontrada no sistema!");
    }

    /**
     * Same cell lookup as the quotation id, but keyed by codigo_fornecedor, and always resolved by
     * primary key, with no batch reuse.
     */
    private UnidadeFatFornecedor findUnidadeFatFornecedor(HSSFSheet sheet, ConfPlanilhaExcelCotCompra modelo) throws ExceptionService {
	ConfPlanilhaExcelCotCompraItem item = getItem(modelo.getItensConf(), "codigo_fornecedor");
	HSSFRow row = sheet.getRow(item.getLinha() - 1);
	if (row == null)
	    throw new ExceptionService("Identificador do fornecedor não encontrado na planilha. Linha " + item.getLinha() + " - " + item.getColuna());
	HSSFCell cell = row.getCell(item.getColuna() - 1);
	if (cell == null)
	    throw new ExceptionService("Identificador do fornecedor não encontrado. Linha " + item.getLinha() + " - " + item.getColuna());
	Long identificador = getLongValue(cell);
	UnidadeFatFornecedor unidadeFatFornecedor = (UnidadeFatFornecedor) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance()
		.getDAOUnidadeFaturamentoFornecedor(), identificador);
	if (unidadeFatFornecedor != null)
	    return unidadeFatFornecedor;
	throw new ExceptionService("Unidade Faturamento Fornecedor " + identificador + " não encontrada no sistema!");
    }

    /**
     * Takes an already 0-based row but a 1-based column. An empty product cell reads as 0.0, so id
     * 0 is looked up. A fractional value such as 57.9 becomes 57.
     */
    private GradeCor findGradeCor(HSSFSheet sheet, int row, int column) throws ExceptionService {
	Double nummericValue = getNumericValue(sheet.getRow(row).getCell(column - 1));
	Integer integerValue = nummericValue.intValue();
	Long identificador = Long.parseLong(integerValue.toString());
	GradeCor gradeCor = (GradeCor) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOGradeCor(), identificador);
	if (gradeCor != null)
	    return gradeCor;
	throw new ExceptionService("Grade cor " + identificador + " não encontrada no sistema!");
    }

    /**
     * Finds freight types whose fretePorConta equals the short read from the sheet, returns the
     * first one, and throws when none match.
     */
    private TipoFrete findTipoFrete(Short tipoFrete) throws ExceptionService {
	List<TipoFrete> tiposFrete = (List<TipoFrete>) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOTipoFrete(), "fretePorConta", tipoFrete, 0, null, true);
	if (tiposFrete != null && !tiposFrete.isEmpty())
	    return tiposFrete.get(0);
	throw new ExceptionService("Tipo de frete não encontrado com o tipo " + tipoFrete + ", favor verificar a planilha e seu cadastro!");
    }

    private void extractDataToCotacaoCompra(HSSFSheet sheet, CotacaoCompra cotacaoCompra, ConfPlanilhaExcelCotCompra modelo) throws ExceptionService {

	UnidadeFatFornecedor unidadeFatFornecedor = findUnidadeFatFornecedor(sheet, modelo);

	// Keys absent from the template give null; each optional field then starts at row 0 and its
	// block below is skipped. id_produto is required, because itemIdProduto is dereferenced in the
	// loop without a null check.
	ConfPlanilhaExcelCotCompraItem itemIdProduto = getItem(modelo.getItensConf(), "id_produto");
	ConfPlanilhaExcelCotCompraItem itemValorUnitario = getItem(modelo.getItensConf(), "valor_unitario");
	ConfPlanilhaExcelCotCompraItem itemTipoFrete = getItem(modelo.getItensConf(), "tipo_frete");
	ConfPlanilhaExcelCotCompraItem itemCondPag = getItem(modelo.getItensConf(), "condicao_pagamento");
	ConfPlanilhaExcelCotCompraItem itemPrazoEntrega = getItem(modelo.getItensConf(), "prazo_entrega");
	ConfPlanilhaExcelCotCompraItem itemPercFrete = getItem(modelo.getItensConf(), "perc_frete");
	ConfPlanilhaExcelCotCompraItem itemValorFrete = getItem(modelo.getItensConf(), "valor_frete");
	ConfPlanilhaExcelCotCompraItem itemPercDesconto = getItem(modelo.getItensConf(), "perc_desconto");
	ConfPlanilhaExcelCotCompraItem itemValorDesconto = getItem(modelo.getItensConf(), "valor_desconto");
	ConfPlanilhaExcelCotCompraItem itemPercSeguro = getItem(modelo.getItensConf(), "perc_seguro");
	ConfPlanilhaExcelCotCompraItem itemValorSeguro = getItem(modelo.getItensConf(), "valor_seguro");
	ConfPlanilhaExcelCotCompraItem itemPercDespAcess = getItem(modelo.getItensConf(), "perc_desp_acessorias");
	ConfPlanilhaExcelCotCompraItem itemValorDespAcess = getItem(modelo.getItensConf(), "valor_desp_acessorias");
	ConfPlanilhaExcelCotCompraItem itemObservacao = getItem(modelo.getItensConf(), "observacao");

	// These counters are per-field cursors, holding the configured 1-based rows converted to POI's
	// 0-based row indices.
	int linhaProdGrade = itemIdProduto != null ? itemIdProduto.getLinha() - 1 : 0;
	int linhaValorUnitario = itemValorUnitario != null ? itemValorUnitario.getLinha() - 1 : 0;
	int linhaTipoFrete = itemTipoFrete != null ? itemTipoFrete.getLinha() - 1 : 0;
	int linhaCondPag = itemCondPag != null ? itemCondPag.getLinha() - 1 : 0;
	int linhaPrazoEntrega = itemPrazoEntrega != null ? itemPrazoEntrega.getLinha() - 1 : 0;
	int linhaPercFrete = itemPercFrete != null ? itemPercFrete.getLinha() - 1 : 0;
	int linhaValorFrete = itemValorFrete != null ? itemValorFrete.getLinha() - 1 : 0;
	int linhaPercDesconto = itemPercDesconto != null ? itemPercDesconto.getLinha() - 1 : 0;
	int linhaValorDesconto = itemValorDesconto != null ? itemValorDesconto.getLinha() - 1 : 0;
	int linhaPercSeguro = itemPercSeguro != null ? itemPercSeguro.getLinha() - 1 : 0;
	int linhaValorSeguro = itemValorSeguro != null ? itemValorSeguro.getLinha() - 1 : 0;
	int linhaPercDespAcess = itemPercDespAcess != null ? itemPercDespAcess.getLinha() - 1 : 0;
	int linhaValorDespAcess = itemValorDespAcess != null ? itemValorDespAcess.getLinha() - 1 : 0;
	int linhaObservacao = itemObservacao != null ? itemObservacao.getLinha() - 1 : 0;
	// Counts processed products, both for the runaway guard and to stop once every quotation item
	// has been read.
	int loops = 0;

	// Each pass reads one product; every configured field advances by its own "salto" (row step)
	while (true) {

	    // The product cell is always read, with no use-flag or null check; a missing first product
	    // row throws a NullPointerException.
	    GradeCor gradeCor = findGradeCor(sheet, linhaProdGrade, itemIdProduto.getColuna());
	    // Example: id_produto at row 10 with salto 2 reads POI rows 9, 11, 13 and so on.
	    linhaProdGrade += itemIdProduto.getSalto();
	    ItemCotacaoCompra itemCotacaoCompra = getItemCotacaoCompra(cotacaoCompra, gradeCor);
	    // Both lookups throw when the product is not part of this quotation or this supplier has
	    // no entry for the item.
	    FornecedorItemCotacaoCompra fornecedorItemCotacaoCompra = getFornecedorItemCotacaoCompra(itemCotacaoCompra, unidadeFatFornecedor);

	    // Makes sure a livro fiscal object exists before its total is set below.
	    fornecedorItemCotacaoCompra.setFornecedorItemCotacaoCompraLivroFiscal(fornecedorItemCotacaoCompra.getFornecedorItemCotacaoCompraLivroFiscal() != null ? fornecedorItemCotacaoCompra
		    .getFornecedorItemCotacaoCompraLivroFiscal() : new FornecedorItemCotacaoCompraLivroFiscal());

	    // Every optional field follows this pattern: it is read only when it is configured, its
	    // use flag is 1 and both its row and cell exist. Its cursor moves only after a read, so a
	    // missing cell keeps that field on the same row for the next product, and this entry keeps
	    // whatever value it already had.
	    if (itemValorUnitario != null && itemValorUnitario.getUtilizar() != null && itemValorUnitario.getUtilizar() == 1 && sheet.getRow(linhaValorUnitario) != null
		    && sheet.getRow(linhaValorUnitario).getCell(itemValorUnitario.getColuna() - 1) != null) {
		HSSFCell cell = sheet.getRow(linhaValorUnitario).getCell(itemValorUnitario.getColuna() - 1);
		fornecedorItemCotacaoCompra.setValorUnitario(this.getNumericValue(cell));
		linhaValorUnitario += itemValorUnitario.getSalto();
	    }

	    if (itemPercDesconto != null && itemPercDesconto.getUtilizar() != null && itemPercDesconto.getUtilizar() == 1 && sheet.getRow(linhaPercDesconto) != null
		    && sheet.getRow(linhaPercDesconto).getCell(itemPercDesconto.getColuna() - 1) != null) {
		HSSFCell cell = sheet.getRow(linhaPercDesconto).getCell(itemPercDesconto.getColuna() - 1);
		fornecedorItemCotacaoCompra.setPercentualDesconto(this.getNumericValue(cell));
		linhaPercDesconto += itemPercDesconto.getSalto();
	    }

	    if (itemValorDesconto != null && itemValorDesconto.getUtilizar() != null && itemValorDesconto.getUtilizar() == 1 && sheet.getRow(linhaValorDesconto) != null
		    && sheet.getRow(linhaValorDesconto).getCell(itemValorDesconto.getColuna() - 1) != null) {
		HSSFCell cell = sheet.getRow(linhaValorDesconto).getCell(itemValorDesconto.getColuna() - 1);
		fornecedorItemCotacaoCompra.setValorDesconto(this.getNumericValue(cell));
		linhaValorDesconto += itemValorDesconto.getSalto();
	    }

	    if (itemPercFrete != null && itemPercFrete.getUtilizar() != null && itemPercFrete.getUtilizar() == 1 && sheet.getRow(linhaPercFrete) != null
		    && sheet.getRow(linhaPercFrete).getCell(itemPercFrete.getColuna() - 1) != null) {
		HSSFCell cell = sheet.getRow(linhaPercFrete).getCell(itemPercFrete.getColuna() - 1);
		fornecedorItemCotacaoCompra.setPercentualFrete(this.getNumericValue(cell));
		linhaPercFrete += itemPercFrete.getSalto();
	    }

	    if (itemValorFrete != null && itemValorFrete.getUtilizar() != null && itemValorFrete.getUtilizar() == 1 && sheet.getRow(linhaValorFrete) != null
		    && sheet.getRow(linhaValorFrete).getCell(itemValorFrete.getColuna() - 1) != null) {
		HSSFCell cell = sheet.getRow(linhaValorFrete).getCell(itemValorFrete.getColuna() - 1);
		fornecedorItemCotacaoCompra.setValorFrete(this.getNumericValue(cell));
		linhaValorFrete += itemValorFrete.getSalto();
	    }

	    if (itemPercSeguro != null && itemPercSeguro.getUtilizar() != null && itemPercSeguro.getUtilizar() == 1 && sheet.getRow(linhaPercSeguro) != null
		    && sheet.getRow(linhaPercSeguro).getCell(itemPercSeguro.getColuna() - 1) != null) {
		HSSFCell cell = sheet.getRow(linhaPercSeguro).getCell(itemPercSeguro.getColuna() - 1);
		fornecedorItemCotacaoCompra.setPercentualSeguro(this.getNumericValue(cell));
		linhaPercSeguro += itemPercSeguro.getSalto();
	    }

	    if (itemValorSeguro != null && itemValorSeguro.getUtilizar() != null && itemValorSeguro.getUtilizar() == 1 && sheet.getRow(linhaValorSeguro) != null
		    && sheet.getRow(linhaValorSeguro).getCell(itemValorSeguro.getColuna() - 1) != null) {
		HSSFCell cell = sheet.getRow(linhaValorSeguro).getCell(itemValorSeguro.getColuna() - 1);
		fornecedorItemCotacaoCompra.setValorSeguro(this.getNumericValue(cell));
		linhaValorSeguro += itemValorSeguro.getSalto();
	    }

	    if (itemPercDespAcess != null && itemPercDespAcess.getUtilizar() != null && itemPercDespAcess.getUtilizar() == 1 && sheet.getRow(linhaPercDespAcess) != null
		    && sheet.getRow(linhaPercDespAcess).getCell(itemPercDespAcess.getColuna() - 1) != null) {
		HSSFCell cell = sheet.getRow(linhaPercDespAcess).getCell(itemPercDespAcess.getColuna() - 1);
		fornecedorItemCotacaoCompra.setPercentualDespesasAcessorias(this.getNumericValue(cell));
		linhaPercDespAcess += itemPercDespAcess.getSalto();
	    }

	    if (itemValorDespAcess != null && itemValorDespAcess.getUtilizar() != null && itemValorDespAcess.getUtilizar() == 1 && sheet.getRow(linhaValorDespAcess) != null
		    && sheet.getRow(linhaValorDespAcess).getCell(itemValorDespAcess.getColuna() - 1) != null) {
		HSSFCell cell = sheet.getRow(linhaValorDespAcess).getCell(itemValorDespAcess.getColuna() - 1);
		fornecedorItemCotacaoCompra.setValorDespesasAcessorias(this.getNumericValue(cell));
		linhaValorDespAcess += itemValorDespAcess.getSalto();
	    }

	    // Total is unit price times item quantity, for example 12.5 × 4 = 50.0. It uses whatever
	    // unit price the entry holds, even one that was not read from this sheet.
	    fornecedorItemCotacaoCompra.getFornecedorItemCotacaoCompraLivroFiscal().setValorTotal(
		    fornecedorItemCotacaoCompra.getValorUnitario() * fornecedorItemCotacaoCompra.getItemCotacaoCompra().getQuantidade());

	    if (itemCondPag != null && itemCondPag.getUtilizar() != null && itemCondPag.getUtilizar() == 1 && sheet.getRow(linhaCondPag) != null
		    && sheet.getRow(linhaCondPag).getCell(itemCondPag.getColuna() - 1) != null) {
		HSSFCell cell = sheet.getRow(linhaCondPag).getCell(itemCondPag.getColuna() - 1);
		// In POI's legacy type codes, 1 is a string cell and 0 is a numeric cell. Text must
		// already end in ";" (for example "30;60;90;"), while a number such as 30 is formatted
		// with zero decimals and gets ";" appended. Cells of any other type set no term text.
		if (cell.getCellType() == 1) {
		    String condPag = cell.getStringCellValue();
		    fornecedorItemCotacaoCompra.setCondicaoPagamentoMutante(validateCondicaoPagmanetoMutante(condPag));
		} else if (cell.getCellType() == 0) {
		    Double condPag = cell.getNumericCellValue();
		    fornecedorItemCotacaoCompra.setCondicaoPagamentoMutante(validateCondicaoPagmanetoMutante(ContatoFormatUtil.formataNumero(condPag, 0) + ";"));
		}
		// The payment condition attached is always the single mutant condition found by the query;
		// the per-supplier terms live only in the text set above.
		fornecedorItemCotacaoCompra.setCondicoesPagamento(findCondicaoPagamentoMutante());
		linhaCondPag += itemCondPag.getSalto();
	    }

	    if (itemPrazoEntrega != null && itemPrazoEntrega.getUtilizar() != null && itemPrazoEntrega.getUtilizar() == 1 && sheet.getRow(linhaPrazoEntrega) != null
		    && sheet.getRow(linhaPrazoEntrega).getCell(itemPrazoEntrega.getColuna() - 1) != null) {
		HSSFCell cell = sheet.getRow(linhaPrazoEntrega).getCell(itemPrazoEntrega.getColuna() - 1);
		// Delivery time is truncated to a whole number, and a blank cell here throws
		// NumberFormatException when its empty text is parsed.
		fornecedorItemCotacaoCompra.setPrazoEntrega(this.getLongValue(cell));
		linhaPrazoEntrega += itemPrazoEntrega.getSalto();
	    }

	    if (itemTipoFrete != null && itemTipoFrete.getUtilizar() != null && itemTipoFrete.getUtilizar() == 1 && sheet.getRow(linhaTipoFrete) != null
		    && sheet.getRow(linhaTipoFrete).getCell(itemTipoFrete.getColuna() - 1) != null) {
		HSSFCell cell = sheet.getRow(linhaTipoFrete).getCell(itemTipoFrete.getColuna() - 1);
		// The cell value is narrowed to a short before the lookup, so values outside the short
		// range throw NumberFormatException.
		TipoFrete tp = findTipoFrete(this.getShortValue(cell));
		fornecedorItemCotacaoCompra.setTipoFrete(tp);
		linhaTipoFrete += itemTipoFrete.getSalto();
	    }

	    if (itemObservacao != null && itemObservacao.getUtilizar() != null && itemObservacao.getUtilizar() == 1 && sheet.getRow(linhaObservacao) != null
		    && sheet.getRow(linhaObservacao).getCell(itemObservacao.getColuna() - 1) != null) {
		HSSFCell cell = sheet.getRow(linhaObservacao).getCell(itemObservacao.getColuna() - 1);
		// Reads the cell as text. A numeric observation cell is stored in its text form.
		fornecedorItemCotacaoCompra.setObservacao(getCellValue(cell));
		linhaObservacao += itemObservacao.getSalto();
	    }

	    // A product salto of 0 keeps re-reading the same row, and this cap turns a runaway loop
	    // into an error after 5000 passes, unless the item-count stop below ends it first.
	    if (++loops > 5000) {
		throw new ExceptionService("Erro ao ler as planilhas. Loop sem fim. Verifique o campo salto na configuração da planilha.");
	    }

	    // Stops after as many products as the quotation has items, even if more rows follow; with
	    // 3 items, at most 3 product rows are read.
	    if (loops == cotacaoCompra.getItensCotacaoCompra().size()) {
		break;
	    }

	    // Only the row is checked, not the cell, so an existing row with an empty product cell
	    // goes on to findGradeCor and is looked up as id 0.
	    if (sheet.getRow(linhaProdGrade) == null) {
		break;
	    }

	}
    }

    /**
     * Linear search by GradeCor identifier, where the first match wins. The error message names
     * the product behind the grade.
     */
    private ItemCotacaoCompra getItemCotacaoCompra(CotacaoCompra cotacaoCompra, GradeCor gradeCor) throws ExceptionService {
	for (ItemCotacaoCompra itemCotacaoCompra : cotacaoCompra.getItensCotacaoCompra()) {
	    if (itemCotacaoCompra.getGradeCor().getIdentificador().equals(gradeCor.getIdentificador())) {
		return itemCotacaoCompra;
	    }
	}
	throw new ExceptionService("Item Cotacao compra não encontrado para o produto: " + gradeCor.getProdutoGrade().getProduto().getIdentificador() + " - "
		+ gradeCor.getProdutoGrade().getProduto().getNome());
    }

    /**
     * Matching uses UnidadeFatFornecedor.equals, so which entry is found depends on how that class
     * defines equality; the first match is returned.
     */
    private FornecedorItemCotacaoCompra getFornecedorItemCotacaoCompra(ItemCotacaoCompra itemCotacaoCompra, UnidadeFatFornecedor unidadeFatFornecedor) throws ExceptionService {
	for (FornecedorItemCotacaoCompra fornecedorItemCotacaoCompra : itemCotacaoCompra.getFornecedoresItemCotacaoCompra()) {
	    if (fornecedorItemCotacaoCompra.getUnidadeFaturamentoFornecedor().equals(unidadeFatFornecedor)) {
		return fornecedorItemCotacaoCompra;
	    }
	}
	throw new ExceptionService("Não foi encontrado um registro da Unidade Faturamento Fornecedor " + unidadeFatFornecedor.getIdentificador() + " - "
		+ unidadeFatFornecedor.getFornecedor().getPessoa().getNome() + "");
    }

    /**
     * Only the trailing semicolon is checked: "30;60;90;" passes, "30;60;90" is rejected, and the
     * content between the separators is not validated.
     */
    private String validateCondicaoPagmanetoMutante(String condicao) throws ExceptionService {
	if (condicao.endsWith(";"))
	    return condicao;
	throw new ExceptionService("Condição de pagamento inválida, favor verificar se as condições informadas atendem ao padrão! (Ex. 30;60;90;)");
    }

    /**
     * A null or empty cell gives 0.0. Any other text must parse as a double, so a boolean cell
     * ("true") throws NumberFormatException.
     */
    private Double getNumericValue(Cell cell) {
	String value = getCellValue(cell);
	return value != null && !value.isEmpty() ? Double.parseDouble(value) : 0.0;
    }

    /**
     * A null cell, an error cell or a formula with a boolean or error result gives null, but a
     * blank cell yields "" and throws NumberFormatException. The value passes through int, so it
     * is truncated and saturates: 3000000000.0 becomes 2147483647.
     */
    private Long getLongValue(Cell cell) {
	String value = getCellValue(cell);
	if (value != null) {
	    Double doubleValue = Double.parseDouble(value);
	    Integer intValue = doubleValue.intValue();
	    return Long.parseLong(intValue.toString());
	}
	return null;
    }

    /**
     * Same path as getLongValue but ending in a short: 2.9 becomes 2, and an int outside the short
     * range makes Short.parseShort throw.
     */
    private Short getShortValue(Cell cell) {
	String value = getCellValue(cell);
	if (value != null) {
	    Double doubleValue = Double.parseDouble(value);
	    Integer intValue = doubleValue.intValue();
	    return Short.parseShort(intValue.toString());
	}
	return null;
    }

    /**
     * Uses POI's legacy type codes: 0 numeric, 1 string, 2 formula, 4 boolean and 5 error, while 3
     * (blank) falls to the default branch. Numbers come back through Double.toString, so 30
     * becomes "30.0". In the default branch, a formula with a cached numeric result returns that
     * number, a cached boolean or error result returns null, and a cached string result or a blank
     * cell returns getStringCellValue.
     */
    private String getCellValue(Cell cell) {
	if (cell == null)
	    return null;
	switch (cell.getCellType()) {
	case 1:
	    return cell.getStringCellValue();
	case 4:
	    return Boolean.toString(cell.getBooleanCellValue());
	case 0:
	    return Double.toString(cell.getNumericCellValue());
	case 5:
	    return null;
	default:
	    if (cell.getCellType() == 2 && cell.getCachedFormulaResultType() != 1)
		return cell.getCachedFormulaResultType() == 0 ? Double.toString(cell.getNumericCellValue()) : null;
	    return cell.getStringCellValue();
	}
    }

    /**
     * Keys match case-insensitively and the first match wins; null means the template does not
     * define that field.
     */
    private ConfPlanilhaExcelCotCompraItem getItem(List<ConfPlanilhaExcelCotCompraItem> itens, String key) {
	for (ConfPlanilhaExcelCotCompraItem item : itens) {
	    if (item.getKey().equalsIgnoreCase(key)) {
		return item;
	    }
	}
	return null;
    }

}

/*
 * Imports supplier quote spreadsheets in the binary .xls format into purchase quotations that
 * already exist. For each file, the header rows of the first sheet give a quotation key and a
 * supplier billing-unit key. Each product row below the product header is matched to a quotation
 * item by its grade/color, then to that item's entry for the billing unit. The row's price, total,
 * payment terms, delivery time and freight type are written onto that entry. After a sheet is
 * read, UtilSelecionarMelhorFornecedor chooses the best supplier and the quotation is saved;
 * sheets for the same quotation share one object through the running list.
 */
package selverio.service.impl.cotacaocompra;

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
import selverio.model.vo.CotacaoCompra;
import selverio.model.vo.FornecedorItemCotacaoCompra;
import selverio.model.vo.FornecedorItemCotacaoCompraLivroFiscal;
import selverio.model.vo.GradeCor;
import selverio.model.vo.ItemCotacaoCompra;
import selverio.model.vo.TipoFrete;
import selverio.model.vo.UnidadeFatFornecedor;
import selverio.service.CoreService;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

class UtilLLerPlanilhaCotacao {

	/**
	 * Files are handled in list order, and the first exception stops the loop. The returned list
	 * holds each distinct quotation once, in the order it was first met.
	 */
	public List<CotacaoCompra> importarPlanilhaExcelFornecedores(List<File> files) throws FileNotFoundException, IOException, ExceptionService {
		List<CotacaoCompra> cotacoes = new ArrayList<>();
		for (File f : files) {
			HSSFSheet sheet = getSheetFile(f.getAbsolutePath());
			getCotacaoCompra(sheet, cotacoes);
		}
		return cotacoes;
	}

	/**
	 * Runs a fresh search for every product row and takes the first result matching condMutante =
	 * 1 and tipoCondEntrada = 1; an empty or null result throws.
	 */
	private CondicoesPagamento findCondicaoPagamentoMutante() throws ExceptionService {
		BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOCondicoesPagamento().getVOClass());
		b.and().equal("condMutante", (short) 1);
		b.and().equal("tipoCondEntrada", (short) 1);
		List<CondicoesPagamento> list = CoreService.executeSearch(b);
		if (list == null || list.isEmpty())
			throw new ExceptionService("Primeiro, cadastre uma condição de pagamento mutante!");
		return list.get(0);
	}
	
	/**
	 * Only sheet index 0 is returned, so any other sheets in the workbook are ignored.
	 */
	private HSSFSheet getSheetFile(String file) throws FileNotFoundException, IOException {
		HSSFWorkbook myWorkBook = null;
		POIFSFileSystem myFileSystem = new POIFSFileSystem(new FileInputStream(new File(file)));
		myWorkBook = new HSSFWorkbook(myFileSystem);
		return myWorkBook.getSheetAt(0);
	}

	/**
	 * Best-supplier selection runs only after every row of this sheet is applied. A quotation that
	 * appears in two files is therefore selected and saved twice, and the second pass sees the
	 * data from both sheets.
	 */
	private CotacaoCompra getCotacaoCompra(HSSFSheet sheet, List<CotacaoCompra> cotacoes) throws ExceptionService {
		CotacaoCompra cotacaoCompra = findCotacaoCompra(sheet, cotacoes);
		extractDataToCotacaoCompra(sheet, cotacaoCompra);
		new UtilSelecionarMelhorFornecedor().selectBestFornecedor(cotacaoCompra);
		cotacaoCompra = (CotacaoCompra) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOCotacaoCompra(), cotacaoCompra);
		return cotacaoCompra;
	}

	/**
	 * The key is read from column 1 of the quotation header row. The in-memory list is checked
	 * before the database, so a second sheet for the same quotation updates the object already
	 * loaded instead of a new copy.
	 */
	private CotacaoCompra findCotacaoCompra(HSSFSheet sheet, List<CotacaoCompra> cotacoes) throws ExceptionService {
		Long identificador = getLongValue(sheet.getRow(ConstantsServiceCotacaoCompra.ROW_CABECALHO_COTACAO).getCell(1));
		for (CotacaoCompra cc : cotacoes)
			if (cc.getIdentificador().equals(identificador))
				return cc;
		CotacaoCompra cotacaoCompra = (CotacaoCompra) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOCotacaoCompra(), identificador);
		if (cotacaoCompra == null)
			throw new ExceptionService("Ordem de compra " + identificador + " não encontrada no sistema!");
		cotacoes.add(cotacaoCompra);
		return cotacaoCompra;
	}
	
	/**
	 * The key is read from column 1 of the supplier header row; an unknown key throws instead of
	 * returning null.
	 */
	private UnidadeFatFornecedor findUnidadeFatFornecedor(HSSFSheet sheet) throws ExceptionService {
		Long identificador = getLongValue(sheet.getRow(ConstantsServiceCotacaoCompra.ROW_CABECALHO_FORNECEDOR).getCell(1));
		UnidadeFatFornecedor unidadeFatFornecedor = (UnidadeFatFornecedor) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOUnidadeFaturamentoFornecedor(), identificador);
		if (unidadeFatFornecedor != null)
			return unidadeFatFornecedor;
		
		throw new ExceptionService("Unidade Faturamento Fornecedor " + identificador + " não encontrada no sistema!");
	}
	
	private GradeCor findGradeCor(HSSFSheet sheet, int row) throws ExceptionService {
		// Column 0 holds the GradeCor key; rows with a blank one are skipped before this is
		// called.
		Double numericValue = getNumericValue(sheet.getRow(row).getCell(0));
		// A numeric cell arrives as, for example, 123.0; intValue truncates it to 123, which is
		// then parsed as the Long key.
		Integer integerValue = numericValue.intValue();
		Long identificador = Long.parseLong(integerValue.toString());
		GradeCor gradeCor = (GradeCor) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOGradeCor(), identificador);
		if (gradeCor != null)
			return gradeCor;
		
		throw new ExceptionService("Grade cor " + identificador + " não encontrada no sistema!");
	}

	@SuppressWarnings("unchecked")
	private TipoFrete findTipoFrete(Short tipoFrete) throws ExceptionService {
		// Searches by fretePorConta equal to the row's freight code and uses the first match; no
		// match throws.
		List<TipoFrete> tiposFrete = (List<TipoFrete>) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOTipoFrete(), "fretePorConta", tipoFrete, 0, null, true);
		if (tiposFrete != null && !tiposFrete.isEmpty())
			return tiposFrete.get(0);
		
		throw new ExceptionService("Tipo de frete não encontrado, favor verificar a planilha e seu cadastro!");
	}
	
	private void extractDataToCotacaoCompra(HSSFSheet sheet, CotacaoCompra cotacaoCompra) throws ExceptionService {
		// Looked up once per sheet, before any rows, so an unknown billing unit fails the file
		// even when it has no product rows.
		UnidadeFatFornecedor unidadeFatFornecedor = findUnidadeFatFornecedor(sheet);
		// Every physical row below the product header is read, except one whose grade/color cell
		// is empty, such as a row that is only formatted.
		for (Row row : sheet)
			if (row.getRowNum() > ConstantsServiceCotacaoCompra.ROW_CABECALHO_PRODUTOS && getNumericValue(row.getCell(0)) != null)
				extractRowData(sheet, row, unidadeFatFornecedor, cotacaoCompra);
	}
	
	/**
	 * Columns used: 0 grade/color key, 4 unit price, 5 delivery term, 6 payment terms text, 7
	 * freight code. The unit price must be set before the total below, because the total reads it
	 * back.
	 */
	private void extractRowData(HSSFSheet sheet, Row row, UnidadeFatFornecedor unidadeFatFornecedor, CotacaoCompra cotacaoCompra) throws ExceptionService {
		GradeCor gradeCor = findGradeCor(sheet, row.getRowNum());
		ItemCotacaoCompra itemCotacaoCompra = getItemCotacaoCompra(row, cotacaoCompra, gradeCor);
		FornecedorItemCotacaoCompra fornecedorItemCotacaoCompra = getFornecedorItemCotacaoCompra(row, itemCotacaoCompra, unidadeFatFornecedor);
		fornecedorItemCotacaoCompra.setValorUnitario(getNumericValue(row.getCell(4)));
		// Creates the fiscal-book record when the entry has none, so the total can be set on it.
		fornecedorItemCotacaoCompra.setFornecedorItemCotacaoCompraLivroFiscal(fornecedorItemCotacaoCompra.getFornecedorItemCotacaoCompraLivroFiscal() != null ? fornecedorItemCotacaoCompra.getFornecedorItemCotacaoCompraLivroFiscal() 
				: new FornecedorItemCotacaoCompraLivroFiscal());
		// For example, a unit price of 12.5 and an item quantity of 4 give a total of 50.0.
		fornecedorItemCotacaoCompra.getFornecedorItemCotacaoCompraLivroFiscal().setValorTotal(fornecedorItemCotacaoCompra.getValorUnitario() * fornecedorItemCotacaoCompra.getItemCotacaoCompra().getQuantidade());
		fornecedorItemCotacaoCompra.setCondicoesPagamento(findCondicaoPagamentoMutante());
		// The terms text must end with ";". For example, "30;60;90;" is kept, while "30;60"
		// throws.
		fornecedorItemCotacaoCompra.setCondicaoPagamentoMutante(validateCondicaoPagmanetoMutante(getCellValue(row.getCell(6))));
		// For example, a cell holding 15 is read as "15.0" and stored as 15.
		fornecedorItemCotacaoCompra.setPrazoEntrega(getLongValue(row.getCell(5)));
		fornecedorItemCotacaoCompra.setTipoFrete(findTipoFrete(getShortValue(row.getCell(7))));
	}
	
	/**
	 * Returns the first item whose GradeCor equals the row's. A grade/color that is not part of
	 * the quotation throws, and the message names the product.
	 */
	private ItemCotacaoCompra getItemCotacaoCompra(Row row, CotacaoCompra cotacaoCompra, GradeCor gradeCor) throws ExceptionService {
		for (ItemCotacaoCompra itemCotacaoCompra : cotacaoCompra.getItensCotacaoCompra())
			if (itemCotacaoCompra.getGradeCor().equals(gradeCor))
				return itemCotacaoCompra;
		throw new ExceptionService("Item Cotacao compra não encontrado para o produto: " + gradeCor.getProdutoGrade().getProduto().getIdentificador() + " - " + gradeCor.getProdutoGrade().getProduto().getNome());
	}
	
	/**
	 * Returns the first supplier entry on the item whose billing unit equals the sheet's. The unit
	 * must already be linked to the item, because no entry is created here.
	 */
	private FornecedorItemCotacaoCompra getFornecedorItemCotacaoCompra(Row row, ItemCotacaoCompra itemCotacaoCompra, UnidadeFatFornecedor unidadeFatFornecedor) throws ExceptionService {
		for (FornecedorItemCotacaoCompra fornecedorItemCotacaoCompra : itemCotacaoCompra.getFornecedoresItemCotacaoCompra())
			if (fornecedorItemCotacaoCompra.getUnidadeFaturamentoFornecedor().equals(unidadeFatFornecedor))
				return fornecedorItemCotacaoCompra;
		throw new ExceptionService("Não foi encontrado um registro da Unidade Faturamento Fornecedor " + unidadeFatFornecedor.getIdentificador() + " - " + unidadeFatFornecedor.getFornecedor().getPessoa().getNome() + "");
	}

	/**
	 * Only the trailing semicolon is checked; the text between semicolons is passed on as typed.
	 */
	private String validateCondicaoPagmanetoMutante(String condicao) throws ExceptionService {
		if (condicao != null && condicao.endsWith(";"))
			return condicao;
		throw new ExceptionService("Condição de pagamento inválida, favor verificar se as condições informadas atendem ao padrão! (Ex. 30;60;90;)");
	}
	
	/**
	 * For example, "12.5" gives 12.5, and a text cell containing "12.5" parses the same way as a
	 * numeric one.
	 */
	private Double getNumericValue(Cell cell) {
		String value = getCellValue(cell);
		// A blank string maps to null, as it does in getLongValue and getShortValue.
		return value != null && value.isEmpty() == false ? Double.parseDouble(value) : null;
	}
	
	/**
	 * Parses through double and int, so any fraction is dropped. For example, "15.0" gives 15 and
	 * "7.9" gives 7.
	 */
	private Long getLongValue(Cell cell) {
		String value = getCellValue(cell);
		if (value != null && value.isEmpty() == false) {
			Double doubleValue = Double.parseDouble(value);
			Integer intValue = doubleValue.intValue();
			return Long.parseLong(intValue.toString());
		}
		return null;
	}
	
	/**
	 * Follows the same route as getLongValue; Short.parseShort throws NumberFormatException for
	 * results outside -32768 to 32767.
	 */
	private Short getShortValue(Cell cell) {
		String value = getCellValue(cell);
		if (value != null && value.isEmpty() == false) {
			Double doubleValue = Double.parseDouble(value);
			Integer intValue = doubleValue.intValue();
			return Short.parseShort(intValue.toString());
		}
		return null;
	}
	
    /**
     * Turns any cell into text so that the numeric helpers can parse it. A numeric cell holding 30
     * becomes "30.0", and a null cell gives null.
     */
    private String getCellValue(Cell cell) {
        if (cell == null) return null;
        switch (cell.getCellType()) {
            case Cell.CELL_TYPE_STRING:
                return cell.getStringCellValue();
            case Cell.CELL_TYPE_BOOLEAN:
                return Boolean.toString(cell.getBooleanCellValue());
            case Cell.CELL_TYPE_NUMERIC:
                return Double.toString(cell.getNumericCellValue());
            case Cell.CELL_TYPE_FORMULA:
                // Uses the formula's cached result rather than re-evaluating it; other formula
                // results leave the switch and reach the final return.
                if (cell.getCachedFormulaResultType() == Cell.CELL_TYPE_NUMERIC)
                    return Double.toString(cell.getNumericCellValue());
        }
        // Non-numeric formula, blank and error cells reach this line, so what comes back depends
        // on how POI reads them as strings.
        return cell.getStringCellValue();
    }
}

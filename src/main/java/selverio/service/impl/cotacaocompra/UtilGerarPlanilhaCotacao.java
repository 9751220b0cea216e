/*
 * Builds one Excel (.xls) workbook per supplier billing unit from a purchase quotation, then
 * either writes each workbook to a directory or mails it as an attachment. buildSheets walks every
 * item and every supplier entry of each item. The first entry seen for a billing unit creates a
 * workbook with four header rows through buildSheet, and every entry then appends one product row
 * to that workbook's first sheet. The map from billing unit to workbook is the state passed from
 * building to output, and its lookups depend on the key's equals and hashCode. writeFiles names
 * each file after the supplier, while sendEmails mails only the units that have addresses in the
 * given map.
 */
package selverio.service.impl.cotacaocompra;

import contatocore.util.UtilObservacoes;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import selverio.exceptions.ExceptionEmail;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.CotacaoCompra;
import selverio.model.vo.FornecedorItemCotacaoCompra;
import selverio.model.vo.GradeCor;
import selverio.model.vo.ItemCotacaoCompra;
import selverio.model.vo.ModeloEmail;
import selverio.model.vo.Produto;
import selverio.model.vo.ServidorEmail;
import selverio.model.vo.UnidadeFatFornecedor;
import selverio.model.vo.Usuario;
import selverio.tools.StringUtil;
import selverio.utilities.CoreUtilityFactory;
import selverio.utilities.impl.email.Email;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.WorkbookUtil;

/**
 * Has no fields, so each call builds its workbooks from scratch and nothing carries over between
 * calls.
 */
class UtilGerarPlanilhaCotacao {

	/**
	 * Writes to a directory; every FileNotFoundException or IOException from writing reaches the
	 * caller as an ExceptionService.
	 */
	public void exportarPlanilhaExcelFornecedores(CotacaoCompra cotacaoCompra, String caminhoAquivos) throws ExceptionService {

		HashMap<UnidadeFatFornecedor, HSSFWorkbook> sheets = buildSheets(cotacaoCompra);

		writeFiles(sheets, caminhoAquivos);
	}

	/**
	 * Product rows follow the order of items and supplier entries in the quotation. A quotation
	 * with no items, or with items that have no supplier entries, yields an empty map, so nothing
	 * is written or mailed.
	 */
	private HashMap<UnidadeFatFornecedor, HSSFWorkbook> buildSheets(CotacaoCompra cotacaoCompra) {
		HashMap<UnidadeFatFornecedor, HSSFWorkbook> sheets = new HashMap<UnidadeFatFornecedor, HSSFWorkbook>();

		for (ItemCotacaoCompra itemCotacaoCompra : cotacaoCompra.getItensCotacaoCompra()) {
			for (FornecedorItemCotacaoCompra fornecedorItemCotacaoCompra : itemCotacaoCompra.getFornecedoresItemCotacaoCompra()) {
				HSSFSheet sheet = getSheet(sheets, fornecedorItemCotacaoCompra);

				writeDataOnSheet(sheet, fornecedorItemCotacaoCompra);
			}
		}
		return sheets;
	}

	private void writeDataOnSheet(HSSFSheet sheet, FornecedorItemCotacaoCompra fornecedorItemCotacaoCompra) {
		// Each product goes one row below the highest row present; on a new sheet that is the
		// highest header row buildSheet wrote.
		int rowNumber = sheet.getLastRowNum() + 1;

		HSSFRow row = sheet.createRow(rowNumber);

		GradeCor gradeCor = fornecedorItemCotacaoCompra.getItemCotacaoCompra().getGradeCor();
		Produto produto = gradeCor.getProdutoGrade().getProduto();

		// Column 2 stays empty because the product name spans columns 1 to 2 through the merge
		// below, matching the merged "Produto" title. Columns 4 to 7 are left blank under their
		// header titles.
		row.createCell(0).setCellValue(gradeCor.getIdentificador());
		row.createCell(1).setCellValue(produto.getNome());
		row.createCell(3).setCellValue(fornecedorItemCotacaoCompra.getItemCotacaoCompra().getQuantidade().doubleValue());

		sheet.addMergedRegion(new CellRangeAddress(rowNumber, rowNumber, 1, 2));
	}

	private void writeFiles(HashMap<UnidadeFatFornecedor, HSSFWorkbook> sheets, String caminhoAquivos) throws ExceptionService {
		try {
			HashSet<String> nomesArquivos = new HashSet<String>();
			for (UnidadeFatFornecedor unidadeFatFornecedor : sheets.keySet()) {
				HSSFWorkbook hssfWorkbook = sheets.get(unidadeFatFornecedor);

				// The check repeats on every pass, so the separator is appended only once; for
				// example, "/tmp/out" becomes "/tmp/out/" on the first pass and then stays the
				// same.
				caminhoAquivos = caminhoAquivos.endsWith(File.separator) ? caminhoAquivos : (caminhoAquivos + File.separator);

				// path separators are stripped from the supplier name used as file name; a name already
				// written for another billing unit gets the unit's identifier appended
				String nomeArquivo = unidadeFatFornecedor.getFornecedor().getPessoa().getNome().replace("\\", "").replace("/", "");
				// add returns false for a name already used. For example, two billing units of the
				// supplier "Acme" with identifiers 10 and 12 produce "Acme.xls" and "Acme_12.xls"
				// or "Acme_10.xls", depending on HashMap iteration order, which decides which unit
				// gets the suffix.
				if (!nomesArquivos.add(nomeArquivo))
					nomeArquivo += "_" + unidadeFatFornecedor.getIdentificador();
				// FileOutputStream truncates any existing file with the same name, so a new export
				// replaces earlier files.
				FileOutputStream outfile = new FileOutputStream(caminhoAquivos + nomeArquivo + ".xls");

				hssfWorkbook.write(outfile);
				outfile.flush();
				outfile.close();
			}

		} catch (FileNotFoundException ex) {
			// Raised when the directory is missing or cannot be written to; other I/O errors below
			// get the same message, with the cause's message appended.
			throw new ExceptionService("Não foi possível criar os arquivos no caminho especificado! " + ex.getMessage());
		} catch (IOException ex) {
			throw new ExceptionService("Não foi possível criar os arquivos no caminho especificado! " + ex.getMessage());
		}
	}

	/**
	 * Returns the first sheet of the workbook already built for the entry's billing unit, or
	 * builds and registers a new one. Because of this, every entry of one unit lands on the same
	 * sheet.
	 */
	private HSSFSheet getSheet(HashMap<UnidadeFatFornecedor, HSSFWorkbook> sheets, FornecedorItemCotacaoCompra fornecedorItemCotacaoCompra) {
		String nomeFornecedor = fornecedorItemCotacaoCompra.getUnidadeFaturamentoFornecedor().getFornecedor().getPessoa().getNome();

		if (sheets.get(fornecedorItemCotacaoCompra.getUnidadeFaturamentoFornecedor()) != null) {
			return sheets.get(fornecedorItemCotacaoCompra.getUnidadeFaturamentoFornecedor()).getSheetAt(0);
		} else {
			return buildSheet(sheets, fornecedorItemCotacaoCompra);
		}
	}

	/**
	 * The workbook is stored in the map under the billing unit before the sheet is returned, so
	 * later entries for the same unit find it in getSheet instead of building another one.
	 */
	private HSSFSheet buildSheet(HashMap<UnidadeFatFornecedor, HSSFWorkbook> sheets, FornecedorItemCotacaoCompra fornecedorItemCotacaoCompra) {
		String nomeFornecedor = fornecedorItemCotacaoCompra.getUnidadeFaturamentoFornecedor().getFornecedor().getPessoa().getNome();

		HSSFWorkbook hssfWorkbook = new HSSFWorkbook();
		// The sheet name is the trimmed supplier name, made safe for use as a sheet name.
		HSSFSheet sheet = hssfWorkbook.createSheet(WorkbookUtil.createSafeSheetName(nomeFornecedor.trim()));

		// Each header block gets its own new style and font from the workbook, because the put
		// methods change the style and font they receive.
		putCabecalhoEmpresa(sheet, fornecedorItemCotacaoCompra, hssfWorkbook.createCellStyle(), hssfWorkbook.createFont());

		putFornecedor(sheet, fornecedorItemCotacaoCompra, hssfWorkbook.createCellStyle(), hssfWorkbook.createFont());

		putCotacao(sheet, fornecedorItemCotacaoCompra, hssfWorkbook.createCellStyle(), hssfWorkbook.createFont());

		putCabecalhoProdutos(sheet, fornecedorItemCotacaoCompra, hssfWorkbook.createCellStyle(), hssfWorkbook.createFont());

		sheets.put(fornecedorItemCotacaoCompra.getUnidadeFaturamentoFornecedor(), hssfWorkbook);

		return sheet;
	}

	/**
	 * Writes the company name of the quotation in a larger font and centers it across columns 0 to
	 * 7, the full width of the product table.
	 */
	private void putCabecalhoEmpresa(HSSFSheet sheet, FornecedorItemCotacaoCompra fornecedorItemCotacaoCompra, HSSFCellStyle style, HSSFFont font) {
		String nomeEmpresa = fornecedorItemCotacaoCompra.getItemCotacaoCompra().getCotacaoCompra().getEmpresa().getPessoa().getNome();

		HSSFRow row = sheet.createRow(ConstantsServiceCotacaoCompra.ROW_CABECALHO_EMPRESA);
		HSSFCell cell = row.createCell(0);
		// Adds six points to the default row height so the 14-point title fits.
		row.setHeightInPoints((sheet.getDefaultRowHeightInPoints() + 6));

		font.setFontHeightInPoints((short) 14);
		font.setColor(IndexedColors.BLACK.getIndex());
		font.setBoldweight((short) 1);
		font.setItalic(false);

		style.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		style.setFont(font);
		style.setLocked(true);
		cell.setCellStyle(style);

		cell.setCellValue(nomeEmpresa);
		sheet.autoSizeColumn(0, true);
		sheet.addMergedRegion(new CellRangeAddress(ConstantsServiceCotacaoCompra.ROW_CABECALHO_EMPRESA, ConstantsServiceCotacaoCompra.ROW_CABECALHO_EMPRESA, 0, 7));
	}

	/**
	 * Writes the supplier row: a label in column 0, then the billing unit's identifier in column 1
	 * and the supplier name in column 2.
	 */
	private void putFornecedor(HSSFSheet sheet, FornecedorItemCotacaoCompra fornecedorItemCotacaoCompra, HSSFCellStyle style, HSSFFont font) {
		String identificadorFornecedor = fornecedorItemCotacaoCompra.getUnidadeFaturamentoFornecedor().getIdentificador().toString();
		String nomeFornecedor = fornecedorItemCotacaoCompra.getUnidadeFaturamentoFornecedor().getFornecedor().getPessoa().getNome();

		font.setFontHeightInPoints((short) 11);
		font.setColor(IndexedColors.BLACK.getIndex());
		font.setBoldweight((short) 1);
		font.setItalic(false);

		style.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		style.setFont(font);
		style.setLocked(true);

		HSSFRow row = sheet.createRow(ConstantsServiceCotacaoCompra.ROW_CABECALHO_FORNECEDOR);
		HSSFCell cell = row.createCell(0);
		cell.setCellStyle(style);
		cell.setCellValue("Fornecedor: ");
		sheet.autoSizeColumn(0);

		cell = row.createCell(1);
		// The font object is shared with the label cell's style, so this change applies to that
		// style's font as well, not only to the cells written after it.
		font.setBoldweight((short) 0);
		cell.setCellStyle(style);
		cell.setCellValue(identificadorFornecedor);
		sheet.autoSizeColumn(1);

		cell = row.createCell(2);
		font.setBoldweight((short) 0);
		cell.setCellStyle(style);
		cell.setCellValue(nomeFornecedor);
		sheet.autoSizeColumn(2);
	}

	/**
	 * Writes the quotation row: a label in column 0 and the quotation identifier in column 1.
	 */
	private void putCotacao(HSSFSheet sheet, FornecedorItemCotacaoCompra fornecedorItemCotacaoCompra, HSSFCellStyle style, HSSFFont font) {
		HSSFRow row = sheet.createRow(ConstantsServiceCotacaoCompra.ROW_CABECALHO_COTACAO);

		font.setFontHeightInPoints((short) 11);
		font.setColor(IndexedColors.BLACK.getIndex());
		font.setBoldweight((short) 1);
		font.setItalic(false);

		style.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		style.setFont(font);
		style.setLocked(true);

		HSSFCell cell = row.createCell(0);
		cell.setCellStyle(style);
		cell.setCellValue("Cotacão numero: ");
		sheet.autoSizeColumn(0);

		cell = row.createCell(1);
		font.setBoldweight((short) 0);
		cell.setCellStyle(style);
		cell.setCellValue(fornecedorItemCotacaoCompra.getItemCotacaoCompra().getCotacaoCompra().getIdentificador());
		sheet.autoSizeColumn(1);
	}

	/**
	 * Writes the column titles of the product table. Column 2 gets no title because "Produto" is
	 * merged across columns 1 and 2, in the same way as each product row.
	 */
	private void putCabecalhoProdutos(HSSFSheet sheet, FornecedorItemCotacaoCompra fornecedorItemCotacaoCompra, HSSFCellStyle style, HSSFFont font) {
		HSSFRow row = sheet.createRow(ConstantsServiceCotacaoCompra.ROW_CABECALHO_PRODUTOS);

		font.setFontHeightInPoints((short) 11);
		font.setColor(IndexedColors.BLACK.getIndex());
		font.setBoldweight((short) 1);
		font.setItalic(false);

		style.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		style.setFont(font);
		style.setLocked(true);

		HSSFCell cell = row.createCell(0);
		cell.setCellStyle(style);
		cell.setCellValue("Identificador");
		sheet.autoSizeColumn(0);

		cell = row.createCell(1);
		cell.setCellStyle(style);
		cell.setCellValue("Produto");
		sheet.autoSizeColumn(1);

		cell = row.createCell(3);
		cell.setCellStyle(style);
		cell.setCellValue("Quantidade");
		sheet.autoSizeColumn(3);

		cell = row.createCell(4);
		cell.setCellStyle(style);
		cell.setCellValue("Valor Unitário");
		sheet.autoSizeColumn(4);

		cell = row.createCell(5);
		cell.setCellStyle(style);
		cell.setCellValue("Prazo Entrega");
		sheet.autoSizeColumn(5);

		cell = row.createCell(6);
		cell.setCellStyle(style);
		// The title gives the expected entry format: payment days separated by semicolons, for
		// example "30;60;90;".
		cell.setCellValue("Condicao de Pagamento (Ex. 30;60;90;)");
		sheet.autoSizeColumn(6);

		cell = row.createCell(7);
		cell.setCellStyle(style);
		// The title gives the freight code: 0 for CIF, 1 for FOB.
		cell.setCellValue("Tipo Frete (0-CIF / 1-FOB)");
		sheet.autoSizeColumn(7);

		sheet.addMergedRegion(new CellRangeAddress(ConstantsServiceCotacaoCompra.ROW_CABECALHO_PRODUTOS, ConstantsServiceCotacaoCompra.ROW_CABECALHO_PRODUTOS, 1, 2));
	}

	/**
	 * Builds the same workbooks as the directory export, but mails each one instead of writing it
	 * to disk.
	 */
	public void exportarPlanilhaExcelFornecedores(CotacaoCompra cotacaoCompra, HashMap<UnidadeFatFornecedor, HashSet<String>> emails, ModeloEmail modeloEmail, ServidorEmail servidorEmail)
			throws ExceptionService {
		HashMap<UnidadeFatFornecedor, HSSFWorkbook> sheets = buildSheets(cotacaoCompra);
		sendEmails(sheets, emails, modeloEmail, servidorEmail, cotacaoCompra);
	}

	/**
	 * Billing units without an entry in the e-mail map are skipped. The first send that fails
	 * throws and ends the loop, and messages already sent stay sent.
	 */
	private void sendEmails(HashMap<UnidadeFatFornecedor, HSSFWorkbook> sheets, HashMap<UnidadeFatFornecedor, HashSet<String>> emails, ModeloEmail modeloEmail, ServidorEmail servidorEmail,
			CotacaoCompra cotacaoCompra) throws ExceptionService {
		for (UnidadeFatFornecedor unidadeFatFornecedor : sheets.keySet()) {
			if (emails.get(unidadeFatFornecedor) != null) {
				sendEmail(unidadeFatFornecedor, emails.get(unidadeFatFornecedor), sheets.get(unidadeFatFornecedor), modeloEmail, servidorEmail, cotacaoCompra, cotacaoCompra.getUsuarioComprador());
			}
		}
	}

	/**
	 * Builds the message, sends it through the core e-mail utility, and wraps any ExceptionEmail
	 * in an ExceptionService that keeps the original as its cause.
	 */
	private void sendEmail(UnidadeFatFornecedor unidadeFatFornecedor, HashSet<String> emails, HSSFWorkbook hssfWorkbook, ModeloEmail modeloEmail, ServidorEmail servidorEmail, CotacaoCompra cotacaoCompra,
			Usuario user) throws ExceptionService {
		try {
			CoreUtilityFactory.getUtilityEmail().sendEmail(buildEmail(unidadeFatFornecedor, emails, hssfWorkbook.getSheetAt(0), modeloEmail, servidorEmail, cotacaoCompra, user));
		} catch (ExceptionEmail ex) {
			throw new ExceptionService(ex);
		}

	}

	/**
	 * Assembles the e-mail from the template. The subject comes from the template title, and the
	 * body is the template text with its tokens filled from the first supplier entry found for the
	 * unit. The reflection exceptions caught here are reported as token-filling errors.
	 */
	private Email buildEmail(UnidadeFatFornecedor unidadeFatFornecedor, HashSet<String> emails, HSSFSheet sheet, ModeloEmail modeloEmail, ServidorEmail servidorEmail, CotacaoCompra cotacaoCompra,
			Usuario user) throws ExceptionService {

		try {
			Email ret = new Email(false);

			ret.setAssunto(modeloEmail.getTituloEmail());
			ret.setCorpoMensagem(UtilObservacoes.fillTokens(new String(modeloEmail.getModelo()), getFornecedorItemCotacaoCompra(cotacaoCompra, unidadeFatFornecedor)));
			ret.setDescricao(unidadeFatFornecedor.getFornecedor().getPessoa().getNome());
			ret.setDestinatarios(emails);
			ret.setModeloEmail(modeloEmail);
			// The sender name is the buying user's name, passed through StringUtil.corrigeNome.
			ret.setRemetente(StringUtil.corrigeNome(user.getPessoa().getNome()));
			ret.setServidor(servidorEmail);
			// The workbook is attached as a plain .xls file, without compression.
			ret.setZiparAnexos(false);

			ret.setAnexos(getAnexos(sheet, unidadeFatFornecedor));

			return ret;
		} catch (IllegalAccessException ex) {
			throw new ExceptionService("Erro ao popular os tokens do corpo do email: " + ex.getMessage());
		} catch (ClassNotFoundException ex) {
			throw new ExceptionService("Erro ao popular os tokens do corpo do email: " + ex.getMessage());
		} catch (InvocationTargetException ex) {
			throw new ExceptionService("Erro ao popular os tokens do corpo do email: " + ex.getMessage());
		}
	}

	/**
	 * Writes the workbook to a temporary file named after the supplier with the .xls suffix and
	 * returns it as the only attachment. File.createTempFile rejects a prefix shorter than three
	 * characters, so a supplier named "AB" causes an IllegalArgumentException; the broad catch
	 * wraps it, like any other failure, in an ExceptionService.
	 */
	private List<File> getAnexos(HSSFSheet sheet, UnidadeFatFornecedor unidadeFatFornecedor) throws ExceptionService {
		List<File> anexos = new ArrayList<File>();

		try {
			File anexo = File.createTempFile(unidadeFatFornecedor.getFornecedor().getPessoa().getNome(), ".xls");
			FileOutputStream outfile = new FileOutputStream(anexo);

			sheet.getWorkbook().write(outfile);
			outfile.flush();
			outfile.close();

			anexos.add(anexo);
		} catch (Exception ex) {
			throw new ExceptionService(ex);
		}

		return anexos;
	}

	/**
	 * Matches by comparing billing-unit identifiers with equals, not by object identity, and
	 * returns the first match in item order. Returns null when no entry of the quotation belongs
	 * to the unit.
	 */
	private FornecedorItemCotacaoCompra getFornecedorItemCotacaoCompra(CotacaoCompra cotacaoCompra, UnidadeFatFornecedor unidadeFatFornecedor) {
		for (ItemCotacaoCompra itemCotacaoCompra : cotacaoCompra.getItensCotacaoCompra()) {
			for (FornecedorItemCotacaoCompra fornecedorItemCotacaoCompra : itemCotacaoCompra.getFornecedoresItemCotacaoCompra()) {
				if (fornecedorItemCotacaoCompra.getUnidadeFaturamentoFornecedor().getIdentificador().equals(unidadeFatFornecedor.getIdentificador())) {
					return fornecedorItemCotacaoCompra;
				}
			}
		}

		return null;
	}

}

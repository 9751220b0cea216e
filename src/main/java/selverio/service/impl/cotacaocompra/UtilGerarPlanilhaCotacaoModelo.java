/*
 * Fills a spreadsheet template with one purchase quotation, making a separate workbook for each
 * supplier billing unit found on any quoted item, then writes the workbooks to a directory or
 * emails each as an attachment. Both entry points share one pipeline: buildSheets parses the
 * template per unit and fills the fixed supplier and quotation header cells, buildData writes item
 * fields into the same workbooks, and only then are they flushed or sent. Cell positions come from
 * template configuration entries looked up by key, with 1-based linha and coluna, a utilizar flag
 * that must equal 1 and, for item fields, a salto step.
 */
package selverio.service.impl.cotacaocompra;

import contatocore.util.UtilObservacoes;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import selverio.exceptions.ExceptionEmail;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.ConfPlanilhaExcelCotCompra;
import selverio.model.vo.ConfPlanilhaExcelCotCompraItem;
import selverio.model.vo.CotacaoCompra;
import selverio.model.vo.EmailPessoa;
import selverio.model.vo.Fornecedor;
import selverio.model.vo.FornecedorItemCotacaoCompra;
import selverio.model.vo.ItemCotacaoCompra;
import selverio.model.vo.ModeloEmail;
import selverio.model.vo.ServidorEmail;
import selverio.model.vo.UnidadeFatFornecedor;
import selverio.model.vo.Usuario;
import selverio.tools.StringUtil;
import selverio.utilities.CoreUtilityFactory;
import selverio.utilities.impl.email.Email;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/**
 * Package-private helper with no fields; each export call builds its own map of workbooks, so an
 * instance keeps no state between calls.
 */
class UtilGerarPlanilhaCotacaoModelo {

    /**
     * Writes one .xls per billing unit into caminhoAquivos, named by getFile. Any Throwable,
     * including the ExceptionService thrown by buildData, is rewrapped, so callers see the message
     * prefixed with "Erro ao gerar as planilhas." and a newline.
     */
    public void exportarPlanilhaExcelFornecedores(CotacaoCompra cotacaoCompra, String caminhoAquivos, ConfPlanilhaExcelCotCompra modeloPlanilha) throws ExceptionService {
        try {
            HashMap<UnidadeFatFornecedor, HSSFWorkbook> sheets = buildSheets(modeloPlanilha, cotacaoCompra);
            buildData(sheets, modeloPlanilha, cotacaoCompra);
            flushDataSheets(sheets, caminhoAquivos);
        } catch (Throwable ex) {
            throw new ExceptionService("Erro ao gerar as planilhas.\n"
                    + ex.getMessage(), ex);
        }
    }

    /**
     * Same build steps as the file variant, but instead of writing files it mails each workbook to
     * the addresses given for its unit in emails; units with no entry in that map get a workbook
     * built but nothing sent. Failures are rewrapped the same way.
     */
    public void exportarPlanilhaExcelFornecedores(CotacaoCompra cotacaoCompra, HashMap<UnidadeFatFornecedor, HashSet<String>> emails, ModeloEmail modeloEmail, ServidorEmail servidorEmail, ConfPlanilhaExcelCotCompra modeloPlanilha) throws ExceptionService {
        try {
            HashMap<UnidadeFatFornecedor, HSSFWorkbook> sheets = buildSheets(modeloPlanilha, cotacaoCompra);
            buildData(sheets, modeloPlanilha, cotacaoCompra);
            // Units are sent one by one, so an exception from one send stops the loop and units
            // already sent stay sent.
            sendEmails(sheets, emails, modeloEmail, servidorEmail, cotacaoCompra);
        } catch (Throwable ex) {
            throw new ExceptionService("Erro ao gerar as planilhas.\n"
                    + ex.getMessage(), ex);
        }
    }

    /**
     * Builds the map from billing unit to its own workbook. A unit counts as already seen when the
     * map finds it through UnidadeFatFornecedor's equals and hashCode; the first time a unit
     * appears, a fresh template copy is parsed and its header cells filled, and later appearances
     * reuse it. For example, item A with units U1 and U2 and item B with unit U1 yield two
     * workbooks, each header written once. A unit on no item gets no workbook.
     */
    private HashMap<UnidadeFatFornecedor, HSSFWorkbook> buildSheets(ConfPlanilhaExcelCotCompra modeloPlanilha, CotacaoCompra cotacao) throws IOException {

        HashMap<UnidadeFatFornecedor, HSSFWorkbook> sheets = new HashMap<UnidadeFatFornecedor, HSSFWorkbook>();

        for (ItemCotacaoCompra itemCotacaoCompra : cotacao.getItensCotacaoCompra()) {
            for (FornecedorItemCotacaoCompra fornecedorItemCotacaoCompra : itemCotacaoCompra.getFornecedoresItemCotacaoCompra()) {
                HSSFWorkbook book = sheets.get(fornecedorItemCotacaoCompra.getUnidadeFaturamentoFornecedor());
                if (book == null) {
                    book = getSheetFile(modeloPlanilha, fornecedorItemCotacaoCompra.getUnidadeFaturamentoFornecedor());
                    sheets.put(fornecedorItemCotacaoCompra.getUnidadeFaturamentoFornecedor(), book);
                    buildDataFornecedorCotacao(book, cotacao, fornecedorItemCotacaoCompra.getUnidadeFaturamentoFornecedor(), modeloPlanilha);
                }
            }
        }
        return sheets;
    }

    /**
     * Parses the stored template bytes into a new HSSFWorkbook on every call, so each unit's edits
     * stay in its own workbook instead of one shared copy. The fornecedor argument is not read.
     */
    private static HSSFWorkbook getSheetFile(ConfPlanilhaExcelCotCompra modeloPlanilha, UnidadeFatFornecedor fornecedor) throws FileNotFoundException, IOException {
        POIFSFileSystem myFileSystem = new POIFSFileSystem(new ByteArrayInputStream(modeloPlanilha.getArquivoPlanilha()));
        HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);
        return myWorkBook;
    }

    /**
     * Writes the per-item fields into each unit's first sheet. The configuration entries are
     * looked up once before the loop; an absent key yields null and its field is skipped, as is
     * one whose utilizar is null or not 1.
     */
    private void buildData(HashMap<UnidadeFatFornecedor, HSSFWorkbook> sheets, ConfPlanilhaExcelCotCompra modeloPlanilha,
            CotacaoCompra cotacao) throws ExceptionService {
        Set<UnidadeFatFornecedor> keys = sheets.keySet();
        HSSFRow row;
        HSSFCell cell;

        ConfPlanilhaExcelCotCompraItem codAuxProdutoConf = getItem(modeloPlanilha.getItensConf(), "cod_auxiliar_produto");
        ConfPlanilhaExcelCotCompraItem idProdutoConf = getItem(modeloPlanilha.getItensConf(), "id_produto");
        ConfPlanilhaExcelCotCompraItem nomeProdutoConf = getItem(modeloPlanilha.getItensConf(), "nome_produto");
        ConfPlanilhaExcelCotCompraItem unidMedProdConf = getItem(modeloPlanilha.getItensConf(), "unidade_med_produto");
        ConfPlanilhaExcelCotCompraItem quantidadeProdConf = getItem(modeloPlanilha.getItensConf(), "quantidade");
        ConfPlanilhaExcelCotCompraItem observacaoProduto = getItem(modeloPlanilha.getItensConf(), "observacao_produto");
        ConfPlanilhaExcelCotCompraItem codCentroCusto = getItem(modeloPlanilha.getItensConf(), "cod_centro_custo");
        ConfPlanilhaExcelCotCompraItem centroCusto = getItem(modeloPlanilha.getItensConf(), "centro_custo");

        for (UnidadeFatFornecedor forn : keys) {
            // Items come sorted by product name, which fixes the row order within each sheet.
            List<ItemCotacaoCompra> itens = getAllItensFornecedor(cotacao, forn);
            HSSFWorkbook book = sheets.get(forn);
            // Only the first sheet of the template is filled.
            HSSFSheet sheet = book.getSheetAt(0);

            // cada campo tem sua propria linha corrente, que avanca pelo salto configurado a cada item
            int codAuxLinha = codAuxProdutoConf != null ? codAuxProdutoConf.getLinha() - 1 : 0;
            // Converts the 1-based configured row to POI's 0-based index; a missing entry starts
            // at 0 but is never used because its field is skipped.
            int idProdLinha = idProdutoConf != null ? idProdutoConf.getLinha() - 1 : 0;
            int nomeProdLinha = nomeProdutoConf != null ? nomeProdutoConf.getLinha() - 1 : 0;
            int unidMedProdLinha = unidMedProdConf != null ? unidMedProdConf.getLinha() - 1 : 0;
            int quantidadeProdLinha = quantidadeProdConf != null ? quantidadeProdConf.getLinha() - 1 : 0;
            int observacaoProdutoLinha = observacaoProduto != null ? observacaoProduto.getLinha() - 1 : 0;
            int centroCustoLinha = centroCusto != null ? centroCusto.getLinha() - 1 : 0;
            int codCentroCustoLinha = codCentroCusto != null ? codCentroCusto.getLinha() - 1 : 0;

            // Each written field moves its own row down by salto. With linha 5 and salto 2, three
            // items land in 0-based rows 4, 6 and 8, that is spreadsheet rows 5, 7 and 9; a salto
            // of 0 writes every item into the same cell, leaving only the last value.
            for (ItemCotacaoCompra itemCotacao : itens) {
                if (idProdutoConf != null && idProdutoConf.getUtilizar() != null && idProdutoConf.getUtilizar() == 1) {
                    // Columns are 1-based in the configuration too, so coluna 3 becomes index 2,
                    // column C.
                    int column = idProdutoConf.getColuna() - 1;
                    row = getRow(idProdLinha, sheet);
                    cell = getCell(column, row);
                    cell.setCellValue(itemCotacao.getGradeCor().getIdentificador());
                    idProdLinha = idProdLinha + idProdutoConf.getSalto();
                }
                if (codAuxProdutoConf != null && codAuxProdutoConf.getUtilizar() != null && codAuxProdutoConf.getUtilizar() == 1) {
                    int column = codAuxProdutoConf.getColuna() - 1;
                    row = getRow(codAuxLinha, sheet);
                    cell = getCell(column, row);
                    cell.setCellValue(itemCotacao.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar());
                    codAuxLinha = codAuxLinha + codAuxProdutoConf.getSalto();
                }
                if (nomeProdutoConf != null && nomeProdutoConf.getUtilizar() != null && nomeProdutoConf.getUtilizar() == 1) {
                    int column = nomeProdutoConf.getColuna() - 1;
                    row = getRow(nomeProdLinha, sheet);
                    cell = getCell(column, row);
                    cell.setCellValue(itemCotacao.getGradeCor().getProdutoGrade().getProduto().getNome());
                    nomeProdLinha = nomeProdLinha + nomeProdutoConf.getSalto();
                }
                if (quantidadeProdConf != null && quantidadeProdConf.getUtilizar() != null && quantidadeProdConf.getUtilizar() == 1) {
                    int column = quantidadeProdConf.getColuna() - 1;
                    row = getRow(quantidadeProdLinha, sheet);
                    cell = getCell(column, row);
                    cell.setCellValue(itemCotacao.getQuantidade());
                    quantidadeProdLinha = quantidadeProdLinha + quantidadeProdConf.getSalto();
                }
                if (unidMedProdConf != null && unidMedProdConf.getUtilizar() != null && unidMedProdConf.getUtilizar() == 1) {
                    int column = unidMedProdConf.getColuna() - 1;
                    row = getRow(unidMedProdLinha, sheet);
                    cell = getCell(column, row);
                    cell.setCellValue(itemCotacao.getUnidadeMedida().getSigla());
                    unidMedProdLinha = unidMedProdLinha + unidMedProdConf.getSalto();
                }
                if (observacaoProduto != null && observacaoProduto.getUtilizar() != null && observacaoProduto.getUtilizar() == 1) {
                    int column = observacaoProduto.getColuna() - 1;
                    row = getRow(observacaoProdutoLinha, sheet);
                    cell = getCell(column, row);
                    cell.setCellValue(itemCotacao.getGradeCor().getProdutoGrade().getProduto().getObservacao());
                    observacaoProdutoLinha = observacaoProdutoLinha + observacaoProduto.getSalto();
                }
                if (centroCusto != null && centroCusto.getUtilizar() != null && centroCusto.getUtilizar() == 1) {
                    // An enabled cost-centre field makes the centre mandatory: the first item
                    // without one aborts the whole export with ExceptionService, and because files
                    // and e-mails come after buildData, nothing has been written or sent at that
                    // point.
                    if (itemCotacao.getCentroCustoReq() == null) {
                        throw new ExceptionService("Centro de custo nao informado no item " + itemCotacao.getGradeCor().getProdutoGrade().getProduto());
                    }
                    int column = centroCusto.getColuna() - 1;
                    row = getRow(centroCustoLinha, sheet);
                    cell = getCell(column, row);
                    cell.setCellValue(itemCotacao.getCentroCustoReq().getNome());
                    centroCustoLinha = centroCustoLinha + centroCusto.getSalto();
                }
                // Same check as the name field, so enabling either cost-centre field alone is
                // enough to require a centre on every item.
                if (codCentroCusto != null && codCentroCusto.getUtilizar() != null && codCentroCusto.getUtilizar() == 1) {
                    if (itemCotacao.getCentroCustoReq() == null) {
                        throw new ExceptionService("Centro de custo nao informado no item " + itemCotacao.getGradeCor().getProdutoGrade().getProduto());
                    }
                    int column = codCentroCusto.getColuna() - 1;
                    row = getRow(codCentroCustoLinha, sheet);
                    cell = getCell(column, row);
                    cell.setCellValue(itemCotacao.getCentroCustoReq().getCodigo());
                    codCentroCustoLinha = codCentroCustoLinha + codCentroCusto.getSalto();
                }
            }
        }
    }

    /**
     * Header fields are written once per workbook, at fixed cells with no salto, right after the
     * template is parsed.
     */
    private void buildDataFornecedorCotacao(HSSFWorkbook book, CotacaoCompra cotacao, UnidadeFatFornecedor fornecedor, ConfPlanilhaExcelCotCompra modeloPlanilha) {
        HSSFSheet sheet = book.getSheetAt(0);
        putDataFornecedor(fornecedor, sheet, modeloPlanilha);
        putDataCotacao(cotacao, sheet, modeloPlanilha);
    }

    /**
     * Matches keys ignoring case and returns the first matching entry, or null when no entry has
     * that key, which callers treat as a disabled field. An entry whose key is null makes this
     * call throw NullPointerException.
     */
    private ConfPlanilhaExcelCotCompraItem getItem(List<ConfPlanilhaExcelCotCompraItem> itens, String key) {
        for (ConfPlanilhaExcelCotCompraItem item : itens) {
            if (item.getKey().equalsIgnoreCase(key)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Writes each workbook to its own file under path; FileOutputStream truncates an existing file
     * of the same name, so a rerun replaces earlier output.
     */
    private void flushDataSheets(HashMap<UnidadeFatFornecedor, HSSFWorkbook> sheets, String path) throws IOException {
        Set<UnidadeFatFornecedor> keys = sheets.keySet();
        for (UnidadeFatFornecedor f : keys) {
            HSSFWorkbook book = sheets.get(f);
            FileOutputStream outfile;
            outfile = new FileOutputStream(getFile(path, f));
            book.write(outfile);
            outfile.flush();
            outfile.close();
        }
    }

    /**
     * Builds "<path><separator><name>.xls", where the name is the unit identifier, " - " and the
     * supplier's name with each slash and each pair of adjacent backslashes removed, all passed
     * through StringUtil.clearSpecialCharacXML. For unit 12 of a supplier named "A/B", the text
     * before cleaning is "12 - AB".
     */
    private static String getFile(String file, UnidadeFatFornecedor fornecedor) {
        return file + File.separator + StringUtil.clearSpecialCharacXML(fornecedor.getIdentificador() + " - " + fornecedor.getFornecedor().getPessoa().getNome().replace("\\\\", "").replace("/", "")) + ".xls";
    }

    /**
     * Fills the supplier header cells. Each key is independent, so the template can enable any
     * subset; codigo_fornecedor takes the billing unit's identifier, while the other fields come
     * from the supplier's person record.
     */
    private void putDataFornecedor(UnidadeFatFornecedor unid, HSSFSheet sheet, ConfPlanilhaExcelCotCompra modeloPlanilha) {
        ConfPlanilhaExcelCotCompraItem item;
        EmailPessoa email;
        HSSFRow row;
        HSSFCell cell;

        Fornecedor fornecedor = unid.getFornecedor();

        item = getItem(modeloPlanilha.getItensConf(), "codigo_fornecedor");
        // As with the item fields, a null utilizar skips the field.
        if ((item != null) && (item.getUtilizar() != null) && ((item.getUtilizar()) == 1)) {
            row = getRow(item.getLinha() - 1, sheet);
            cell = getCell(item.getColuna() - 1, row);
            cell.setCellValue(unid.getIdentificador());
        }

        item = getItem(modeloPlanilha.getItensConf(), "nome_fornecedor");
        if ((item != null) && (item.getUtilizar() != null) && ((item.getUtilizar()) == 1)) {
            row = getRow(item.getLinha() - 1, sheet);
            cell = getCell(item.getColuna() - 1, row);
            cell.setCellValue(fornecedor.getPessoa().getNome());
        }

        item = getItem(modeloPlanilha.getItensConf(), "insc_est_fornecedor");
        if ((item != null) && (item.getUtilizar() != null) && ((item.getUtilizar()) == 1)) {
            row = getRow(item.getLinha() - 1, sheet);
            cell = getCell(item.getColuna() - 1, row);
            cell.setCellValue(fornecedor.getPessoa().getComplemento().getInscEst());
        }

        item = getItem(modeloPlanilha.getItensConf(), "endereco_fornecedor");
        if ((item != null) && (item.getUtilizar() != null) && ((item.getUtilizar()) == 1)) {
            row = getRow(item.getLinha() - 1, sheet);
            cell = getCell(item.getColuna() - 1, row);
            // Joins street, number, complement and district with ", ", skipping any of the last
            // three that is null or only whitespace. Street "Rua X", number "10", complement "  "
            // and district "Centro" give "Rua X, 10, Centro".
            String endereco = "";
            endereco += fornecedor.getPessoa().getEndereco().getLogradouro();
            if (fornecedor.getPessoa().getEndereco().getNumero() != null && fornecedor.getPessoa().getEndereco().getNumero().trim().length() > 0) {
                endereco += ", ";
                endereco += fornecedor.getPessoa().getEndereco().getNumero();
            }
            if (fornecedor.getPessoa().getEndereco().getComplemento() != null && fornecedor.getPessoa().getEndereco().getComplemento().trim().length() > 0) {
                endereco += ", ";
                endereco += fornecedor.getPessoa().getEndereco().getComplemento();
            }
            if (fornecedor.getPessoa().getEndereco().getBairro() != null && fornecedor.getPessoa().getEndereco().getBairro().trim().length() > 0) {
                endereco += ", ";
                endereco += fornecedor.getPessoa().getEndereco().getBairro();
            }

            cell.setCellValue(endereco);
        }

        item = getItem(modeloPlanilha.getItensConf(), "cidade_fornecedor");
        if ((item != null) && (item.getUtilizar() != null) && ((item.getUtilizar()) == 1)) {
            row = getRow(item.getLinha() - 1, sheet);
            cell = getCell(item.getColuna() - 1, row);
            cell.setCellValue(fornecedor.getPessoa().getEndereco().getCidade().getDescricao());
        }

        item = getItem(modeloPlanilha.getItensConf(), "email_fornecedor");
        // The address is looked up before the flag is checked, so the supplier's e-mail list is
        // read even when the field is disabled; with no address marked for quotations the cell
        // keeps whatever the template had.
        email = getEmailCotacao(fornecedor.getPessoa().getComplemento().getEmails());
        if ((item != null) && (item.getUtilizar() != null) && ((item.getUtilizar()) == 1) && (email != null)) {
            row = getRow(item.getLinha() - 1, sheet);
            cell = getCell(item.getColuna() - 1, row);
            cell.setCellValue(email.getEmail());
        }

        item = getItem(modeloPlanilha.getItensConf(), "fone_fornecedor");
        if ((item != null) && (item.getUtilizar() != null) && ((item.getUtilizar()) == 1)) {
            row = getRow(item.getLinha() - 1, sheet);
            cell = getCell(item.getColuna() - 1, row);
            cell.setCellValue(fornecedor.getPessoa().getComplemento().getFone1());
        }

        item = getItem(modeloPlanilha.getItensConf(), "uf_fornecedor");
        if ((item != null) && (item.getUtilizar() != null) && ((item.getUtilizar()) == 1)) {
            row = getRow(item.getLinha() - 1, sheet);
            cell = getCell(item.getColuna() - 1, row);
            cell.setCellValue(fornecedor.getPessoa().getEndereco().getCidade().getUf().getSigla());
        }

        item = getItem(modeloPlanilha.getItensConf(), "cnpj_fornecedor");
        if ((item != null) && (item.getUtilizar() != null) && ((item.getUtilizar()) == 1)) {
            row = getRow(item.getLinha() - 1, sheet);
            cell = getCell(item.getColuna() - 1, row);
            cell.setCellValue(fornecedor.getPessoa().getComplemento().getCnpj());
        }
    }

    /**
     * Fills the quotation header cells: identifier, date and the buying user's name, quotation
     * e-mail and first phone, using the same key-based lookup as the supplier header.
     */
    private void putDataCotacao(CotacaoCompra cotacao, HSSFSheet sheet, ConfPlanilhaExcelCotCompra modeloPlanilha) {
        ConfPlanilhaExcelCotCompraItem item;
        EmailPessoa email;
        HSSFRow row;
        HSSFCell cell;

        item = getItem(modeloPlanilha.getItensConf(), "codigo_cotacao");
        if ((item != null) && (item.getUtilizar() != null) && ((item.getUtilizar()) == 1)) {
            row = getRow(item.getLinha() - 1, sheet);
            cell = getCell(item.getColuna() - 1, row);
            cell.setCellValue(cotacao.getIdentificador());
        }

        item = getItem(modeloPlanilha.getItensConf(), "data_cotacao");
        if ((item != null) && (item.getUtilizar() != null) && ((item.getUtilizar()) == 1)) {
            row = getRow(item.getLinha() - 1, sheet);
            cell = getCell(item.getColuna() - 1, row);
            cell.setCellValue(cotacao.getDataCotacaoCompra());
        }

        item = getItem(modeloPlanilha.getItensConf(), "nome_usuario");
        if ((item != null) && (item.getUtilizar() != null) && ((item.getUtilizar()) == 1)) {
            row = getRow(item.getLinha() - 1, sheet);
            cell = getCell(item.getColuna() - 1, row);
            cell.setCellValue(cotacao.getUsuarioComprador().getPessoa().getNome());
        }

        item = getItem(modeloPlanilha.getItensConf(), "email_usuario");
        // Same rule as the supplier e-mail: the first address flagged for quotations, or nothing
        // written.
        email = getEmailCotacao(cotacao.getUsuarioComprador().getPessoa().getComplemento().getEmails());
        if ((item != null) && (item.getUtilizar() != null) && ((item.getUtilizar()) == 1) && (email != null)) {
            row = getRow(item.getLinha() - 1, sheet);
            cell = getCell(item.getColuna() - 1, row);
            cell.setCellValue(email.getEmail());
        }

        item = getItem(modeloPlanilha.getItensConf(), "fone_usuario");
        if ((item != null) && (item.getUtilizar() != null) && ((item.getUtilizar()) == 1)) {
            row = getRow(item.getLinha() - 1, sheet);
            cell = getCell(item.getColuna() - 1, row);
            cell.setCellValue(cotacao.getUsuarioComprador().getPessoa().getComplemento().getFone1());
        }
    }

    /**
     * Collects, for one unit, every item that has a supplier entry whose billing unit equals it,
     * in quotation order, then sorts them by product name. An item listing the same unit in two
     * supplier entries is added twice and so fills two rows.
     */
    private List getAllItensFornecedor(CotacaoCompra cotacao, UnidadeFatFornecedor fornecedor) {
        LinkedList itens = new LinkedList();
        for (ItemCotacaoCompra item : cotacao.getItensCotacaoCompra()) {
            for (FornecedorItemCotacaoCompra fornItemCompra : item.getFornecedoresItemCotacaoCompra()) {
                if (fornItemCompra.getUnidadeFaturamentoFornecedor().equals(fornecedor)) {
                    itens.add(item);
                }
            }
        }

        // Collections.sort is stable, so items with equal product names keep their order from the
        // quotation; names are compared with their own compareTo.
        Collections.sort(itens, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                ItemCotacaoCompra f1 = (ItemCotacaoCompra) o1;
                ItemCotacaoCompra f2 = (ItemCotacaoCompra) o2;
                return f1.getGradeCor().getProdutoGrade().getProduto().getNome().compareTo(f2.getGradeCor().getProdutoGrade().getProduto().getNome());
            }
        });

        return itens;
    }

    /**
     * Returns the first address whose enviarDadosCotacao flag equals 1, or null when none is
     * flagged or the list is empty.
     */
    private EmailPessoa getEmailCotacao(List<EmailPessoa> emails) {
        for (EmailPessoa em : emails) {
            if ((em.getEnviarDadosCotacao() != null) && (em.getEnviarDadosCotacao() == 1)) {
                return em;
            }
        }
        return null;
    }

    /**
     * Only units in the built map are considered, and only those with a non-null address set in
     * emails are mailed; an empty set still counts as present and is passed on.
     */
    private void sendEmails(HashMap<UnidadeFatFornecedor, HSSFWorkbook> sheets, HashMap<UnidadeFatFornecedor, HashSet<String>> emails,
            ModeloEmail modeloEmail, ServidorEmail servidorEmail, CotacaoCompra cotacaoCompra) throws ExceptionService {

        for (UnidadeFatFornecedor unidadeFatFornecedor : sheets.keySet()) {
            if (emails.get(unidadeFatFornecedor) != null) {
                sendEmail(unidadeFatFornecedor, emails.get(unidadeFatFornecedor), sheets.get(unidadeFatFornecedor), modeloEmail, servidorEmail, cotacaoCompra, cotacaoCompra.getUsuarioComprador());
            }
        }
    }

    /**
     * A failure from the e-mail utility is wrapped in ExceptionService, and the public method then
     * wraps it once more.
     */
    private void sendEmail(UnidadeFatFornecedor unidadeFatFornecedor, HashSet<String> emails, HSSFWorkbook hssfWorkbook, ModeloEmail modeloEmail, ServidorEmail servidorEmail, CotacaoCompra cotacaoCompra, Usuario user) throws ExceptionService {
        try {
            CoreUtilityFactory.getUtilityEmail().sendEmail(buildEmail(unidadeFatFornecedor, emails, hssfWorkbook.getSheetAt(0), modeloEmail, servidorEmail, cotacaoCompra, user));
        } catch (ExceptionEmail ex) {
            throw new ExceptionService(ex);
        }
    }

    /**
     * Assembles the message: subject from the e-mail model, body from the model text with tokens
     * filled from one supplier entry of this unit, sender name passed through
     * StringUtil.corrigeNome, and the workbook as a single unzipped attachment. Reflection errors
     * from token filling become ExceptionService carrying only their message.
     */
    private Email buildEmail(UnidadeFatFornecedor unidadeFatFornecedor, HashSet<String> emails, HSSFSheet sheet, ModeloEmail modeloEmail, ServidorEmail servidorEmail, CotacaoCompra cotacaoCompra, Usuario user) throws ExceptionService {
        try {
            Email ret = new Email(false);
            ret.setAssunto(modeloEmail.getTituloEmail());
            // The token source is the first supplier entry whose unit identifier matches, found by
            // getFornecedorItemCotacaoCompra; if none matches, null is passed.
            ret.setCorpoMensagem(UtilObservacoes.fillTokens(new String(modeloEmail.getModelo()), getFornecedorItemCotacaoCompra(cotacaoCompra, unidadeFatFornecedor)));
            ret.setDescricao(unidadeFatFornecedor.getFornecedor().getPessoa().getNome());
            ret.setDestinatarios(emails);
            ret.setModeloEmail(modeloEmail);
            ret.setRemetente(StringUtil.corrigeNome(user.getPessoa().getNome()));
            ret.setServidor(servidorEmail);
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

    private List<File> getAnexos(HSSFSheet sheet, UnidadeFatFornecedor unidadeFatFornecedor) throws ExceptionService {
        List<File> anexos = new ArrayList<File>();
        try {
            // The supplier's name is the temp file prefix; File.createTempFile rejects prefixes
            // shorter than three characters with IllegalArgumentException, which the catch below
            // turns into ExceptionService.
            File anexo = File.createTempFile(unidadeFatFornecedor.getFornecedor().getPessoa().getNome(), ".xls");
            FileOutputStream outfile;
            outfile = new FileOutputStream(anexo);
            // The whole workbook behind the sheet is written, not just that sheet.
            sheet.getWorkbook().write(outfile);
            outfile.flush();
            outfile.close();
            anexos.add(anexo);
            return anexos;
        } catch (Exception ex) {
            throw new ExceptionService(ex);
        }
    }

    /**
     * Finds the first supplier entry, scanning items in quotation order, whose billing unit has an
     * equal identifier; unlike getAllItensFornecedor it compares identifiers rather than unit
     * objects. Returns null when no entry matches.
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

    /**
     * Returns the existing 0-based row or creates it, so rows already in the template keep their
     * formatting and missing rows are created on demand.
     */
    private HSSFRow getRow(int linha, HSSFSheet sheet) {
        HSSFRow row = sheet.getRow(linha);
        if (row == null) {
            row = sheet.createRow(linha);
        }
        return row;
    }

    /**
     * Same reuse-or-create rule for the 0-based cell index, so a template cell keeps its style and
     * only its value changes.
     */
    private HSSFCell getCell(int coluna, HSSFRow row) {
        HSSFCell cell = row.getCell(coluna);
        if (cell == null) {
            cell = row.createCell(coluna);
        }
        return cell;
    }
}

/*
 * Reads event data from the first sheet of each given .xls file into nested maps, following a
 * column layout configured as keyed items. importarPlanilhaExcelEventos goes through the files and
 * hands each sheet to extractDataToEventos. That method walks down the rows one colaborador at a
 * time and, along each row, reads repeated groups of event fields until the next group's cell is
 * absent. Each row yields a map with EVENTOS, a list of maps that may hold CODIGO_EVENTO,
 * NOME_EVENTO, TIPO and VALOR_REFERENCIA, plus NR_REGISTRO when that field is configured. The
 * get*Value helpers turn a cell into text through getCellValue and then parse that text to the
 * needed type.
 */
package selverio.service.impl.aberturaperiodo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Colaborador;
import selverio.model.vo.ConfPlanilhaExcelEventos;
import selverio.model.vo.ConfPlanilhaExcelEventosItem;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

class UtilLLerPlanilhaEventos {
    
    /**
     * The rows of every file in the list are returned. An empty list gives an empty result.
     */
    public List<HashMap> importarPlanilhaExcelEventos(List<File> files, ConfPlanilhaExcelEventos modeloPlanilha, List<Colaborador> colaboradores) throws FileNotFoundException, IOException, ExceptionService {
        // Results of all files are joined in file order; the colaborador count is passed on only
        // as a cap on the rows read from each file.
        List<HashMap> eventos = new ArrayList<>();
        
        for (File f : files) {
             HSSFSheet sheet = getSheetFile(f.getAbsolutePath());
             eventos.addAll(extractDataToEventos(sheet, modeloPlanilha, colaboradores.size()));
        }
        
        return eventos;
    }
    
    private HSSFSheet getSheetFile(String file) throws FileNotFoundException, IOException {
        // Only the first sheet of the workbook is read.
        POIFSFileSystem myFileSystem = new POIFSFileSystem(new FileInputStream(new File(file)));
        HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);
        return myWorkBook.getSheetAt(0);
    }
    
    private List<HashMap> extractDataToEventos(HSSFSheet sheet, ConfPlanilhaExcelEventos modeloPlanilha, int nrColaboradores) throws ExceptionService {
        
        // Items are matched by key, ignoring case; a key missing from the configuration gives
        // null, and that field is then skipped.
        ConfPlanilhaExcelEventosItem itemRegColab = getItem(modeloPlanilha.getItensConf(), "numero_registro");
        getItem(modeloPlanilha.getItensConf(),"nome_colaborador");
        ConfPlanilhaExcelEventosItem itemCodEvento = getItem(modeloPlanilha.getItensConf(),"codigo_evento");
        ConfPlanilhaExcelEventosItem itemNomeEvento = getItem(modeloPlanilha.getItensConf(),"nome_evento");
        ConfPlanilhaExcelEventosItem itemValorRef = getItem(modeloPlanilha.getItensConf(),"valor_referencia");
        ConfPlanilhaExcelEventosItem itemTipo =  getItem(modeloPlanilha.getItensConf(),"tipo");
        
        // Every read below, event fields included, uses linhaRegColab as its row.
        int linhaRegColab = itemRegColab!=null ? itemRegColab.getLinha() : 0;
        int linhaCodEvento = itemCodEvento!=null ? itemCodEvento.getLinha() : 0;
        int linhaNomeEvento = itemNomeEvento!=null ? itemNomeEvento.getLinha() :0;
        int linhaValorRef = itemValorRef!=null ? itemValorRef.getLinha() : 0;
        int linhaTipo = itemTipo!=null ? itemTipo.getLinha() : 0;

        int loops = 0;
        List<HashMap> colaboradores = new ArrayList<>();
        do {
            HashMap h = new HashMap();
            // Configured columns are 1-based, hence the -1 for POI's 0-based getCell; utilizar
            // must be exactly 1 for a field to be read.
            if (itemRegColab!=null && itemRegColab.getUtilizar()!=null && itemRegColab.getUtilizar()==1 && sheet.getRow(linhaRegColab) != null && sheet.getRow(linhaRegColab).getCell(itemRegColab.getColuna()-1) != null) {
                HSSFCell cell = sheet.getRow(linhaRegColab).getCell(itemRegColab.getColuna()-1);
                h.put("NR_REGISTRO", getLongValue(cell));
            }
            
            boolean inicial = true;
            List<HashMap> dadosEventos = new ArrayList<>();
            
            // On the first pass each field uses its configured column. From then on fields are
            // read from maxColun, which starts at 2 and moves forward by each used field's
            // saltoColuna, whether its cell is there or missing, as the sheet is written. For
            // example, with steps of 1 for four fields, the second event is read from columns 6
            // to 9.
            int maxColun = 2;
            // At least one event map is added per row; it is empty when no configured cell is
            // present.
            do {
                // Fields are read in the order codigo, nome, tipo, valor, so from the second event
                // on the sheet must hold them in that order.
                HashMap hashEvento= new HashMap();
                //Primeira rodada deve pegar da coluna informada na configuração
                //as proximas navegam baseado no salto coluna.
                if(inicial){                    
                     if (itemCodEvento!=null && itemCodEvento.getUtilizar()!=null && itemCodEvento.getUtilizar()==1) {
                        if (sheet.getRow(linhaRegColab) != null && sheet.getRow(linhaRegColab).getCell(itemCodEvento.getColuna()-1) != null) {
                            HSSFCell cell = sheet.getRow(linhaRegColab).getCell(itemCodEvento.getColuna()-1);
                            hashEvento.put("CODIGO_EVENTO", getLongValue(cell));
                        }
                        maxColun += itemCodEvento.getSaltoColuna();
                    }
                }else {
                    if (itemCodEvento!=null && itemCodEvento.getUtilizar()!=null && itemCodEvento.getUtilizar()==1) {
                        if (sheet.getRow(linhaRegColab) != null && sheet.getRow(linhaRegColab).getCell(maxColun) != null) {
                            HSSFCell cell = sheet.getRow(linhaRegColab).getCell(maxColun);
                            hashEvento.put("CODIGO_EVENTO", getLongValue(cell));
                        }
                        maxColun += itemCodEvento.getSaltoColuna();
                    } 
                }
                
                if(inicial){                    
                     if (itemNomeEvento!=null && itemNomeEvento.getUtilizar()!=null && itemNomeEvento.getUtilizar()==1) {
                        if (sheet.getRow(linhaRegColab) != null && sheet.getRow(linhaRegColab).getCell(itemNomeEvento.getColuna()-1) != null) {
                            HSSFCell cell = sheet.getRow(linhaRegColab).getCell(itemNomeEvento.getColuna()-1);
                            hashEvento.put("NOME_EVENTO", getCellValue(cell));
                        }
                        maxColun += itemNomeEvento.getSaltoColuna();
                    }
                }else {
                    if (itemNomeEvento!=null && itemNomeEvento.getUtilizar()!=null && itemNomeEvento.getUtilizar()==1) {
                        if (sheet.getRow(linhaRegColab) != null && sheet.getRow(linhaRegColab).getCell(maxColun) != null) {
                            HSSFCell cell = sheet.getRow(linhaRegColab).getCell(maxColun);
                            hashEvento.put("NOME_EVENTO", getCellValue(cell));
                        }
                        maxColun += itemNomeEvento.getSaltoColuna();
                    } 
                }
                
                // TIPO is parsed as a short, so a value outside short range makes getShortValue
                // throw NumberFormatException.
                if(inicial){                    
                     if (itemTipo!=null && itemTipo.getUtilizar()!=null && itemTipo.getUtilizar()==1) {
                        if (sheet.getRow(linhaRegColab) != null && sheet.getRow(linhaRegColab).getCell(itemTipo.getColuna()-1) != null) {
                            HSSFCell cell = sheet.getRow(linhaRegColab).getCell(itemTipo.getColuna()-1);
                            hashEvento.put("TIPO", getShortValue(cell));
                        }
                        maxColun += itemTipo.getSaltoColuna();
                    }
                }else {
                    if (itemTipo!=null && itemTipo.getUtilizar()!=null && itemTipo.getUtilizar()==1) {
                        if (sheet.getRow(linhaRegColab) != null && sheet.getRow(linhaRegColab).getCell(maxColun) != null) {
                            HSSFCell cell = sheet.getRow(linhaRegColab).getCell(maxColun);
                            hashEvento.put("TIPO", getShortValue(cell));
                        }
                        maxColun += itemTipo.getSaltoColuna();
                    } 
                }                
                
                // A missing value cell adds no key, but a blank cell that exists adds
                // VALOR_REFERENCIA as 0.0, because getNumericValue maps empty text to zero.
                if(inicial){                    
                     if (itemValorRef!=null && itemValorRef.getUtilizar()!=null && itemValorRef.getUtilizar()==1) {
                        if (sheet.getRow(linhaRegColab) != null && sheet.getRow(linhaRegColab).getCell(itemValorRef.getColuna()-1) != null) {
                            HSSFCell cell = sheet.getRow(linhaRegColab).getCell(itemValorRef.getColuna()-1);
                            hashEvento.put("VALOR_REFERENCIA", getNumericValue(cell));
                        }
                        maxColun += itemValorRef.getSaltoColuna();
                    }
                }else {
                    if (itemValorRef!=null && itemValorRef.getUtilizar()!=null && itemValorRef.getUtilizar()==1) {
                        if (sheet.getRow(linhaRegColab) != null && sheet.getRow(linhaRegColab).getCell(maxColun) != null) {
                            HSSFCell cell = sheet.getRow(linhaRegColab).getCell(maxColun);
                            hashEvento.put("VALOR_REFERENCIA", getNumericValue(cell));
                        }
                        maxColun += itemValorRef.getSaltoColuna();
                    } 
                }
                
                dadosEventos.add(hashEvento);
                inicial = false;
            }while(sheet.getRow(linhaRegColab).getCell(maxColun)!=null);
            // Moves to the next colaborador's row by the registration item's saltoLinha. With a
            // step of 0 the same row is read again, until the count cap or, when the count is 0,
            // the 5000-loop guard stops it.
            linhaRegColab += itemRegColab.getSaltoLinha();
            loops++;
            h.put("EVENTOS", dadosEventos);
            colaboradores.add(h);
            
            // loops counts rows read from this sheet, so reading a 5001st row aborts the import.
            if (loops > 5000) {
                throw new ExceptionService("Erro ao ler as planilhas. Loop sem fim. Verifique o campo salto na configuração da planilha.");
            }
        } while (loops != nrColaboradores && (sheet.getRow(linhaRegColab) != null && sheet.getRow(linhaRegColab).getCell(itemRegColab.getColuna() - 1) != null));
        return colaboradores;
    }
    
    /**
     * Null or empty text gives 0.0; text that is not a number makes parseDouble throw
     * NumberFormatException.
     */
    private Double getNumericValue(org.apache.poi.ss.usermodel.Cell cell) {
        String value = getCellValue(cell);
        return value != null && !value.isEmpty() ? Double.parseDouble(value) : 0.0;
    }
    
    /**
     * The value is parsed as a double and truncated to int, so 12.7 becomes 12. Blank cells give
     * null.
     */
    private Long getLongValue(org.apache.poi.ss.usermodel.Cell cell) {
        // Double.intValue clamps values beyond int range, so 3e9 becomes 2147483647 before it is
        // widened to Long.
        String value = getCellValue(cell);
        if(value!=null && !value.isEmpty()){
             Double doubleValue = Double.parseDouble(value);
             Integer intValue = doubleValue.intValue();
             return Long.parseLong(intValue.toString());
        }      
        return null;
    }
    
    /**
     * Same truncation as getLongValue, but Short.parseShort throws NumberFormatException when the
     * int falls outside -32768 to 32767, for example 40000.
     */
    private Short  getShortValue(org.apache.poi.ss.usermodel.Cell cell) {
        String value = getCellValue(cell);
        if(value!=null && !value.isEmpty()){
            Double doubleValue = Double.parseDouble(value);
            Integer intValue = doubleValue.intValue();
            return Short.parseShort(intValue.toString());
        }        
        return null;
    }
    
    /**
     * Numbers come back as Double.toString text, so 15 becomes "15.0", which is why the numeric
     * helpers parse through double. Booleans come back as "true" or "false", which those helpers
     * cannot parse.
     */
    private String getCellValue(org.apache.poi.ss.usermodel.Cell cell) {
        if (cell == null) {
            return null;
        }
        
        switch (cell.getCellType()) {
            case org.apache.poi.ss.usermodel.Cell.CELL_TYPE_NUMERIC: {
                return Double.toString(cell.getNumericCellValue());
            }
            case org.apache.poi.ss.usermodel.Cell.CELL_TYPE_STRING: {
                return cell.getStringCellValue();
            }
            // Takes the cached numeric result of the formula; the formula is not evaluated here.
            case org.apache.poi.ss.usermodel.Cell.CELL_TYPE_FORMULA:{
                return Double.toString(cell.getNumericCellValue());
            }
            // POI returns an empty string for a blank cell, which the callers treat as having no
            // value.
            case org.apache.poi.ss.usermodel.Cell.CELL_TYPE_BLANK: {
                return cell.getStringCellValue();
            }
            case org.apache.poi.ss.usermodel.Cell.CELL_TYPE_BOOLEAN: {
                return Boolean.toString(cell.getBooleanCellValue());
            }
            case org.apache.poi.ss.usermodel.Cell.CELL_TYPE_ERROR: {
                return cell.getStringCellValue();
            }
            default: {
                return cell.getStringCellValue();
            }
        }
    }
    
    /**
     * Returns the first item whose key matches, ignoring case, or null when none matches; itens
     * must not be null.
     */
    private ConfPlanilhaExcelEventosItem getItem(List<ConfPlanilhaExcelEventosItem> itens, String key) {
        for (ConfPlanilhaExcelEventosItem item : itens) {
            if (item.getKey().equalsIgnoreCase(key)) {
                return item;
            }
        }
        
        return null;
    }
    
    
}

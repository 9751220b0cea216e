/*
 * Fills a workbook loaded from template bytes with one row per colaborador and, for each date in
 * an inclusive range, a block of six columns, then saves it as an .xls file in a given directory.
 * exportPlanilhaEventos calls buildSheets to fill the template and then flushDataSheets to name
 * and write the file. For each date, buildSheets asks getDiaHorario for the day's schedule.
 * verificarFolga first decides from the weekday flags whether the day is off; otherwise a
 * Hibernate query loads the schedule, which must hold two work periods. getRow and getCell reuse
 * rows and cells already in the template and create only the missing ones. The row counter is
 * instance state that moves forward per colaborador, so an instance keeps its row position between
 * calls.
 */
package selverio.service.impl.aberturaperiodo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;

import selverio.constants.ConstantsConfPlanExcelEventos;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Colaborador;
import selverio.model.vo.DiaHorarioTrabalho;
import selverio.model.vo.HorarioTrabalho;
import selverio.tools.DateUtil;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.IndexedColors;

public class UtilGerarPlanilhaPonto {
    
    /**
     * Steps added to a column or row index after each write; with 1, each value lands in the next
     * cell.
     */
    int SALTO_COLUNA = 1;
    int SALTO_LINHA = 1;
    
    /**
     * These are 1-based column positions; buildSheets subtracts 1 to get POI's 0-based index, so
     * the registration number goes in column 0 and the name in column 1.
     */
    int COLUNA_REGISTRO_COLABORADOR = 1;
    int COLUNA_NOME_COLABORADOR = 2;
    int COLUNA_DATA  = 3;
    int COLUNA_STATUS = 4;
    int COLUNA_INICIO = 5;
    int COLUNA_INICIO_INTERVALO = 6;
    int COLUNA_FINAL_INTERVALO = 7;
    int COLUNA_FINAL = 8;
    
    /**
     * 0-based sheet row of the current colaborador, starting just under header row 0. It is only
     * ever incremented, never reset, and header texts are written only while it equals 1, that is,
     * during the first colaborador of the first call.
     */
    int LINHA_REGISTROS = 1;

    /**
     * Weekday numbers compared with DateUtil.diaDaSemana in verificarFolga; they follow
     * java.util.Calendar numbering, Sunday 1 through Saturday 7.
     */
    public static final int SEGUNDA = 2;
    public static final int TERCA = 3;
    public static final int QUARTA = 4;
    public static final int QUINTA = 5;
    public static final int SEXTA = 6;
    public static final int SABADO = 7;
    public static final int DOMINGO = 1;

    
    /**
     * Building runs before the file is opened, so an ExceptionService from a missing or malformed
     * schedule ends the call before any file is created.
     */
    public void exportPlanilhaEventos(List<Colaborador> colaboradores, Date dataInico, Date dataFinal, byte[] planilhaPonto, String diretorio, Double horaFinalInformada) throws IOException, ExceptionService {
        HSSFWorkbook book = buildSheets(colaboradores, dataInico, dataFinal, planilhaPonto, horaFinalInformada);
        flushDataSheets(book, diretorio, dataInico, dataFinal, "PLANILHA PONTO");
    }
    
    /**
     * Works on the first sheet of the template only. Each colaborador fills one row: registration
     * number, name, then for each date a date cell followed by five cells whose header texts name
     * a status and four times of day.
     */
    private HSSFWorkbook buildSheets(List<Colaborador> colaboradores, Date dataInico, Date dataFinal, byte[] planilhaPonto, Double horaFinalInformada) throws IOException, ExceptionService {
        HSSFWorkbook book = getSheetFile(planilhaPonto);
        HSSFSheet sheet = book.getSheetAt(0);
        
        // One style, red 11-point font and locked, is created once per workbook and applied to
        // every date cell and to the DATA header.
        HSSFCellStyle style = book.createCellStyle();
        
        HSSFFont font = book.createFont();
        font.setFontHeightInPoints((short) 11);
        font.setColor(IndexedColors.RED.getIndex());
        style.setFont(font);
        
        style.setLocked(true);
        
        
        for(Colaborador colaborador : colaboradores) {
            // maxColumn tracks the next free 0-based column on this colaborador's row; it is 2
            // after the name and is raised to 3 just before the date loop.
            int maxColumn = 0;
            int column = COLUNA_REGISTRO_COLABORADOR - 1;
            HSSFRow row = getRow(LINHA_REGISTROS, sheet);
            HSSFCell cell = getCell(column, row);
            cell.setCellValue(colaborador.getNumeroRegistro());
            column+=SALTO_COLUNA;
            
            if(column > maxColumn) {
                maxColumn = column;
            }
            
            int column1 = COLUNA_NOME_COLABORADOR - 1;
            HSSFRow row1 = getRow(LINHA_REGISTROS, sheet);
            HSSFCell cell1 = getCell(column1, row1);
            cell1.setCellValue(colaborador.getPessoa().getNome());
            column1+=SALTO_COLUNA;
            
            if(column1 > maxColumn) {
                maxColumn = column1;
            }
            
            maxColumn++;
            //Manipulo a data para cada colaborador. Ao final de cada linha, preencho a data inicial novamente.
            Date dataResumo = dataInico;
            boolean continuar = true;
            do{
                Double horaInicio = new Double(0);
                Double horaInicioIntervalo = new Double(0);
                Double horaFinalIntervalo = new Double(0);
                Double horaFinal = new Double(0);                
                //DEfault é normal
                Integer status = ConstantsConfPlanExcelEventos.STATUS_NORMAL;
                
                // Null means a day off. Otherwise getDiaHorario has already checked that there are
                // exactly two periods, which the four reads rely on: the first period gives start
                // and interval start, the second gives interval end and final end.
                DiaHorarioTrabalho diaHorario = getDiaHorario(colaborador, dataResumo);
                       
                if(diaHorario!=null){
                    horaInicio = diaHorario.getPeriodosTrabalho().get(0).getHoraInicial();
                    horaInicioIntervalo = diaHorario.getPeriodosTrabalho().get(0).getHoraFinal();
                    horaFinalIntervalo = diaHorario.getPeriodosTrabalho().get(1).getHoraInicial();
                    horaFinal = diaHorario.getPeriodosTrabalho().get(1).getHoraFinal();
                }else{
                    //diaHorario é null, entao o dia é folga
                    status = ConstantsConfPlanExcelEventos.STATUS_FOLGA;
                }

                // For the first date, column = 3 - 1 = 2, so the date goes in column 2 and the
                // headers STATUS through FINAL_TRABALHO in columns 3 to 7, leaving maxColumn at 8.
                // The increment at the loop end makes it 9, so the next date lands in column 8;
                // each date takes six columns.
                column = maxColumn - 1;                
                COLUNA_DATA = COLUNA_DATA +SALTO_COLUNA;
                row = getRow(LINHA_REGISTROS, sheet);
                cell = getCell(column, row);
                cell.setCellStyle(style);
                // The text joins DateUtil's day, month and year parts with slashes and is stored
                // as a string, not as a date-typed cell.
                cell.setCellValue((DateUtil.dayFromDate(dataResumo) + "/" + DateUtil.monthFromDate(dataResumo) + "/" + DateUtil.yearFromDate(dataResumo)));
                // Row 0 headers are written only for the first colaborador; each later row
                // restarts at column 0 with the same layout, so it lines up under them.
                if(LINHA_REGISTROS == 1){
                    row = getRow(LINHA_REGISTROS - 1, sheet);
                    cell = getCell(column, row);
                    cell.setCellValue("DATA");
                    cell.setCellStyle(style);
                }
                column+=SALTO_COLUNA;
                
                if(column > maxColumn) {
                    maxColumn = column;
                }
                column = maxColumn;
                row = getRow(LINHA_REGISTROS, sheet);
                cell = getCell(column, row);
                if(LINHA_REGISTROS == 1){
                    row = getRow(LINHA_REGISTROS - 1, sheet);
                    cell = getCell(column, row);
                    cell.setCellValue("STATUS");
                }
                column+=SALTO_COLUNA;
                if(column > maxColumn) {
                    maxColumn = column;
                }
                
                column = maxColumn;
                row = getRow(LINHA_REGISTROS, sheet);
                cell = getCell(column, row);
                if(LINHA_REGISTROS == 1){
                    row = getRow(LINHA_REGISTROS - 1, sheet);
                    cell = getCell(column, row);
                    cell.setCellValue("INICIO_TRABALHO");
                }               
                column+=SALTO_COLUNA;
                
                 if(column > maxColumn) {
                    maxColumn = column;
                }
                 
                column = maxColumn;
                row = getRow(LINHA_REGISTROS, sheet);
                cell = getCell(column, row);
                if(LINHA_REGISTROS == 1){
                    row = getRow(LINHA_REGISTROS - 1, sheet);
                    cell = getCell(column, row);
                    cell.setCellValue("INICIO_INTERVALO");
                }
                column+=SALTO_COLUNA;
                
                if(column > maxColumn) {
                    maxColumn = column;
                }
                
                column = maxColumn;
                row = getRow(LINHA_REGISTROS, sheet);
                cell = getCell(column, row);
                if(LINHA_REGISTROS == 1){
                    row = getRow(LINHA_REGISTROS - 1, sheet);
                    cell = getCell(column, row);
                    cell.setCellValue("FINAL_INTERVALO");
                }
                column+=SALTO_COLUNA;
                
                if(column > maxColumn) {
                    maxColumn = column;
                }

                column = maxColumn;
                row = getRow(LINHA_REGISTROS, sheet);
                cell = getCell(column, row);
                if(horaFinalInformada == 0){
                }
                if(LINHA_REGISTROS == 1){
                    row = getRow(LINHA_REGISTROS - 1, sheet);
                    cell = getCell(column, row);
                    cell.setCellValue("FINAL_TRABALHO");
                }  
                column+=SALTO_COLUNA;
                
                if(column > maxColumn) {
                    maxColumn = column;
                }

                // The loop stops once the next date is after dataFinal, so both ends are included:
                // a range from the 1st to the 3rd gives three date blocks.
                dataResumo = DateUtil.nextDays(dataResumo, 1);
                
                if(dataResumo.after(dataFinal)){
                    continuar = false;
                }else{
                    // The next date goes in maxColumn - 1, which after this increment is the
                    // column right after the previous FINAL_TRABALHO.
                    maxColumn++;
                    continuar = true;
                }
                
            }while(continuar);
            
            // Moves the next colaborador to the next row; this is also what stops the header
            // writes after the first one.
            LINHA_REGISTROS+=SALTO_LINHA;
        }
        
        return book;
    }
    
    private HSSFWorkbook getSheetFile(byte[] planilhaPonto) throws IOException {
        // HSSF reads only the binary .xls format, so the template bytes must be in that format.
        POIFSFileSystem myFileSystem = new POIFSFileSystem(new ByteArrayInputStream(planilhaPonto));
        HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);
        return myWorkBook;
    }
    
    /**
     * Returns the template's existing row when there is one, so its cells are kept, and creates a
     * row only when none exists.
     */
    private HSSFRow getRow(int linha, HSSFSheet sheet){
        HSSFRow row = sheet.getRow(linha);
        if (row == null) {
            row = sheet.createRow(linha);
        }
        return row;
    }
    
    /**
     * Same reuse rule as getRow, for cells; the column index of each newly created cell is printed
     * to standard output.
     */
    private HSSFCell getCell(int coluna, HSSFRow row){
        HSSFCell cell = row.getCell(coluna);
        if (cell == null) {
        	System.out.println(coluna);
            cell = row.createCell(coluna);
        }
        return cell;
    }
    
    /**
     * The name comes from getFile; FileOutputStream truncates any existing file at that path.
     */
    private void flushDataSheets(HSSFWorkbook book, String diretorio, Date dataInico, Date dataFinal, String nome) throws FileNotFoundException, IOException {
        FileOutputStream outfile = new FileOutputStream(getFile(diretorio, dataInico, dataFinal, nome));
        book.write(outfile);            
        outfile.flush();
        outfile.close();
    }
    
    /**
     * Builds directory + separator + nome + start date + "_" + end date + ".xls", with both dates
     * as dd-MM-yyyy; nome is joined straight to the start date with no separator.
     */
    private static String getFile(String file, Date dataAberturaInicial, Date dataAberturaFinal, String nome) {
        String dataInicial = DateUtil.dateToStr(dataAberturaInicial, "dd-MM-yyyy");
        String dataFinal  = DateUtil.dateToStr(dataAberturaFinal, "dd-MM-yyyy");
        return file + File.separator + nome + dataInicial + "_" +dataFinal+ ".xls";
    }
    
    /**
     * Returns null for a day off and otherwise the day record for this colaborador's schedule and
     * date. It throws ExceptionService when a working day has no record, or when the record does
     * not hold exactly two periods, which aborts the whole export.
     */
    private DiaHorarioTrabalho getDiaHorario(Colaborador colaborador, Date dataResumo) throws ExceptionService{
        HorarioTrabalho horario = colaborador.getHorarioTrabalho();
        
           
		//Verifica se o dia é folga
         Integer diaFolga = verificarFolga(dataResumo, horario);
        if(diaFolga.equals(1)){
            return null;
        }
        //SE ENTROU AQUI, não é dia de folga        	
        System.err.println(dataResumo);
        String hql = 	" select diaHorario " +
                " from DiaHorarioTrabalho diaHorario " +
                " where " +
                " diaHorario.horarioTrabalho = :horario " +
                " and " +
                " diaHorario.dataHorTrab = :dataResumo ";
        		         
        // Uses the session from CoreBdUtil; uniqueResult expects at most one record per horario
        // and date, and setDate binds only the date part.
        DiaHorarioTrabalho ret = (DiaHorarioTrabalho) CoreBdUtil.getInstance().getSession().createQuery(hql)
                                                    .setEntity("horario", horario)
                                                    .setDate("dataResumo", dataResumo)
                                                    .uniqueResult();
        if(ret == null){
            throw new ExceptionService("Não existe horario informado para a data: " + DateUtil.dateToStr(dataResumo, "dd/MM/yyyy"));
        }
        //Deve existir 2 periodos de trabalho
        if(ret.getPeriodosTrabalho()!=null && ret.getPeriodosTrabalho().size()==2 ){
            return ret;
        }else{
            throw new ExceptionService("Verifique as configurações do Horario com ID: " + horario.getIdentificador()+"---"+ret.getPeriodosTrabalho().size()+
            		                   "- DATA:"+ret.getDataHorTrab());
        }        
    }
    
    /**
     * Returns 1 when the flag for the date's weekday equals 1 and 0 otherwise, so any other flag
     * value, such as 0, counts as a working day. The caller tests the result with equals(1).
     */
    private Integer verificarFolga(Date dataResumo, HorarioTrabalho horario) {
        Integer dia = DateUtil.diaDaSemana(dataResumo);
        if(dia.equals(SEGUNDA) && horario.getFolgaSegunda().equals((short) 1)){
            return 1;
        }else if (dia.equals(TERCA) && horario.getFolgaTerca().equals((short) 1)){
            return 1;
        }else if (dia.equals(QUARTA) && horario.getFolgaQuarta().equals((short) 1)){
            return 1;
        } else if (dia.equals(QUINTA) && horario.getFolgaQuinta().equals((short) 1)){
            return 1;
        }else if(dia.equals(SEXTA) && horario.getFolgaSexta().equals((short) 1)){
            return 1;
        }else if(dia.equals(SABADO) && horario.getFolgaSabado().equals((short) 1)){
            return 1;
        }else if(dia.equals(DOMINGO) && horario.getFolgaDomingo().equals((short) 1)){
            return 1;
        }  
        
        //Se não bateu aqui pode dar return 0
        return 0;
    }
        
}

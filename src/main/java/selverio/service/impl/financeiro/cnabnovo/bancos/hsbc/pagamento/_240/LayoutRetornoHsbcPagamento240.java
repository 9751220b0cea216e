/*
 * Parses a CNAB 240 payment return file into a list of RetornoPagamentoCnab records, one per
 * type-3 line. The caller opens the file with createBufferedReader. isBankValid then consumes the
 * first line to reject remittance files and to match the bank number. readFile consumes the
 * remaining lines, and getList hands back the collected records. The reader and the list are
 * instance state shared by these calls, so resetVariables must run before readFile or the first
 * add throws a NullPointerException.
 */
package selverio.service.impl.financeiro.cnabnovo.bancos.hsbc.pagamento._240;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.ConfiguracaoCnab;
import selverio.model.vo.EmpresaFinanceiro;
import selverio.model.vo.InstituicaoValores;
import selverio.model.vo.Titulo;
import selverio.service.impl.financeiro.cnabnovo.bancos.bancoBrasil.recebimento._240.ConstantsRetornoBancoBrasil240;
import selverio.service.impl.financeiro.cnabnovo.exceptions.ExceptionCnab;
import selverio.service.impl.financeiro.cnabnovo.interfaces.RetornoPagamentoCnabInterface;
import selverio.service.impl.financeiro.cnabnovo.model.RetornoPagamentoCnab;
import selverio.service.impl.financeiro.utility.UtilityArquivoCnab;

import org.apache.log4j.Logger;

public class LayoutRetornoHsbcPagamento240 implements RetornoPagamentoCnabInterface {

    private final Logger logger = Logger.getLogger(LayoutRetornoHsbcPagamento240.class);
    /**
     * Shared cursor over the file: isBankValid takes the first line and readFile continues from
     * the line after it.
     */
    private BufferedReader buffer;
    private List<RetornoPagamentoCnab> retornoBancoBrasilRecebimento240CNAB;
    private File arquivo;

    @Override
    public void createBufferedReader(File file) throws IOException {
        arquivo = file;
        FileReader fileReader = new FileReader(arquivo);
        this.buffer = new BufferedReader(fileReader);
    }

    @Override
    public void resetVariables() {
        retornoBancoBrasilRecebimento240CNAB = new ArrayList<RetornoPagamentoCnab>();
    }

    @Override
    public Boolean isBankValid(InstituicaoValores instValor) throws IOException {
        // An empty file gives a null line here, and the substring call then throws
        // NullPointerException.
        String line = buffer.readLine();
        // Index 7 is the eighth column, the record type. Only a type 0 line is checked for the
        // remittance flag, while the bank number in the first three columns is compared whatever
        // the type.
        if (line.substring(7, 8).equals("0")) {
            analyzeHeader(line);
        }
        String nrBanco = line.substring(0, 3);
        return nrBanco.equals(instValor.getNrBanco());
    }

    private void analyzeHeader(String line) throws IOException {
        // Column 143 (index 142) set to "1" marks the file as a remittance rather than a return,
        // which aborts the import with an IOException before any later line is read. A type 0 line
        // shorter than 143 characters throws StringIndexOutOfBoundsException here instead.
        if (line.substring(142, 143).equals("1")) {
            throw new IOException("O arquivo selecionado não é de Retorno e sim uma Remessa. Selecione um arquivo de Retorno. Operação cancelada!");
        }
    }

    @Override
    public void readFile(EmpresaFinanceiro empresaFinanceiro) throws IOException, ExceptionCnab {
        try {
            while (buffer.ready()) {
                String line = buffer.readLine();

                // Only lines with record type "3" become records; lines of any other type are
                // skipped without checks.
                if (line.substring(7, 8).equals("3")) {// Detail
                    RetornoPagamentoCnab retornoBancoBrasil = new RetornoPagamentoCnab();
                    setRetornoBancoBrasilDatailSegT(retornoBancoBrasil, line);

                    Titulo titulo = UtilityArquivoCnab.buscarTituloPagamento(retornoBancoBrasil.getNrTitulo());
                    ConfiguracaoCnab configuracao = null;
                    if (titulo != null) {
                        configuracao = titulo.getConfiguracaoCnab();
                    }
                    retornoBancoBrasilRecebimento240CNAB.add(retornoBancoBrasil);

                }
            }
        } catch (ExceptionService ex) {
            // An ExceptionService ends the loop, the remaining lines are left unread, and the error
            // is passed on to the caller.
            logger.error(ex.getClass(), ex);
            throw new IOException(ex.getMessage(), ex);
        }
    }

    private void setRetornoBancoBrasilDatailSegT(RetornoPagamentoCnab retornoBancoBrasil, String line) {
        // Columns 59 to 73 (indexes 58 to 72) hold the title number, which is passed to the setter
        // without trimming.
        retornoBancoBrasil.setNrTitulo(line.substring(58, 73));
        String codMovRetorno = "";
        // Five 2-character occurrence codes sit back to back from index 213 to 222. Each one is
        // trimmed, so an all-blank slot becomes empty and leaves its code and message unset. For
        // example, a line with "03" followed by eight spaces sets only codOcorrencia1.
        String codOcorrencia1 = line.substring(213, 215).trim();
        if (codOcorrencia1 != null && !codOcorrencia1.isEmpty()){
            retornoBancoBrasil.setCodOcorrencia1(codOcorrencia1);
            retornoBancoBrasil.setMsgOcorrencia1(ConstantsRetornoBancoBrasil240.getInfoMotivoOcorrenciaByCodigo(codMovRetorno, codOcorrencia1));
        }
        String codOcorrencia2 = line.substring(215, 217).trim();
        if (codOcorrencia2 != null && !codOcorrencia2.isEmpty()) {
            retornoBancoBrasil.setCodOcorrencia2(codOcorrencia2);
            retornoBancoBrasil.setMsgOcorrencia2(ConstantsRetornoBancoBrasil240.getInfoMotivoOcorrenciaByCodigo(codMovRetorno, codOcorrencia2));
        }
        String codOcorrencia3 = line.substring(217, 219).trim();
        if (codOcorrencia3 != null && !codOcorrencia3.isEmpty()) {
            retornoBancoBrasil.setCodOcorrencia3(codOcorrencia3);
            retornoBancoBrasil.setMsgOcorrencia3(ConstantsRetornoBancoBrasil240.getInfoMotivoOcorrenciaByCodigo(codMovRetorno, codOcorrencia3));
        }
        String codOcorrencia4 = line.substring(219, 221).trim();
        if (codOcorrencia4 != null && !codOcorrencia4.isEmpty()) {
            retornoBancoBrasil.setCodOcorrencia4(codOcorrencia4);
            retornoBancoBrasil.setMsgOcorrencia4(ConstantsRetornoBancoBrasil240.getInfoMotivoOcorrenciaByCodigo(codMovRetorno, codOcorrencia4));
        }
        String codOcorrencia5 = line.substring(221, 223).trim();
        if (codOcorrencia5 != null && !codOcorrencia5.isEmpty()) {
            retornoBancoBrasil.setCodOcorrencia5(codOcorrencia5);
            retornoBancoBrasil.setMsgOcorrencia5(ConstantsRetornoBancoBrasil240.getInfoMotivoOcorrenciaByCodigo(codMovRetorno, codOcorrencia5));
        }        
    }

    @Override
    public List<RetornoPagamentoCnab> getList() {
        // Returns the field's list itself, so later readFile calls append to what the caller
        // holds, while resetVariables swaps in a new list and leaves the returned one unchanged.
        return retornoBancoBrasilRecebimento240CNAB;
    }
}

/*
 * Reads a CNAB 240 payment return file line by line and turns each detail record of segment A into
 * a RetornoPagamentoCnab. Callers open the file with createBufferedReader and reset the list with
 * resetVariables. They then call isBankValid, which consumes the first line, before readFile,
 * which reads the remaining lines from the same reader. getList returns the collected records, and
 * the reader and the list are instance state shared across these calls.
 */
package selverio.service.impl.financeiro.cnabnovo.bancos.banrisul.pagamento._240;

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

public class LayoutRetornoBanrisulPagamento240 implements RetornoPagamentoCnabInterface {
	
    private final Logger logger = Logger.getLogger(LayoutRetornoBanrisulPagamento240.class);

    /**
     * Opened by createBufferedReader and consumed in order by isBankValid and then readFile;
     * nothing in this class closes it.
     */
    private BufferedReader buffer;
    /**
     * Stays null until resetVariables runs, so readFile must be called only after it.
     */
    private List<RetornoPagamentoCnab> retornoBancoBrasilRecebimento240CNAB;
    private File arquivo;
	
    
    @Override
    public void createBufferedReader(File file) throws IOException {
	arquivo = file;
	FileReader fileReader = new FileReader(arquivo);
	buffer = new BufferedReader(fileReader);
    }


    @Override
    public void resetVariables() {
	retornoBancoBrasilRecebimento240CNAB = new ArrayList<>();
    }


    @Override
    public Boolean isBankValid(InstituicaoValores instValor) throws IOException {
	// Consumes the first line, so readFile starts from the second line.
	String line = buffer.readLine();
	// record type "0" is the file header
	if(line.substring(7, 8).equals("0")){
	    analyzeHeader(line);
	}
	// The bank code is the first three characters; for example, a line starting "123" yields true
	// only when getNrBanco() returns exactly "123".
	String nrBanco = line.substring(0, 3);
	return nrBanco.equals(instValor.getNrBanco());
    }


    // header code "1" marks a remittance file instead of a return file
    private void analyzeHeader(String line) throws IOException {
	// Index 142 is the 143rd character; the thrown IOException stops isBankValid before the bank
	// code is compared.
	if (line.substring(142, 143).equals("1")) {
	    throw new IOException("O arquivo selecionado não é de Retorno e sim uma Remessa. Selecione um arquivo de Retorno. Operação cancelada!");
	}
    }


    @Override
    public void readFile(EmpresaFinanceiro empresaFinanceiro) throws IOException, ExceptionCnab {
	try {
	    // Reading stops once ready() reports no more data. Every line checked needs at least 14
	    // characters or substring throws, and lines other than record 3, segment A are skipped.
	    while (buffer.ready()) {
		String line = buffer.readLine();
		// record type "3" is a detail segment
		if (line.substring(7, 8).equals("3") && line.substring(13, 14).equals("A")) {

		    RetornoPagamentoCnab retornoBancoBrasil = new RetornoPagamentoCnab();
		    setRetornoBancoBrasilDatailSegT(retornoBancoBrasil, line);

		    // The title is looked up by the number just parsed; a null result is tolerated and the
		    // record is still added to the list.
		    Titulo titulo = UtilityArquivoCnab.buscarTituloPagamento(retornoBancoBrasil.getNrTitulo());
		    ConfiguracaoCnab configuracao = null;
		    if(titulo != null){
			configuracao = titulo.getConfiguracaoCnab();

		    }

		    retornoBancoBrasilRecebimento240CNAB.add(retornoBancoBrasil);
		}
	    }

	} catch (ExceptionService ex) {
	    logger.error(ex.getClass(), ex);
	    throw new IOException(ex.getMessage(), ex);
	}

    }


    /**
     * Fills the record from fixed 0-based positions, so the line needs at least 223 characters;
     * the title number is the 15 characters at indexes 58 to 72.
     */
    private void setRetornoBancoBrasilDatailSegT(RetornoPagamentoCnab retornoBancoBrasil, String line) {
	retornoBancoBrasil.setNrTitulo(line.substring(58, 73));

	String codMovRetorno = "";

	// Five two-character occurrence fields run back to back from index 213 to 222. Each is
	// trimmed, and a blank field leaves its code and message unset; for example, "  " trims to ""
	// and is skipped, while "AB" is stored and its message is looked up.
	String codOcorrencia1 = line.substring(213, 215).trim();
	if (codOcorrencia1 != null && !codOcorrencia1.isEmpty()) {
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
	// Returns the live list rather than a copy, holding the records added since the last
	// resetVariables.
	return retornoBancoBrasilRecebimento240CNAB;
    }
}

/*
 * Reads a 240-position payroll return file line by line and builds one map of receipt fields for
 * each segment A detail whose occurrence code is accepted, taking the CPF from the line right
 * after it. Batch header lines (record type "1" at position 8) set the paying company name and
 * formatted CNPJ, and later details reuse them, so each receipt carries the values of the nearest
 * header above it. The BB and HSBC readers also take a bank name from file header lines (type
 * "0"). Each of the four public readers passes its list of maps and a bank-specific template path
 * to geracaoComprovante, which returns the filled JasperPrint.
 */
package selverio.service.impl.financeiro.cnabfolha;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.tools.DateUtil;

import net.sf.jasperreports.engine.JasperPrint;

import util.CoreStringUtil;

public class ImpressaoComprovantePgtoFolha {
	
	/**
	 * Reads a 240-position return file and builds one receipt per accepted segment A detail, then
	 * fills the Bradesco receipt template. The reader is closed before returning.
	 */
	public static JasperPrint getImpressaoComprovantePgtoBradesco240(File arquivo) throws FileNotFoundException, IOException, ExceptionService{
		FileReader file;
		BufferedReader buffer;
		file = new FileReader(arquivo);
		buffer = new BufferedReader(file);
		// Closing the BufferedReader in finally also closes the FileReader beneath it, on both
		// normal return and any exception from parsing or report generation.
		try {
		
		List impressoes = new ArrayList();
		
		String empresaPagadora = "";
		String cnpj = "";
				
		// Each line is expected to be long enough for the offsets read from it; a shorter line
		// makes substring throw StringIndexOutOfBoundsException, which ends the whole read.
		while(buffer.ready()){
			String linha = buffer.readLine();
			// substring(7, 8) is position 8, the record type, and substring(13, 14) below is
			// position 14, the segment code; any other record or segment is skipped.
			if (linha.substring(7, 8).equals("1")){//Registro Header de Lote
				// Positions 19-32 are formatted as 2.3.3/4-2, so "12345678000195" becomes
				// "12.345.678/0001-95".
				cnpj = linha.substring(18, 20)+"."+linha.substring(20, 23)+"."+linha.substring(23, 26)+"/"+linha.substring(26, 30)+"-"+linha.substring(30, 32);
				empresaPagadora = linha.substring(72, 102);
				
			}else if (linha.substring(7, 8).equals("3") && linha.substring(13, 14).equals("A")){//Detalhe Segmento A
				// Positions 231-232 hold the occurrence code; a rejected detail is skipped, and
				// its following segment line is then read by the loop and ignored because its
				// segment is not "A".
				if(verificaAceitacaoLote(linha.substring(230, 232))){
					HashMap dadosImpressao = new HashMap();					
					// The issue date is the moment of reading, not a date taken from the file.
					String dataEmissao = DateUtil.dateToStr(new Date());
					String nomeFavorecido = linha.substring(43, 73);
					String banco = linha.substring(20, 23);
					// The 15-character value is used only if it is all digits; otherwise the map
					// has no "valor" key.
					String valor = linha.substring(119, 134);
					String numComprovante = linha.substring(134, 154);
					String agencia = linha.substring(23, 28)+" - "+linha.substring(28, 29);
					String dataCredito = linha.substring(154, 156)+"/"+linha.substring(156, 158)+"/"+linha.substring(158, 162);
					String conta = linha.substring(29, 41);
					// Positions 30-41 lose their leading zeros and the digit at position 42 is
					// appended, so "000000012345" with "6" gives "12345-6".
					conta = getNumerosSemZerosAEsquerda(conta);
					conta = conta+"-"+linha.substring(41, 42);
					
					if (CoreStringUtil.stringIsANumber(valor)){
						String valorInteiro = linha.substring(119, 132);
						String valorVirgula = linha.substring(132, 134);
						// The first 13 digits are the whole part and the last 2 the cents:
						// "000000000123456" gives "1234" + "," + "56" = "1234,56".
						String valorCorreto = getNumerosSemZerosAEsquerda(valorInteiro)+","+valorVirgula;
						dadosImpressao.put("valor", valorCorreto);
					}
									
					// The line after an accepted segment A is consumed here as its companion; if
					// the file ends there, readLine returns null and substring throws
					// NullPointerException.
					linha = buffer.readLine();
					// Positions 22-32 are formatted as 3.3.3-2, so "12345678901" becomes
					// "123.456.789-01".
					String cpf = linha.substring(21, 24)+"."+linha.substring(24, 27)+"."+linha.substring(27, 30)+"-"+linha.substring(30, 32);
					
					dadosImpressao.put("cpf", cpf);
					dadosImpressao.put("dataEmissao", dataEmissao);
					dadosImpressao.put("nomeFavorecido", nomeFavorecido);
					dadosImpressao.put("banco", banco);
					dadosImpressao.put("numComprovante", numComprovante);
					dadosImpressao.put("agencia", agencia);
					dadosImpressao.put("dataCredito", dataCredito);
					dadosImpressao.put("conta", conta);
					dadosImpressao.put("empresaPagadora", empresaPagadora);
					dadosImpressao.put("cnpj", cnpj);
					
					impressoes.add(dadosImpressao);					
				}
			}
		}
		
		// The template is resolved under the process working directory, so it is found only when
		// the application runs from the folder that contains reports.
		String path = System.getProperty("user.dir");		
		path = path + File.separator + "reports" + File.separator +"financas"+ File.separator + "cnab"+ File.separator + "folha"+File.separator+"COMPROVANTE_PAGTO_BRADESCO_240.jasper";
		
		return geracaoComprovante(impressoes, path);
		} finally {
			buffer.close();
		}
		
	}
	
	/**
	 * Strips leading zeros but always keeps the last character: "0012" gives "12", "0000" gives
	 * "0" and "" stays "".
	 */
	private static String getNumerosSemZerosAEsquerda(String numero){
		String numeroCorreta = "";
		int i = 0;
		// mantém ao menos um dígito quando o número é todo zeros
		while(i < numero.length() - 1 && numero.charAt(i) == '0'){
			i++;
		}
		numeroCorreta = numero.substring(i, numero.length());	
		return numeroCorreta;
	}

	public static JasperPrint getImpressaoComprovantePgtoBB(File arquivo, HashMap parametros) throws FileNotFoundException, IOException, ExceptionService{
		FileReader file;
		BufferedReader buffer;
		file = new FileReader(arquivo);
		buffer = new BufferedReader(file);
		try {
			
		List impressoes = new ArrayList();
		
		String empresaPagadora = "";
		String cnpj = "";
		String nomeBanco = "";
				
		while(buffer.ready()){
			String linha = buffer.readLine();
			// In this reader a file header (type "0") supplies the bank name from positions
			// 103-132, and every later receipt carries the last one seen.
			if (linha.substring(7, 8).equals("0")){
				nomeBanco = linha.substring(102, 132);
			} else if (linha.substring(7, 8).equals("1")){//Registro Header de Lote
				cnpj = linha.substring(18, 20)+"."+linha.substring(20, 23)+"."+linha.substring(23, 26)+"/"+linha.substring(26, 30)+"-"+linha.substring(30, 32);
				empresaPagadora = linha.substring(72, 102);
				
			}else if (linha.substring(7, 8).equals("3") && linha.substring(13, 14).equals("A")){//Detalhe Segmento A
				if (verificaAceitacaoLote(linha.substring(230, 232))){
					HashMap dadosImpressao = new HashMap();					
					String dataEmissao = DateUtil.dateToStr(new Date());
					String nomeFavorecido = linha.substring(43, 73);
					String banco = linha.substring(20, 23);
					String valor = linha.substring(119, 134);
					String numComprovante = linha.substring(134, 154);
					String agencia = linha.substring(23, 28)+" - "+linha.substring(28, 29);
					String dataCredito = linha.substring(154, 156)+"/"+linha.substring(156, 158)+"/"+linha.substring(158, 162);
					String conta = linha.substring(29, 41);
					conta = getNumerosSemZerosAEsquerda(conta);
					conta = conta+"-"+linha.substring(41, 42);
					
					if (CoreStringUtil.stringIsANumber(valor)){
						String valorInteiro = linha.substring(119, 132);
						String valorVirgula = linha.substring(132, 134);
						String valorCorreto = getNumerosSemZerosAEsquerda(valorInteiro)+","+valorVirgula;
						dadosImpressao.put("valor", valorCorreto);
					}
									
					linha = buffer.readLine();
					String cpf = linha.substring(21, 24)+"."+linha.substring(24, 27)+"."+linha.substring(27, 30)+"-"+linha.substring(30, 32);
					
					dadosImpressao.put("cpf", cpf);
					dadosImpressao.put("dataEmissao", dataEmissao);
					dadosImpressao.put("nomeFavorecido", nomeFavorecido);
					dadosImpressao.put("banco", banco);
					dadosImpressao.put("numComprovante", numComprovante);
					dadosImpressao.put("agencia", agencia);
					dadosImpressao.put("dataCredito", dataCredito);
					dadosImpressao.put("conta", conta);
					dadosImpressao.put("empresaPagadora", empresaPagadora);
					dadosImpressao.put("cnpj", cnpj);
					dadosImpressao.put("nomeBanco", nomeBanco);
					
					impressoes.add(dadosImpressao);					
				}
			}
		}
		
		String path = System.getProperty("user.dir");		
		path = path + File.separator + "reports" + File.separator +"financas"+ File.separator + "cnab"+ File.separator + "folha"+File.separator+"COMPROVANTE_PAGTO_BB_240.jasper";
		
		return geracaoComprovante(impressoes, path);
		} finally {
			buffer.close();
		}
		
	}
	
	/**
	 * Codes compare exactly and case-sensitively, so "00", "03", "BD", "BE", "BF" and "ZA" are the
	 * only accepted values; a padded or lowercase code is rejected.
	 */
	private static boolean verificaAceitacaoLote(String codOcorrencia){
		return ((codOcorrencia.equals("00")) || (codOcorrencia.equals("03")) || (codOcorrencia.equals("BD")) || (codOcorrencia.equals("BE")) ||
				(codOcorrencia.equals("BF")) || (codOcorrencia.equals("ZA")));
	}
	
	public static JasperPrint getImpressaoComprovantePgtoHSBC(File arquivo, HashMap parametros) throws FileNotFoundException, IOException, ExceptionService{
		FileReader file;
		BufferedReader buffer;
		file = new FileReader(arquivo);
		buffer = new BufferedReader(file);
		try {
			
		List impressoes = new ArrayList();
		
		String empresaPagadora = "";
		String cnpj = "";
		String nomeBanco = "";
				
		while(buffer.ready()){
			String linha = buffer.readLine();
			if (linha.substring(7, 8).equals("0")){
				nomeBanco = linha.substring(102, 132);
			} else if (linha.substring(7, 8).equals("1")){//Registro Header de Lote
				cnpj = linha.substring(18, 20)+"."+linha.substring(20, 23)+"."+linha.substring(23, 26)+"/"+linha.substring(26, 30)+"-"+linha.substring(30, 32);
				empresaPagadora = linha.substring(72, 102);
				
			}else if (linha.substring(7, 8).equals("3") && linha.substring(13, 14).equals("A")){//Detalhe Segmento A
				if (verificaAceitacaoLote(linha.substring(230, 232))){
					HashMap dadosImpressao = new HashMap();					
					String dataEmissao = DateUtil.dateToStr(new Date());
					String nomeFavorecido = linha.substring(43, 73);
					String banco = linha.substring(20, 23);
					// This layout reads the value from positions 122-134, 13 characters, so the
					// whole part is 11 digits: "0000000123456" gives "1234,56".
					String valor = linha.substring(121, 134);
					// The receipt number (positions 74-89) and the credit date (positions 94-101)
					// sit at other offsets than in the other three readers.
					String numComprovante = linha.substring(73, 89);
					String agencia = linha.substring(23, 28)+" - "+linha.substring(28, 29);
					String dataCredito = linha.substring(93, 95)+"/"+linha.substring(95, 97)+"/"+linha.substring(97, 101);
					String conta = linha.substring(29, 41);
					conta = getNumerosSemZerosAEsquerda(conta);
					conta = conta+"-"+linha.substring(41, 42);
					
					if (CoreStringUtil.stringIsANumber(valor)){
						String valorInteiro = linha.substring(121, 132);
						String valorVirgula = linha.substring(132, 134);
						String valorCorreto = getNumerosSemZerosAEsquerda(valorInteiro)+","+valorVirgula;
						dadosImpressao.put("valor", valorCorreto);
					}
									
					linha = buffer.readLine();
					String cpf = linha.substring(21, 24)+"."+linha.substring(24, 27)+"."+linha.substring(27, 30)+"-"+linha.substring(30, 32);
					
					dadosImpressao.put("cpf", cpf);
					dadosImpressao.put("dataEmissao", dataEmissao);
					dadosImpressao.put("nomeFavorecido", nomeFavorecido);
					dadosImpressao.put("banco", banco);
					dadosImpressao.put("numComprovante", numComprovante);
					dadosImpressao.put("agencia", agencia);
					dadosImpressao.put("dataCredito", dataCredito);
					dadosImpressao.put("conta", conta);
					dadosImpressao.put("empresaPagadora", empresaPagadora);
					dadosImpressao.put("cnpj", cnpj);
					dadosImpressao.put("nomeBanco", nomeBanco);
					
					impressoes.add(dadosImpressao);					
				}
			}
		}
		
		String path = System.getProperty("user.dir");		
		path = path + File.separator + "reports" + File.separator +"financas"+ File.separator + "cnab"+ File.separator + "folha"+File.separator+"COMPROVANTE_PAGTO_HSBC_240.jasper";
		
		return geracaoComprovante(impressoes, path);
		} finally {
			buffer.close();
		}
		
	}
	
	public static JasperPrint getImpressaoComprovantePgtoCaixa(File arquivo, HashMap parametros) throws FileNotFoundException, IOException, ExceptionService{
		FileReader file;
		BufferedReader buffer;
		file = new FileReader(arquivo);
		buffer = new BufferedReader(file);
		try {
			
		List impressoes = new ArrayList();
		
		String empresaPagadora = "";
		String cnpj = "";
				
		while(buffer.ready()){
			String linha = buffer.readLine();
			if (linha.substring(7, 8).equals("1")){//Registro Header de Lote
				cnpj = linha.substring(18, 20)+"."+linha.substring(20, 23)+"."+linha.substring(23, 26)+"/"+linha.substring(26, 30)+"-"+linha.substring(30, 32);
				empresaPagadora = linha.substring(72, 102);
				
			}else if (linha.substring(7, 8).equals("3") && linha.substring(13, 14).equals("A")){//Detalhe Segmento A
				if (verificaAceitacaoLote(linha.substring(230, 232))){
					HashMap dadosImpressao = new HashMap();					
					String dataEmissao = DateUtil.dateToStr(new Date());
					String nomeFavorecido = linha.substring(43, 73);
					String banco = linha.substring(20, 23);
					String valor = linha.substring(119, 134);
					// The receipt number here is only positions 135-143, nine characters, narrower
					// than the 20 read for Bradesco and BB.
					String numComprovante = linha.substring(134, 143);
					String agencia = linha.substring(23, 28)+" - "+linha.substring(28, 29);
					String dataCredito = linha.substring(154, 156)+"/"+linha.substring(156, 158)+"/"+linha.substring(158, 162);
					String conta = linha.substring(29, 41);
					conta = getNumerosSemZerosAEsquerda(conta);
					conta = conta+"-"+linha.substring(41, 42);
					
					if (CoreStringUtil.stringIsANumber(valor)){
						String valorInteiro = linha.substring(119, 132);
						String valorVirgula = linha.substring(132, 134);
						String valorCorreto = getNumerosSemZerosAEsquerda(valorInteiro)+","+valorVirgula;
						dadosImpressao.put("valor", valorCorreto);
					}
									
					linha = buffer.readLine();
					String cpf = linha.substring(21, 24)+"."+linha.substring(24, 27)+"."+linha.substring(27, 30)+"-"+linha.substring(30, 32);
					
					dadosImpressao.put("cpf", cpf);
					dadosImpressao.put("dataEmissao", dataEmissao);
					dadosImpressao.put("nomeFavorecido", nomeFavorecido);
					dadosImpressao.put("banco", banco);
					dadosImpressao.put("numComprovante", numComprovante);
					dadosImpressao.put("agencia", agencia);
					dadosImpressao.put("dataCredito", dataCredito);
					dadosImpressao.put("conta", conta);
					dadosImpressao.put("empresaPagadora", empresaPagadora);
					dadosImpressao.put("cnpj", cnpj);
					
					impressoes.add(dadosImpressao);					
				}
			}
		}
		
		String path = System.getProperty("user.dir");		
		path = path + File.separator + "reports" + File.separator +"financas"+ File.separator + "cnab"+ File.separator + "folha"+File.separator+"COMPROVANTE_PAGTO_CAIXA_240.jasper";
		
		return geracaoComprovante(impressoes, path);
		} finally {
			buffer.close();
		}
		
	}
	
	/**
	 * Fills a compiled template with the list of maps as the data source; an empty list is passed
	 * through as it is, not treated as an error.
	 */
	private static JasperPrint geracaoComprovante(List impressoes, String path) throws ExceptionService{		
		String image = System.getProperty("user.dir");
		// PATH_IMAGE ends with a separator, so the template can append image file names to it
		// directly.
		image = image +File.separator+"reports"+File.separator+"financas"+File.separator+"cnab"+File.separator+"folha"+File.separator;
		
		HashMap parametros = new HashMap();
		parametros.put("PATH_IMAGE", image);

		CoreRequestContext relatorio = new CoreRequestContext();
		relatorio.setAttribute("path", path);
		relatorio.setAttribute("parametros", parametros);
		relatorio.setAttribute("dados", impressoes);
		// The report service picks its operation by the name "getJasperPrintDataSource" and reads
		// "path", "parametros" and "dados" from the context, so those attribute names must match
		// what it expects.
		JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
		
		return jasperPrint;
	}
	

}

/*
 * Builds a semicolon-free, fixed-width text file of records R11, R12, R13 and R21 from parameters
 * stored in a CoreRequestContext. Each record type is written to its own temporary file. It is
 * filled from PerdCompBDConsult only when its flag equals 1, and otherwise left empty. The
 * temporary files are then concatenated in the fixed order R11, R12, R13, R21 into the target file
 * and deleted. Every field is produced by a PerdCompFormat, and each record line is a type tag
 * followed by its fields with no delimiter and a CRLF at the end.
 */
package selverio.service.impl.geracaoarquivoperdcomp.versao001;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Date;
import java.util.List;

import selverio.model.vo.ApuracaoIPI;
import selverio.model.vo.Empresa;
import selverio.service.CoreRequestContext;
import selverio.service.impl.geracaoarquivoperdcomp.versao001.model.RegistroR11;
import selverio.service.impl.geracaoarquivoperdcomp.versao001.model.RegistroR12;
import selverio.service.impl.geracaoarquivoperdcomp.versao001.model.RegistroR13;
import selverio.service.impl.geracaoarquivoperdcomp.versao001.model.RegistroR21;

public class PerdCompWritter {

	/**
	 * One formatter serves every record, so the fraction-digit setting of its variable
	 * DecimalFormat carries over between calls.
	 */
	private PerdCompFormat form = new PerdCompFormat();
	/**
	 * Each record line ends with CR LF.
	 */
	private String endOfRegister = "\r\n";
	private char separator = ';';
	
	/**
	 * Every attribute is read and cast by name. A missing flag attribute is null and throws
	 * NullPointerException at its equals check, and a wrong type throws ClassCastException.
	 */
	public void gerarArquivoPerdComp(CoreRequestContext r) throws IOException {

		ApuracaoIPI apuracaoIpi 	= (ApuracaoIPI) r.getAttribute("apuracaoIpi");
		Date dataInicial 			= (Date) r.getAttribute("dataInicial");
		Date dataFinal 				= (Date) r.getAttribute("dataFinal");
		Date dataGeracaoArquivo 	= (Date) r.getAttribute("dataGeracaoArquivo");
		File f 						= (File)r.getAttribute("file");
		Short periodoNotasFiscais 	= (Short)r.getAttribute("periodoNotasFiscais");
		Short informarCnpjSucedida 	= (Short)r.getAttribute("informarCnpjSucedida");
		String cnpjSucedida			= (String)r.getAttribute("cnpjSucedida");
		Short gerarRegistroR11		= (Short)r.getAttribute("gerarRegistroR11");
		Short gerarRegistroR12		= (Short)r.getAttribute("gerarRegistroR12");
		Short gerarRegistroR13		= (Short)r.getAttribute("gerarRegistroR13");
		Short gerarRegistroR21		= (Short)r.getAttribute("gerarRegistroR21");
		Empresa empresa 			= (Empresa)r.getAttribute("empresa");
		

		// All four temporary files are created before any of them is appended, so the target file
		// is only opened after every record set has been written.
		File r11 = createFileRegistroR11(apuracaoIpi, informarCnpjSucedida, cnpjSucedida, gerarRegistroR11, periodoNotasFiscais, dataInicial, dataFinal, empresa);
		File r12 = createFileRegistroR12(apuracaoIpi, informarCnpjSucedida, cnpjSucedida, gerarRegistroR12, periodoNotasFiscais, dataInicial, dataFinal, empresa);
		File r13 = createFileRegistroR13(dataInicial, dataFinal, informarCnpjSucedida,cnpjSucedida,gerarRegistroR13, empresa);
		File r21 =  createFileRegistroR21(dataGeracaoArquivo, dataFinal, informarCnpjSucedida,cnpjSucedida,gerarRegistroR21, empresa);	
		apendToSomeFile(f, r11, r12, r13, r21);
	}

	private File createFileRegistroR11(ApuracaoIPI apuracaoIpi, Short informarCnpjSucedida, String cnpjSucedida, Short gerarRegistroR11, Short periodoNotasFiscais, Date dataInicial, Date dataFinal, Empresa empresa) throws IOException {
		// The file is created even when the record is disabled, so the append step always receives
		// four files, and a disabled block contributes zero bytes.
		File f = File.createTempFile("perdcomp_r11", ".txt");
		if(gerarRegistroR11.equals((short) 1)){
			PrintWriter p = new PrintWriter(f);
			List<RegistroR11> registros = new PerdCompBDConsult().getDadosRegistroR11(apuracaoIpi, periodoNotasFiscais,dataInicial,dataFinal, empresa);
			for (RegistroR11 r : registros) {
				p.append("R11");
				p.append(form.formatString(form.clearString(r.getCnpjDeclarante()), 14));
				// When the successor flag is 1, the successor CNPJ is cleaned and cut to 14
				// characters. Otherwise the field is padded with spaces so later fields stay at
				// the same offsets.
				if(informarCnpjSucedida.equals((short) 1)){
					p.append(form.formatString(form.clearString(cnpjSucedida), 14));
				}else{
					p.append(form.formatStringComEspacosEmBranco("", 14));
				}
				p.append(form.formatString(form.clearString(r.getCnpjEstabDetentorCred()), 14));
				// Year and month are zero-filled on the left to 4 and 2 digits, so month 3 becomes
				// "03".
				p.append(form.formatClearStringComp0Esquerda(r.getAno().toString(), 4));
				p.append(form.formatClearStringComp0Esquerda(r.getMes().toString(), 2));
				// Period of assessment uses 0 decimal places and 1 integer digit, and the monetary
				// fields that follow use 2 decimal places and 12 integer digits.
				p.append(form.formatNumber(r.getPeriodoApuracao(),0, 1));				
				p.append(form.formatString(form.clearString(r.getCfop()), 4));
				p.append(form.formatNumber(r.getBaseCalculo(),2, 12));
				p.append(form.formatNumber(r.getValorIpiCreditado(),2, 12));
				p.append(form.formatNumber(r.getValorIpiIsento(),2, 12));
				p.append(form.formatNumber(r.getValorIpiOutros(),2, 12));
				p.append(endOfRegister);
			}
			// Closing the writer is what makes the buffered lines appear in the temporary file
			// before it is copied.
			p.flush();
			p.close();
		}
		return f;
	}

	private File createFileRegistroR12(ApuracaoIPI apuracaoIpi, Short informarCnpjSucedida, String cnpjSucedida,Short gerarRegistroR12, Short periodoNotasFiscais, Date dataInicial, Date dataFinal, Empresa empresa) throws IOException {
		File f = File.createTempFile("perdcomp_r12", ".txt");
		if(gerarRegistroR12.equals((short) 1)){
			PrintWriter p = new PrintWriter(f);
			// Uses the same parameters and field layout as R11; only the tag and the query differ.
			List<RegistroR12> registros = new PerdCompBDConsult().getDadosRegistroR12(apuracaoIpi, periodoNotasFiscais,dataInicial,dataFinal, empresa);
			for (RegistroR12 r : registros) {
				p.append("R12");
				p.append(form.formatString(form.clearString(r.getCnpjDeclarante()), 14));
				if(informarCnpjSucedida.equals((short) 1)){
					p.append(form.formatString(form.clearString(cnpjSucedida), 14));
				}else{
					p.append(form.formatStringComEspacosEmBranco("", 14));
				}
				p.append(form.formatString(form.clearString(r.getCnpjEstabDetentorCred()), 14));
				p.append(form.formatClearStringComp0Esquerda(r.getAno().toString(), 4));
				p.append(form.formatClearStringComp0Esquerda(r.getMes().toString(), 2));
				p.append(form.formatNumber(r.getPeriodoApuracao(),0, 1));				
				p.append(form.formatString(form.clearString(r.getCfop()), 4));
				p.append(form.formatNumber(r.getBaseCalculo(),2, 12));
				p.append(form.formatNumber(r.getValorIpiCreditado(),2, 12));
				p.append(form.formatNumber(r.getValorIpiIsento(),2, 12));
				p.append(form.formatNumber(r.getValorIpiOutros(),2, 12));
				p.append(endOfRegister);
			}
			p.flush();
			p.close();
		}
		return f;
	}

	private File createFileRegistroR13(Date dataInicial, Date dataFinal, Short informarCnpjSucedida, String cnpjSucedida,Short gerarRegistroR13, Empresa empresa) throws IOException {
		File f = File.createTempFile("perdcomp_r13", ".txt");
		if(gerarRegistroR13.equals((short) 1)){
			PrintWriter p = new PrintWriter(f);
			// Only the date range and company select these rows; the tax assessment and invoice
			// period are not passed.
			List<RegistroR13> registros = new PerdCompBDConsult().getDadosRegistroR13(dataInicial,dataFinal, empresa);
			for (RegistroR13 r : registros) {
				p.append("R13");
				p.append(form.formatString(form.clearString(r.getCnpjDeclarante()), 14));
				if(informarCnpjSucedida.equals((short) 1)){
					p.append(form.formatString(form.clearString(cnpjSucedida), 14));
				}else{
					p.append(form.formatStringComEspacosEmBranco("", 14));
				}
				p.append(form.formatString(form.clearString(r.getCnpjEstabDetentorCred()), 14));
				p.append(form.formatString(form.clearString(r.getCnpjEmitente()), 14));
				// The invoice number is zero-filled on the left to 9 digits, and the series is
				// padded with spaces to 3 characters.
				p.append(form.formatClearStringComp0Esquerda(r.getNrNota().toString(), 9));
				p.append(form.formatStringComEspacosEmBranco(r.getSerie().toString(), 3));
				// Issue and entry dates each take 8 characters in ddMMyyyy form.
				p.append(form.formatDate(r.getDataEmissao()));				
				p.append(form.formatDate(r.getDataEntrada()));			
				p.append(form.formatString(form.clearString(r.getCfop()), 4));
				p.append(form.formatNumber(r.getValorTotal(),2, 12));
				p.append(form.formatNumber(r.getValorIpiDestacado(),2, 12));
				p.append(form.formatNumber(r.getValorIpiCreditado(),2, 12));
				p.append(endOfRegister);
			}
			p.flush();
			p.close();
		}
		return f;
	}

	private File apendToSomeFile(File file,  File blocoR11, File blocoR12, File blocoR13, File blocoR21) throws FileNotFoundException, IOException {
	    // FileOutputStream replaces any existing content of the target file instead of appending
	    // to it.
	    OutputStream out =new FileOutputStream(file);
		copy(blocoR11, out);
		copy(blocoR12, out);
		copy(blocoR13, out);
		copy(blocoR21, out);
		// The temporary files are deleted only after all four copies succeed; an IOException
		// during copying leaves them, and the output stream, open.
		blocoR11.delete();
		blocoR12.delete();
		blocoR13.delete();
		blocoR21.delete();
		out.close();
		return file;
	}

	void copy(File src, OutputStream out) throws IOException {
		InputStream in = new FileInputStream(src);
		byte[] buf = new byte[1024];
		int len;
		// read returns -1 at end of file, which ends the loop. Each chunk is at most 1024 bytes,
		// and only the len bytes actually read are written.
		while ((len = in.read(buf)) > 0) {
			out.write(buf, 0, len);
		}
		in.close();
	}

	private File createFileRegistroR21(Date dataGeracaoArquivo, Date dataFinal, Short informarCnpjSucedida, String cnpjSucedida,Short gerarRegistroR21, Empresa empresa) throws IOException {
		File f = File.createTempFile("perdcomp_r21", ".txt");
		if(gerarRegistroR21.equals((short) 1)){
			PrintWriter p = new PrintWriter(f);
			// Receives the final date and the generation date, in that order, rather than the
			// starting date.
			List<RegistroR21> registros = new PerdCompBDConsult().getDadosRegistroR21(dataFinal, dataGeracaoArquivo, empresa);
			for (RegistroR21 r : registros) {
				p.append("R21");
				p.append(form.formatString(form.clearString(r.getCnpjDeclarante()), 14));
				if(informarCnpjSucedida.equals((short) 1)){
					p.append(form.formatString(form.clearString(cnpjSucedida), 14));
				}else{
					p.append(form.formatStringComEspacosEmBranco("", 14));
				}
				p.append(form.formatString(form.clearString(r.getCnpjEstabDetentorCred()), 14));
				p.append(form.formatClearStringComp0Esquerda(r.getAno().toString(), 4));
				p.append(form.formatClearStringComp0Esquerda(r.getMes().toString(), 2));
				p.append(form.formatNumber(r.getPeriodoApuracao(),0, 1));				
				// The movement flag is formatted like the period, with 0 decimals and 1 integer
				// digit. Six credit amounts follow, then four debit amounts, each with 2 decimals
				// and 12 integer digits.
				p.append(form.formatNumber(r.getMovimentoPeriodo(),0, 1));				
				p.append(form.formatNumber(r.getCreditosEntradaMercadoNacional(),2, 12));				
				p.append(form.formatNumber(r.getCreditosEntradaMercadoExterno(), 2, 12));								
				p.append(form.formatNumber(r.getCreditosEstornoDebitos(), 2, 12));								
				p.append(form.formatNumber(r.getCreditosCreditosPresumidos(), 2, 12));								
				p.append(form.formatNumber(r.getCreditosCreditosExtemporaneos(),2, 12));								
				p.append(form.formatNumber(r.getCreditosDemaisCreditos(), 2, 12));								
				p.append(form.formatNumber(r.getDebitosSaidaMercadoNacional(), 2, 12));				
				p.append(form.formatNumber(r.getDebitosEstornoCreditos(), 2, 12));
				p.append(form.formatNumber(r.getDebitosRessarcimentoCreditos(), 2, 12));
				p.append(form.formatNumber(r.getDebitosOutrosDebitos(), 2, 12));
				p.append(endOfRegister);
			}
			p.flush();
			p.close();
		}
		return f;
	}
}

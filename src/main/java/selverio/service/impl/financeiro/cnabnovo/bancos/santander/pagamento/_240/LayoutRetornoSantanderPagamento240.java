/*
 * Parses a CNAB 240 payment return file into a list of RetornoPagamentoCnab records, one per batch
 * header, segment A detail or batch trailer line. Callers open the file with createBufferedReader
 * and create the list with resetVariables. isBankValid reads the first line from the shared
 * reader, so when it runs first, readFile starts at the line after it. readFile picks each line's
 * record type from column 8 and copies the batch number and occurrence codes into a new record,
 * with messages looked up from the return constants class; getList then returns what was
 * collected.
 */
package selverio.service.impl.financeiro.cnabnovo.bancos.santander.pagamento._240;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import selverio.model.vo.EmpresaFinanceiro;
import selverio.model.vo.InstituicaoValores;
import selverio.service.impl.financeiro.cnabnovo.exceptions.ExceptionCnab;
import selverio.service.impl.financeiro.cnabnovo.interfaces.RetornoPagamentoCnabInterface;
import selverio.service.impl.financeiro.cnabnovo.model.RetornoPagamentoCnab;

public class LayoutRetornoSantanderPagamento240 implements RetornoPagamentoCnabInterface {

	/**
	 * Shared by isBankValid and readFile; each readLine advances it, so the file is parsed in a
	 * single forward pass.
	 */
	private BufferedReader buffer;
	/**
	 * Created empty by resetVariables; until that call it is null and the first add in readFile
	 * cannot succeed.
	 */
	private List<RetornoPagamentoCnab> retornoPagamentoSantander240CNAB;
	private File arquivo;

	@Override
	public void createBufferedReader(File file) throws IOException {
		arquivo = file;
		FileReader fileReader = new FileReader(arquivo);
		buffer = new BufferedReader(fileReader);
	}

	@Override
	public void resetVariables() {
		retornoPagamentoSantander240CNAB = new ArrayList<RetornoPagamentoCnab>();
	}

	@Override
	public Boolean isBankValid(InstituicaoValores instValor) throws IOException {
		String line = buffer.readLine();

		if (line.substring(7, 8).equals("0")) {
			analyzeHeader(line);
		}

		// Columns 1-3 carry the bank code; String.equals matches only a String with the same
		// characters, so "033" does not equal "33".
		final String nrBanco = line.substring(0, 3);

		return nrBanco.equals(instValor.getNrBanco());

	}

	/**
	 * Column 143 holds the file direction: 1 aborts with an IOException before any record is read,
	 * and any other value passes.
	 */
	private void analyzeHeader(String line) throws IOException {
		if (line.substring(142, 143).equals("1")) {
			throw new IOException("O arquivo selecionado não é de Retorno e sim uma Remessa. "
					+ "Selecione um arquivo de Retorno. Operação cancelada!");
		}		
	}

	@Override
	public void readFile(EmpresaFinanceiro empresaFinanceiro)
			throws IOException, ExceptionCnab {
		// Loops while the reader reports input ready; every line needs at least 8 characters for
		// the type check, and type 3 lines at least 14.
		while (buffer.ready()) {
			String line = buffer.readLine();
			RetornoPagamentoCnab retornoSantander = new RetornoPagamentoCnab();

			// Column 8 is the record type: 1 batch header, 3 detail, 5 batch trailer; any other
			// type, such as a file trailer, adds nothing and the new record is dropped.
			if (line.substring(7, 8).equals("1")) {
				retornoSantander.setTipoRegistro("1");
				setRetornoPagamentoSantanderHeaderLote(retornoSantander, line);
				retornoPagamentoSantander240CNAB.add(retornoSantander);
			} else if (line.substring(7, 8).equals("3")) {
				// Column 14 is the segment code; only segment A is kept, so other segments of a
				// detail are skipped.
				if (line.substring(13, 14).equals("A")) {
					retornoSantander.setTipoRegistro("3");
					setRetornoSantanderDatailSegA(retornoSantander, line);
					retornoPagamentoSantander240CNAB.add(retornoSantander);
				}
			} else if (line.substring(7, 8).equals("5")) {
				retornoSantander.setTipoRegistro("5");
				setRetornoPagamentoItauTrailerLote(retornoSantander, line);
				retornoPagamentoSantander240CNAB.add(retornoSantander);
			}
		}

	}

	/**
	 * Occurrence codes sit in five two-column slots at columns 231-240; a blank slot leaves that
	 * code and its message unset.
	 */
	private void setRetornoSantanderDatailSegA(RetornoPagamentoCnab retornoSantander, String line) {
		// Columns 74-93 give the title number, 135-154 the nosso numero and 4-7 the batch number,
		// copied with their padding kept.
		retornoSantander.setNrTitulo(line.substring(73, 93));
		retornoSantander.setNrNossoNumero(line.substring(134, 154));
		retornoSantander.setLoteServico(line.substring(3, 7));

		// Trimming turns an all-blank slot into an empty string, which skips the set; for example,
		// two letters in columns 231-232 followed by eight spaces set only code 1 and its message.
		String codOcorrencia1 = line.substring(230, 232).trim();
		if (codOcorrencia1 != null && ! codOcorrencia1.isEmpty()) {
			retornoSantander.setCodOcorrencia1(codOcorrencia1);
			retornoSantander.setMsgOcorrencia1(ConstantsRetornoSantanderPagamento240.getInfoMovRetornoByCodigo(codOcorrencia1));
		}
		String codOcorrencia2 = line.substring(232, 234).trim();
		if (codOcorrencia2 != null && ! codOcorrencia2.isEmpty()) {
			retornoSantander.setCodOcorrencia2(codOcorrencia2);
			retornoSantander.setMsgOcorrencia2(ConstantsRetornoSantanderPagamento240.getInfoMovRetornoByCodigo(codOcorrencia2));
		}
		String codOcorrencia3 = line.substring(234, 236).trim();
		if (codOcorrencia3 != null && ! codOcorrencia3.isEmpty()) {
			retornoSantander.setCodOcorrencia3(codOcorrencia3);
			retornoSantander.setMsgOcorrencia3(ConstantsRetornoSantanderPagamento240.getInfoMovRetornoByCodigo(codOcorrencia3));
		}
		String codOcorrencia4 = line.substring(236, 238).trim();
		if (codOcorrencia4 != null && ! codOcorrencia4.isEmpty()) {
			retornoSantander.setCodOcorrencia4(codOcorrencia4);
			retornoSantander.setMsgOcorrencia4(ConstantsRetornoSantanderPagamento240.getInfoMovRetornoByCodigo(codOcorrencia4));
		}
		String codOcorrencia5 = line.substring(238, 240).trim();
		if (codOcorrencia5 != null && ! codOcorrencia5.isEmpty()) {
			retornoSantander.setCodOcorrencia5(codOcorrencia5);
			retornoSantander.setMsgOcorrencia5(ConstantsRetornoSantanderPagamento240.getInfoMovRetornoByCodigo(codOcorrencia5));
		}

	}

	@Override
	public List<RetornoPagamentoCnab> getList() {
		// Returns the live list, so a later readFile appends to what callers already hold, while
		// resetVariables swaps in a new list.
		return retornoPagamentoSantander240CNAB;
	}

	/**
	 * In batch header and trailer records the five occurrence slots also sit at columns 231-240, so
	 * the line must hold all 240 columns.
	 */
	private void setRetornoPagamentoSantanderHeaderLote(RetornoPagamentoCnab retornoPagamentoSantander, String line) {
		// Columns 4-7 give the batch number, which ties this header to the detail and trailer
		// records of the same batch.
		retornoPagamentoSantander.setLoteServico(line.substring(3, 7));
		String codOcorrencia1 = line.substring(230, 232).trim();
		if (codOcorrencia1 != null && ! codOcorrencia1.isEmpty()) {
			retornoPagamentoSantander.setCodOcorrencia1(codOcorrencia1);
			retornoPagamentoSantander.setMsgOcorrencia1(ConstantsRetornoSantanderPagamento240.getInfoMovRetornoByCodigo(codOcorrencia1));
		}

		String codOcorrencia2 = line.substring(232, 234).trim();
		if (codOcorrencia2 != null && ! codOcorrencia2.isEmpty()) {
			retornoPagamentoSantander.setCodOcorrencia2(codOcorrencia2);
			retornoPagamentoSantander.setMsgOcorrencia2(ConstantsRetornoSantanderPagamento240.getInfoMovRetornoByCodigo(codOcorrencia2));
		}

		String codOcorrencia3 = line.substring(234, 236).trim();
		if (codOcorrencia3 != null && ! codOcorrencia3.isEmpty()) {
			retornoPagamentoSantander.setCodOcorrencia3(codOcorrencia3);
			retornoPagamentoSantander.setMsgOcorrencia3(ConstantsRetornoSantanderPagamento240.getInfoMovRetornoByCodigo(codOcorrencia3));
		}

		String codOcorrencia4 = line.substring(236, 238).trim();
		if (codOcorrencia4 != null && ! codOcorrencia4.isEmpty()) {
			retornoPagamentoSantander.setCodOcorrencia4(codOcorrencia4);
			retornoPagamentoSantander.setMsgOcorrencia4(ConstantsRetornoSantanderPagamento240.getInfoMovRetornoByCodigo(codOcorrencia4));
		}

		String codOcorrencia5 = line.substring(238, 240).trim();
		if (codOcorrencia5 != null && ! codOcorrencia5.isEmpty()) {
			retornoPagamentoSantander.setCodOcorrencia5(codOcorrencia5);
			retornoPagamentoSantander.setMsgOcorrencia5(ConstantsRetornoSantanderPagamento240.getInfoMovRetornoByCodigo(codOcorrencia5));
		}

	}

	/**
	 * Parses a batch trailer the same way as a batch header: batch number from columns 4-7 and the
	 * five occurrence slots at columns 231-240, so the line must hold all 240 characters.
	 */
	private void setRetornoPagamentoItauTrailerLote(RetornoPagamentoCnab retornoPagamentoSantander, String line) {
		retornoPagamentoSantander.setLoteServico(line.substring(3, 7));
		String codOcorrencia1 = line.substring(230, 232).trim();
		if (codOcorrencia1 != null && ! codOcorrencia1.isEmpty()) {
			retornoPagamentoSantander.setCodOcorrencia1(codOcorrencia1);
			retornoPagamentoSantander.setMsgOcorrencia1(ConstantsRetornoSantanderPagamento240.getInfoMovRetornoByCodigo(codOcorrencia1));
		}

		String codOcorrencia2 = line.substring(232, 234).trim();
		if (codOcorrencia2 != null && ! codOcorrencia2.isEmpty()) {
			retornoPagamentoSantander.setCodOcorrencia2(codOcorrencia2);
			retornoPagamentoSantander.setMsgOcorrencia2(ConstantsRetornoSantanderPagamento240.getInfoMovRetornoByCodigo(codOcorrencia2));
		}

		String codOcorrencia3 = line.substring(234, 236).trim();
		if (codOcorrencia3 != null && ! codOcorrencia3.isEmpty()) {
			retornoPagamentoSantander.setCodOcorrencia3(codOcorrencia3);
			retornoPagamentoSantander.setMsgOcorrencia3(ConstantsRetornoSantanderPagamento240.getInfoMovRetornoByCodigo(codOcorrencia3));
		}

		String codOcorrencia4 = line.substring(236, 238).trim();
		if (codOcorrencia4 != null && ! codOcorrencia4.isEmpty()) {
			retornoPagamentoSantander.setCodOcorrencia4(codOcorrencia4);
			retornoPagamentoSantander.setMsgOcorrencia4(ConstantsRetornoSantanderPagamento240.getInfoMovRetornoByCodigo(codOcorrencia4));
		}

		String codOcorrencia5 = line.substring(238, 240).trim();
		if (codOcorrencia5 != null && ! codOcorrencia5.isEmpty()) {
			retornoPagamentoSantander.setCodOcorrencia5(codOcorrencia5);
			retornoPagamentoSantander.setMsgOcorrencia5(ConstantsRetornoSantanderPagamento240.getInfoMovRetornoByCodigo(codOcorrencia5));
		}

	}

}

/*
 * Turns the T/U detail pairs of a CNAB 240 collection return into RetornoRecebimentoCnab entries
 * and links each entry to a Titulo found by title number or by nosso número. The reader opened by
 * createBufferedReader is shared, so the header line read by isBankValid is not read again by
 * readFile, which closes the reader at the end. A segment T starts an entry with zeroed amounts,
 * and the U after it fills in the amounts. Subclasses set the bank number and may replace the
 * code-to-text lookups.
 */
package selverio.service.impl.financeiro.cnabnovo.bancos;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.BoletoTitulo;
import selverio.model.vo.ConfiguracaoCnab;
import selverio.model.vo.InstituicaoValores;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.Titulo;
import selverio.service.impl.financeiro.cnabnovo.bancos.hsbc.recebimento._240.ConstantsRetornoHsbc240;
import selverio.service.impl.financeiro.cnabnovo.exceptions.ExceptionCnab;
import selverio.service.impl.financeiro.cnabnovo.interfaces.RetornoRecebimentoCnabInterface;
import selverio.service.impl.financeiro.cnabnovo.model.RetornoRecebimentoCnab;
import selverio.service.impl.financeiro.utility.UtilityArquivoCnab;

import org.apache.log4j.Logger;

/**
 * Parses a FEBRABAN CNAB 240 collection return file: each title is a segment T (title data and
 * movement) followed by its segment U (amounts paid). Call createBufferedReader, resetVariables,
 * isBankValid (which consumes the file header), readFile, then getList. The banks' readers differ
 * only in the bank number and the texts of their codes.
 */
public abstract class LayoutRetornoRecebimento240 implements RetornoRecebimentoCnabInterface {

	private final Logger logger = Logger.getLogger(LayoutRetornoRecebimento240.class);
	/**
	 * Open from createBufferedReader until the finally block of readFile closes it, so a second
	 * read needs a new createBufferedReader.
	 */
	private BufferedReader buffer;
	/**
	 * Null until resetVariables runs, so that call must come before readFile; getList returns this
	 * same list.
	 */
	private List<RetornoRecebimentoCnab> retornoRecebimento240CNAB;
	/**
	 * Passed to the nosso número lookup when the title number finds no Titulo.
	 */
	private final String nrBanco;

	protected LayoutRetornoRecebimento240(String nrBanco) {
		this.nrBanco = nrBanco;
	}

	@Override
	public void createBufferedReader(File file) throws IOException {
		buffer = new BufferedReader(new FileReader(file));
	}

	@Override
	public void resetVariables() {
		retornoRecebimento240CNAB = new ArrayList<RetornoRecebimentoCnab>();
	}

	@Override
	public Boolean isBankValid(InstituicaoValores instValor) throws IOException {
		String line = buffer.readLine();
		// Column 8 "0" is the file header, whose column 143 holds 1 for a remittance, 2 for a return.
		if (line.substring(7, 8).equals("0") && line.substring(142, 143).equals("1")) {
			throw new IOException("O arquivo selecionado não é de Retorno e sim uma Remessa. Selecione um arquivo de Retorno. Operação cancelada!");
		}
		// Compares columns 1-3 exactly, so the institution's number must be the same three
		// characters, e.g. 001.
		return line.substring(0, 3).equals(instValor.getNrBanco());
	}

	@Override
	public void readFile(OpcoesFinanceiras opcoesFinanceiras) throws IOException, ExceptionCnab {
		try {
			// Kept across loop passes so that the next segment U can complete the entry of the
			// latest segment T.
			RetornoRecebimentoCnab retorno = null;
			String line;
			while ((line = buffer.readLine()) != null) {
				// File and batch headers and trailers are skipped here; only detail records, with
				// 3 in column 8, go on.
				if (line.length() < 240 || !line.substring(7, 8).equals("3")) {
					continue;
				}
				String segmento = line.substring(13, 14);
				if (segmento.equals("T")) {
					retorno = new RetornoRecebimentoCnab();
					setRetornoDetailSegT(retorno, line, opcoesFinanceiras);
					// Added before its U is read, so a T without a U still appears with the zero
					// amounts set for it.
					retornoRecebimento240CNAB.add(retorno);
				} else if (segmento.equals("U") && retorno != null) {
					setRetornoDetailSegU(retorno, line);
					// Clearing it after the U means that a second U, or a U before any T, is
					// ignored rather than overwriting an entry.
					retorno = null;
				}
			}
		} catch (ExceptionService ex) {
			// A failed title lookup ends the read; the entries added so far stay in the list.
			logger.error(ex.getClass(), ex);
			throw new IOException(ex.getMessage(), ex);
		} finally {
			buffer.close();
		}
	}

	/**
	 * Segment T: movement 16-17, nosso número 38-57, document (the title number) 59-73, due date
	 * 74-81, face value 82-96, fee 199-213 and the reasons of the movement in 214-223.
	 */
	private void setRetornoDetailSegT(RetornoRecebimentoCnab retorno, String line, OpcoesFinanceiras opcoesFinanceiras) throws ExceptionService {
		retorno.setNrNossoNumero(line.substring(37, 57).trim());
		retorno.setNrTitulo(line.substring(58, 73).trim());
		// Joins columns 74-77 and 80-81 into six characters: 15032024 becomes 150324, with columns
		// 78-79 dropped.
		retorno.setDataVencimentoString(line.substring(73, 77) + line.substring(79, 81));

		Titulo titulo = null;
		// Unless the title-number option is 1, the document number is tried first; option 1, or no
		// match, falls back to the nosso número with this bank's number.
		if (!opcoesFinanceiras.getTipoNumeroTitulo().equals((short) 1)) {
			titulo = UtilityArquivoCnab.buscarTituloCobranca(retorno.getNrTitulo());
		}
		if (titulo == null) {
			BoletoTitulo b = UtilityArquivoCnab.buscarTituloNossoNumero(retorno.getNrNossoNumero(), nrBanco);
			if (b != null) {
				titulo = b.getTitulo();
			}
		}
		retorno.setTitulo(titulo);

		String codMovRetorno = line.substring(15, 17).trim();
		retorno.setCodMovRetorno(codMovRetorno);
		retorno.setDescMovRet(getInfoMovRetorno(codMovRetorno));
		retorno.setBaixarPeloMovRetorno(codMovRetorno.equals("06") || codMovRetorno.equals("17"));

		String[] codigos = new String[5];
		for (int i = 0; i < 5; i++) {
			// Five two-character reasons sit at columns 214-223, so i = 2 reads columns 218-219;
			// blank ones become null and get no message.
			String codigo = line.substring(213 + 2 * i, 215 + 2 * i).trim();
			codigos[i] = codigo.isEmpty() ? null : codigo;
		}
		retorno.setCodOcorrencia1(codigos[0]);
		retorno.setMsgOcorrencia1(getInfoMotivoOcorrencia(codMovRetorno, codigos[0]));
		retorno.setCodOcorrencia2(codigos[1]);
		retorno.setMsgOcorrencia2(getInfoMotivoOcorrencia(codMovRetorno, codigos[1]));
		retorno.setCodOcorrencia3(codigos[2]);
		retorno.setMsgOcorrencia3(getInfoMotivoOcorrencia(codMovRetorno, codigos[2]));
		retorno.setCodOcorrencia4(codigos[3]);
		retorno.setMsgOcorrencia4(getInfoMotivoOcorrencia(codMovRetorno, codigos[3]));
		retorno.setCodOcorrencia5(codigos[4]);
		retorno.setMsgOcorrencia5(getInfoMotivoOcorrencia(codMovRetorno, codigos[4]));

		retorno.setValorTitulo(valor(line, 81));
		ConfiguracaoCnab configuracao = titulo != null ? titulo.getConfiguracaoCnab() : null;
		// The fee at 199-213 is kept only for a title whose configuration has a fee flag of 1;
		// with no title the fee is 0.
		retorno.setValorTarifaCobranca(configuracao != null && configuracao.getValorTarifa().shortValue() == 1 ? valor(line, 198) : 0D);
		// The segment U amounts are read only when their configuration flag is 1, as the 400
		// readers do; they start at 0 for a T without its U.
		retorno.setValorJuros(0D);
		retorno.setValorMulta(0D);
		retorno.setValorDesconto(0D);
		retorno.setValorAbatimento(0D);
		retorno.setValorIof(0D);
		retorno.setValorBaixa(0D);
		retorno.setValorDespesasBancarias(0D);
		retorno.setValorOutrosCreditos(0D);
	}

	/**
	 * Segment U: interest 18-32, discount 33-47, rebate 48-62, IOF 63-77, amount paid 78-92,
	 * other expenses 108-122, other credits 123-137.
	 */
	private void setRetornoDetailSegU(RetornoRecebimentoCnab retorno, String line) {
		// Without a title or a configuration, only the amount paid is read, and the other U
		// amounts keep their 0; the fine is never read here.
		ConfiguracaoCnab configuracao = retorno.getTitulo() != null ? retorno.getTitulo().getConfiguracaoCnab() : null;
		if (configuracao != null) {
			retorno.setValorJuros(configuracao.getValorJuros().shortValue() == 1 ? valor(line, 17) : 0D);
			retorno.setValorDesconto(configuracao.getValorDesconto().shortValue() == 1 ? valor(line, 32) : 0D);
			retorno.setValorAbatimento(configuracao.getValorAbatimento().shortValue() == 1 ? valor(line, 47) : 0D);
			retorno.setValorIof(configuracao.getValorIof().shortValue() == 1 ? valor(line, 62) : 0D);
			retorno.setValorDespesasBancarias(configuracao.getValorDespesaBancaria().shortValue() == 1 ? valor(line, 107) : 0D);
			retorno.setValorOutrosCreditos(configuracao.getValorOutrosCreditos().shortValue() == 1 ? valor(line, 122) : 0D);
		}
		retorno.setValorBaixa(valor(line, 77));
	}

	/**
	 * An amount of 13 integer digits and 2 decimals starting at the 0-based position.
	 */
	protected static Double valor(String line, int inicio) {
		// With inicio 81 the integer part is columns 82-94 and the cents are columns 95-96.
		return UtilityArquivoCnab.formatarNumero(line.substring(inicio, inicio + 13), line.substring(inicio + 13, inicio + 15));
	}

	protected String getInfoMovRetorno(String codMovRetorno) {
		// The default lookup uses the ConstantsRetornoHsbc240 texts; subclasses override it for
		// their bank.
		return ConstantsRetornoHsbc240.getInfoMovRetornoByCodigo(codMovRetorno);
	}

	protected String getInfoMotivoOcorrencia(String codMovRetorno, String codOcorrencia) {
		// A missing reason or an empty movement code gives null without a lookup.
		return codOcorrencia == null || codMovRetorno.isEmpty() ? null : ConstantsRetornoHsbc240.getInfoMotivoOcorrenciaByCodigo(codMovRetorno, codOcorrencia);
	}

	@Override
	public List<RetornoRecebimentoCnab> getList() {
		return retornoRecebimento240CNAB;
	}
}

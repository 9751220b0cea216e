/*
 * Reads a Banrisul 400-column CNAB collection return file and turns each detail line into a
 * RetornoRecebimentoCnab entry. The calls must come in order: createBufferedReader opens the file,
 * resetVariables creates the list, isBankValid consumes and checks the header line, readFile
 * parses the remaining lines, and getList hands back the result. For each detail line a Titulo is
 * looked up, and that title's ConfiguracaoCnab decides which optional amounts are read from the
 * line and which are left at 0.0. The reader is shared state: readFile closes it, and isBankValid
 * closes it only when it fails.
 */
package selverio.service.impl.financeiro.cnabnovo.bancos.banrisul.recebimento._400;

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
import selverio.service.impl.financeiro.cnabnovo.exceptions.ExceptionCnab;
import selverio.service.impl.financeiro.cnabnovo.interfaces.RetornoRecebimentoCnabInterface;
import selverio.service.impl.financeiro.cnabnovo.model.RetornoRecebimentoCnab;
import selverio.service.impl.financeiro.utility.UtilityArquivoCnab;

import org.apache.log4j.Logger;

public class LayoutRetornoBanrisulRecebimento400 implements RetornoRecebimentoCnabInterface {

	private final Logger logger = Logger.getLogger(LayoutRetornoBanrisulRecebimento400.class);

	/**
	 * Shared between calls: isBankValid reads only the first line, so readFile starts at the first
	 * line after the header.
	 */
	private BufferedReader buffer;
	/**
	 * Stays null until resetVariables runs, and readFile adds to it without a check, so
	 * resetVariables must be called before readFile.
	 */
	private List<RetornoRecebimentoCnab> retornoBanrisulRecebimento400CNAB;
	private File arquivo;

	// COD_MOV_RETORNO - RECEBIMENTO
	private final String LIQUIDACAO_NORMAL = "06";
	/**
	 * With LIQUIDACAO_NORMAL, these are the only codes for which
	 * verificarSeTituloPodeSerBaixadoPeloCodMovRetornoRecebimento returns true. They must stay
	 * final literals because they are used as switch case labels.
	 */
	private final String LIQUIDACAO_PARCIAL = "07";
	private final String LIQUIDACAO_SALDO = "08";
	private final String PAGAMENTO_CARTORIO = "15";

	@Override
	public void createBufferedReader(File file) throws IOException {
		arquivo = file;
		FileReader fileReader = new FileReader(arquivo);
		// FileReader decodes with the platform default charset.
		buffer = new BufferedReader(fileReader);
	}

	@Override
	public void resetVariables() {
		retornoBanrisulRecebimento400CNAB = new ArrayList<RetornoRecebimentoCnab>();
	}

	@Override
	public Boolean isBankValid(InstituicaoValores instValor) throws IOException {
		try {
			// On an empty file readLine returns null and analyzeHeader throws
			// NullPointerException; the catch below closes the reader and rethrows it.
			String line = buffer.readLine();
			analyzeHeader(line);
			// substring(76, 79) is columns 77–79 of the header, the bank code, compared as text
			// with the institution's number; a header shorter than 79 characters throws
			// StringIndexOutOfBoundsException.
			String nrBanco = line.substring(76, 79);
			return nrBanco.equals(instValor.getNrBanco());
		} catch (IOException | RuntimeException e) {
			// readFile will not run after a failure here, so the reader is closed before
			// rethrowing.
			buffer.close();
			throw e;
		}
	}

	private void analyzeHeader(String line) throws IOException {
		// Any header whose first 19 characters differ from this literal gets the same IOException;
		// a line shorter than 19 characters throws StringIndexOutOfBoundsException instead.
		if (!line.substring(0, 19).equals("02RETORNO01COBRANCA")) {
			throw new IOException("O arquivo selecionado não é de Retorno e sim uma Remessa. Selecione um arquivo de Retorno. Operação cancelada!");
		}
	}

	@Override
	public void readFile(OpcoesFinanceiras opcoesFinanceiras) throws IOException, ExceptionCnab {
		try {
			while (buffer.ready()) {
				String line = buffer.readLine();

				// Only lines whose first character is "1" become entries, so the header and
				// trailer lines are skipped; an empty line throws StringIndexOutOfBoundsException,
				// which is not caught here, but the finally block still closes the reader.
				if (line.substring(0, 1).equals("1")) {
					RetornoRecebimentoCnab retornoBanrisul = new RetornoRecebimentoCnab();
					setRetornoBanrisulDatail(retornoBanrisul, line, opcoesFinanceiras);
					retornoBanrisulRecebimento400CNAB.add(retornoBanrisul);
				}
			}
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			// ExceptionService from the title lookups reaches callers as an IOException that keeps
			// the original as its cause.
			throw new IOException(ex.getMessage(), ex);
		} finally {
			// Runs on success and on failure; once closed, the file can only be read again after a
			// new createBufferedReader call.
			buffer.close();
		}
	}

	/**
	 * Java substring positions are 0-based with an exclusive end, so substring(116, 126) is file
	 * columns 117–126. Amounts are read as 11 integer digits followed by 2 decimal digits, and
	 * each pair is joined by UtilityArquivoCnab.formatarNumero.
	 */
	private void setRetornoBanrisulDatail(RetornoRecebimentoCnab retornoBanrisul, String line, OpcoesFinanceiras opcoesFinanceiras) throws ExceptionService {
		retornoBanrisul.setNrTitulo(line.substring(116, 126)); // nr titulo
																// empresa
		retornoBanrisul.setNrNossoNumero(line.substring(126, 146)); // nr nosso
																		// numero.
																		// Sem
																		// digito
																		// verificador
		retornoBanrisul.setDataVencimentoString(line.substring(146, 152)); // data
																			// vencimento
																			// sem
																			// separadores
																			// e
																			// barras:
																			// ddMMyy
		
		Titulo titulo = null;
		ConfiguracaoCnab configuracao = null;
		// When tipoNumeroTitulo is 1 the title is found only by nosso número with bank code "041".
		// Otherwise the company title number is tried first, and nosso número is used only if that
		// finds nothing.
		if (opcoesFinanceiras.getTipoNumeroTitulo().equals((short) 1)) {
			if (retornoBanrisul.getNrNossoNumero() != null) {
				BoletoTitulo b = UtilityArquivoCnab.buscarTituloNossoNumero(retornoBanrisul.getNrNossoNumero(), "041");
				if (b != null) {
					titulo = b.getTitulo();
				}
			}
		} else {
			titulo = UtilityArquivoCnab.buscarTituloCobranca(retornoBanrisul.getNrTitulo());

			if (titulo == null) {
				if (retornoBanrisul.getNrNossoNumero() != null) {
					BoletoTitulo b = UtilityArquivoCnab.buscarTituloNossoNumero(retornoBanrisul.getNrNossoNumero(), "041");
					if (b != null) {
						titulo = b.getTitulo();
					}
				}
			}
		}

		// If no title is found, configuracao stays null and every configurable amount below falls
		// to its else branch of 0.0.
		if (titulo != null) {
			configuracao = titulo.getConfiguracaoCnab();
		}

		retornoBanrisul.setTitulo(titulo);

		// Codigo Movimento Retorno
		String codMovRetorno = line.substring(108, 110).trim();

		// trim turns an all-blank code into an empty string, and that line is then marked as not
		// to be settled.
		if (codMovRetorno != null && !codMovRetorno.isEmpty()) {
			retornoBanrisul.setCodMovRetorno(codMovRetorno);
			retornoBanrisul.setDescMovRet(ConstantsRetornoBanrisul400.getInfoMovRetornoByCodigo(codMovRetorno));
			retornoBanrisul.setBaixarPeloMovRetorno(verificarSeTituloPodeSerBaixadoPeloCodMovRetornoRecebimento(codMovRetorno));
		} else {
			retornoBanrisul.setBaixarPeloMovRetorno(false);
		}

		if (configuracao != null) {
			if (configuracao.getValorTarifa().shortValue() == 1) {
				retornoBanrisul.setValorTarifaCobranca(0.0);
			} else {
				retornoBanrisul.setValorTarifaCobranca(0.0);
			}
		} else {
			retornoBanrisul.setValorTarifaCobranca(0.0);
		}

		// IOF is read from columns 189–199 (integer) and 200–201 (decimal) only when the
		// configuration flag equals 1.
		if (configuracao != null) {
			if (configuracao.getValorIof().shortValue() == 1) {
				String valorIofInteiro = line.substring(188, 199);
				String valorIofDecimal = line.substring(199, 201);
				Double valorIof = UtilityArquivoCnab.formatarNumero(valorIofInteiro, valorIofDecimal);

				retornoBanrisul.setValorIof(valorIof);
			} else {
				retornoBanrisul.setValorIof(0.0);
			}
		} else {
			retornoBanrisul.setValorIof(0.0);
		}

		if (configuracao != null) {
			if (configuracao.getValorOutrosCreditos().shortValue() == 1) {
				// Other credits are read from columns 280–290 (integer) and 291–292 (decimal).
				String valorOutrosCreditosInteira = line.substring(279, 290);
				String valorOutrosCreditosDecimal = line.substring(290, 292);
				Double valorOutrosCreditos = UtilityArquivoCnab.formatarNumero(valorOutrosCreditosInteira, valorOutrosCreditosDecimal);

				retornoBanrisul.setValorOutrosCreditos(valorOutrosCreditos);
			} else {
				retornoBanrisul.setValorOutrosCreditos(0.0);
			}
		} else {
			retornoBanrisul.setValorOutrosCreditos(0.0);
		}

		if (configuracao != null) {

			if (configuracao.getValorAbatimento().shortValue() == 1) {
				// Rebate is read from columns 228–238 (integer) and 239–240 (decimal).
				String valorAbatimentoInteiro = line.substring(227, 238);
				String valorAbatimentoDecimal = line.substring(238, 240);
				Double valorAbatimento = UtilityArquivoCnab.formatarNumero(valorAbatimentoInteiro, valorAbatimentoDecimal);
				retornoBanrisul.setValorAbatimento(valorAbatimento);
			} else {
				retornoBanrisul.setValorAbatimento(0.0);
			}

		} else {
			retornoBanrisul.setValorAbatimento(0.0);
		}

		if (configuracao != null) {
			if (configuracao.getValorDespesaBancaria().shortValue() == 1) {
				retornoBanrisul.setValorDespesasBancarias(0.0);
			} else {
				retornoBanrisul.setValorDespesasBancarias(0.0);
			}
		} else {
			retornoBanrisul.setValorDespesasBancarias(0.0);
		}

		if (configuracao != null) {
			if (configuracao.getValorJuros().shortValue() == 1) {
				// Interest is read from columns 267–277 (integer) and 278–279 (decimal).
				String valorJurosInteiro = line.substring(266, 277);
				String valorJurosDecimal = line.substring(277, 279);
				Double valorJuros = UtilityArquivoCnab.formatarNumero(valorJurosInteiro, valorJurosDecimal);

				retornoBanrisul.setValorJuros(valorJuros);
			} else {
				retornoBanrisul.setValorJuros(0.0);
			}
		} else {
			retornoBanrisul.setValorJuros(0.0);
		}

		if (configuracao != null) {
			if (configuracao.getValorDesconto().shortValue() == 1) {
				// Discount is read from columns 241–251 (integer) and 252–253 (decimal).
				String valorDescontoInteiro = line.substring(240, 251);
				String valorDescontoDecimal = line.substring(251, 253);
				Double valorDesconto = UtilityArquivoCnab.formatarNumero(valorDescontoInteiro, valorDescontoDecimal);

				retornoBanrisul.setValorDesconto(valorDesconto);
			} else {
				retornoBanrisul.setValorDesconto(0.0);
			}
		} else {
			retornoBanrisul.setValorDesconto(0.0);
		}

		// The settled amount (columns 254–266) does not depend on the configuration and is read
		// even when no title was found.
		String valorBaixaInteiro = line.substring(253, 264);
		String valorBaixaDecimal = line.substring(264, 266);
		Double valorBaixa = UtilityArquivoCnab.formatarNumero(valorBaixaInteiro, valorBaixaDecimal);

		retornoBanrisul.setValorBaixa(valorBaixa);

		if (configuracao != null) {
			if (configuracao.getValorMulta().shortValue() == 1) {
				Double valorMulta = 0.0;
				retornoBanrisul.setValorMulta(valorMulta);
			} else {
				retornoBanrisul.setValorMulta(0.0);
			}
		} else {
			retornoBanrisul.setValorMulta(0.0);
		}

		// The face value comes from columns 153–163 (integer) and 164–165 (decimal).
		String valorTituloInteiro = line.substring(152, 163);
		String valorTituloDecimal = line.substring(163, 165);
		Double valorTitulo = UtilityArquivoCnab.formatarNumero(valorTituloInteiro, valorTituloDecimal);

		retornoBanrisul.setValorTitulo(valorTitulo);
	}

	@Override
	public List<RetornoRecebimentoCnab> getList() {
		return retornoBanrisulRecebimento400CNAB;
	}

	/**
	 * For example, "06" returns true and "02" returns false. A null argument would throw
	 * NullPointerException in the String switch, but readFile passes only non-empty codes.
	 */
	public Boolean verificarSeTituloPodeSerBaixadoPeloCodMovRetornoRecebimento(String codMovRetorno) {
		switch (codMovRetorno) {
		case LIQUIDACAO_NORMAL:
			return true;
		case LIQUIDACAO_PARCIAL:
			return true;
		case LIQUIDACAO_SALDO:
			return true;
		case PAGAMENTO_CARTORIO:
			return true;

		default:
			return false;
		}
	}

}

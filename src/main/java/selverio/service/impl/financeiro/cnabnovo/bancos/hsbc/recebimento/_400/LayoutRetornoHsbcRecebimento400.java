/*
 * Reads an HSBC 400-position CNAB return file and turns each detail record into a
 * RetornoRecebimentoCnab linked to its Titulo. The caller runs createBufferedReader, then
 * resetVariables, then isBankValid, then readFile, and finally collects the results with getList.
 * The buffer is shared: isBankValid consumes the first line, so readFile begins at the line after
 * it. Each record's amounts are cut from fixed columns, and most of them are filled only when the
 * title's ConfiguracaoCnab enables them.
 */
package selverio.service.impl.financeiro.cnabnovo.bancos.hsbc.recebimento._400;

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

public class LayoutRetornoHsbcRecebimento400 implements
		RetornoRecebimentoCnabInterface {
	private final Logger logger = Logger
			.getLogger(LayoutRetornoHsbcRecebimento400.class);
	/**
	 * Opened by createBufferedReader and read forward by isBankValid and then readFile, so those
	 * calls depend on each other's position in the file.
	 */
	private BufferedReader buffer;
	/**
	 * Stays null until resetVariables runs, and readFile adds to it without a check, so
	 * resetVariables must run before readFile.
	 */
	private List<RetornoRecebimentoCnab> retornoHsbcRecebimento400CNAB;
	private File arquivo;

	/**
	 * These eight movement codes are the only ones for which
	 * verificarSeTituloPodeSerBaixadoPeloCodMovRetornoRecebimento returns true.
	 */
	private final String LIQUIDACAO_NORMAL_DINHEIRO = "06";
	private final String LIQUIDACAO_POR_CONTA_DINHEIRO = "07";
	private final String LIQUIDACAO_POR_CONTA_CHEQUE = "33";
	private final String LIQUIDACAO_CARTORIO_DINHEIRO = "15";
	private final String LIQUIDACAO_CARTORIO_CHEQUE = "32";
	private final String LIQUIDACAO_NORMAL_CHEQUE = "31";
	private final String LIQUIDACAO_TITULO_NAO_REGISTRADO_DINHEIRO = "38";
	private final String LIQUIDACAO_TITULO_NAO_REGISTRADO_CHEQUE = "39";

	@Override
	public void createBufferedReader(File file) throws IOException {
		arquivo = file;
		// FileReader decodes the file with the platform default charset.
		FileReader fileReader = new FileReader(arquivo);
		buffer = new BufferedReader(fileReader);
	}

	@Override
	public void resetVariables() {
		retornoHsbcRecebimento400CNAB = new ArrayList<RetornoRecebimentoCnab>();
	}

	@Override
	public Boolean isBankValid(InstituicaoValores instValor)
			throws IOException {

		String nrBanco = "";
		String line;

		// Only the first line is read here; if the file is empty, readLine returns null and the
		// substring call below throws a NullPointerException.
		line = buffer.readLine();

		// A header record starts with "0" and is checked for the remessa flag; a first line of
		// another type skips that check but still goes through the bank-code comparison.
		if (line.substring(0, 1).equals("0")) {
			analyzeHeader(line);
		}

		// Zero-based columns 76 to 78 hold the bank code, compared as text, so a file carrying
		// "399" passes only if getNrBanco returns exactly "399".
		nrBanco = line.substring(76, 79);

		return nrBanco.equals(instValor.getNrBanco());
	}

	private void analyzeHeader(String line) throws IOException {

		// A "1" in the second column marks a remessa file; throwing IOException stops the import
		// before any detail line is read.
		if (line.substring(1, 2).equals("1"))
			throw new IOException(
					"O arquivo selecionado não é de Retorno e sim uma Remessa. Selecione um arquivo de Retorno. Operação cancelada!");

	}

	@Override
	public void readFile(OpcoesFinanceiras opcoesFinanceiras)
			throws IOException, ExceptionCnab {

		try {

			// Every remaining line is consumed, but only those starting with "1" become entries,
			// so header and trailer records are skipped.
			while (buffer.ready()) {
				String line = buffer.readLine();

				if (line.substring(0, 1).equals("1")) {

					RetornoRecebimentoCnab retornoHsbc = new RetornoRecebimentoCnab();

					setRetornoHsbcDatail(retornoHsbc, line, opcoesFinanceiras);
					retornoHsbcRecebimento400CNAB.add(retornoHsbc);
				}

			}
		}

		catch (ExceptionService ex) {
			// A lookup failure is logged and stops reading; entries already added stay in the
			// list, and the caller receives an IOException wrapping the cause.
			logger.error(ex.getClass(), ex);
			throw new IOException(ex.getMessage(), ex);
		}
	}

	private void setRetornoHsbcDatail(final RetornoRecebimentoCnab retornoHsbc,
			final String line, final OpcoesFinanceiras opcoesFinanceiras)
			throws ExceptionService {
		// Fixed zero-based columns: 116 to 125 title number, 126 to 136 nosso numero, 146 to 151
		// due date. substring never yields null, so the null checks below always pass.
		retornoHsbc.setNrTitulo(line.substring(116, 126));
		retornoHsbc.setNrNossoNumero(line.substring(126, 137));
		retornoHsbc.setDataVencimentoString(line.substring(146, 152));

		Titulo titulo = null;
		ConfiguracaoCnab configuracao = null;

		// When the type is 1, the lookup uses only the nosso numero under bank "399". Otherwise it
		// tries the title number first and falls back to the nosso numero.
		if (opcoesFinanceiras.getTipoNumeroTitulo().equals((short) 1)) {

			if (retornoHsbc.getNrNossoNumero() != null) {
				BoletoTitulo b = UtilityArquivoCnab.buscarTituloNossoNumero(
						retornoHsbc.getNrNossoNumero(), "399");

				if (b != null) titulo = b.getTitulo();
			}
		} else {
			titulo = UtilityArquivoCnab.buscarTituloCobranca(retornoHsbc
					.getNrTitulo());

			if (titulo == null && retornoHsbc.getNrNossoNumero() != null) {
				BoletoTitulo b = UtilityArquivoCnab.buscarTituloNossoNumero(
						retornoHsbc.getNrNossoNumero(), "399");

				if (b != null) titulo = b.getTitulo();
			}

		}

		// If no Titulo is found, configuracao stays null and every optional amount below is set to
		// 0.0.
		if (titulo != null) configuracao = titulo.getConfiguracaoCnab();

		retornoHsbc.setTitulo(titulo);

		// Columns 108 and 109 hold the movement code; trimming turns a blank code into "", which
		// takes the else branch with no description.
		String codMovRetorno = line.substring(108, 110).trim();
		if (codMovRetorno != null && !codMovRetorno.isEmpty()) {
			retornoHsbc.setCodMovRetorno(codMovRetorno);
			retornoHsbc.setDescMovRet(ConstantsRetornoHsbc400
					.getInfoMovRetornoByCodigo(codMovRetorno));
			retornoHsbc
					.setBaixarPeloMovRetorno(verificarSeTituloPodeSerBaixadoPeloCodMovRetornoRecebimento(codMovRetorno));
		} else {
			retornoHsbc.setBaixarPeloMovRetorno(Boolean.FALSE);
		}

		// Tarifa de Cobrança
		if (configuracao != null
				&& configuracao.getValorTarifa().shortValue() == 1) {
			String valorTarifaInteiro = line.substring(175, 186);
			String valorTarifaDecimal = line.substring(186, 188);
			Double valorTarifa = UtilityArquivoCnab.formatarNumero(
					valorTarifaInteiro, valorTarifaDecimal);

			retornoHsbc.setValorTarifaCobranca(valorTarifa);
		} else {
			retornoHsbc.setValorTarifaCobranca(0.0);
		}

		// IOF
		if (configuracao != null
				&& configuracao.getValorIof().shortValue() == 1) {
			retornoHsbc.setValorIof(0.0);
		} else {
			retornoHsbc.setValorIof(0.0);
		}

		// Outros Créditos
		if (configuracao != null
				&& configuracao.getValorOutrosCreditos().shortValue() == 1) {
			retornoHsbc.setValorOutrosCreditos(0.0);
		} else {
			retornoHsbc.setValorOutrosCreditos(0.0);
		}
		// Valor Abatimento
		if (configuracao != null
				&& configuracao.getValorAbatimento().shortValue() == 1) {
			// The rebate comes from columns 227 to 237 (integer part) and 238 to 239 (decimals).
			String valorAbatimentoInteiro = line.substring(227, 238);
			String valorAbatimentoDecimal = line.substring(238, 240);
			Double valorAbatimento = UtilityArquivoCnab.formatarNumero(
					valorAbatimentoInteiro, valorAbatimentoDecimal);

			retornoHsbc.setValorAbatimento(valorAbatimento);
		} else {
			retornoHsbc.setValorAbatimento(0.0);
		}
		// Valor Despesas Bancárias
		if (configuracao != null
				&& configuracao.getValorDespesaBancaria().shortValue() == 1) {
			retornoHsbc.setValorDespesasBancarias(0.0);
		} else {
			retornoHsbc.setValorDespesasBancarias(0.0);
		}
		// Valor Juros
		if (configuracao != null
				&& configuracao.getValorJuros().shortValue() == 1) {
			// The interest comes from columns 266 to 278, so a line shorter than 279 characters
			// throws StringIndexOutOfBoundsException when this flag is on.
			String valorJurosInteiro = line.substring(266, 277);
			String valorJurosDecimal = line.substring(277, 279);
			Double valorJuros = UtilityArquivoCnab.formatarNumero(
					valorJurosInteiro, valorJurosDecimal);

			retornoHsbc.setValorJuros(valorJuros);
		} else {
			retornoHsbc.setValorJuros(0.0);
		}
		// Valor Desconto
		if (configuracao != null
				&& configuracao.getValorDesconto().shortValue() == 1) {
			String valorDescontoInteiro = line.substring(240, 251);
			String valorDescontoDecimal = line.substring(251, 253);
			Double valorDesconto = UtilityArquivoCnab.formatarNumero(
					valorDescontoInteiro, valorDescontoDecimal);
			retornoHsbc.setValorDesconto(valorDesconto);
		} else {
			retornoHsbc.setValorDesconto(0.0);
		}
		// Valor Baixa
		String valorBaixaInteiro = line.substring(253, 264);
		String valorBaixaDecimal = line.substring(264, 266);
		Double valorBaixa = UtilityArquivoCnab.formatarNumero(valorBaixaInteiro,
				valorBaixaDecimal);

		retornoHsbc.setValorBaixa(valorBaixa);

		// Valor Multa
		if (configuracao != null
				&& configuracao.getValorMulta().shortValue() == 1) {
			retornoHsbc.setValorMulta(0.0);
		} else {
			retornoHsbc.setValorMulta(0.0);
		}

		// The face value is read from columns 152 to 164 for every record.
		String valorTituloInteiro = line.substring(152, 163);
		String valorTituloDecimal = line.substring(163, 165);
		Double valorTitulo = UtilityArquivoCnab.formatarNumero(valorTituloInteiro,
				valorTituloDecimal);

		retornoHsbc.setValorTitulo(valorTitulo);
	}

	@Override
	public List<RetornoRecebimentoCnab> getList() {
		// Returns the field itself rather than a copy, so a later resetVariables call swaps in a
		// new list without clearing this one.
		return retornoHsbcRecebimento400CNAB;
	}

	public Boolean verificarSeTituloPodeSerBaixadoPeloCodMovRetornoRecebimento(
			final String codMovRetorno) {

		// For example, "06" returns true and "02" returns false; a null argument throws a
		// NullPointerException, which setRetornoHsbcDatail avoids by passing only non-empty codes.
		switch (codMovRetorno) {
		case LIQUIDACAO_NORMAL_DINHEIRO:
			return true;

		case LIQUIDACAO_NORMAL_CHEQUE:
			return true;

		case LIQUIDACAO_CARTORIO_DINHEIRO:
			return true;

		case LIQUIDACAO_CARTORIO_CHEQUE:
			return true;

		case LIQUIDACAO_POR_CONTA_DINHEIRO:
			return true;

		case LIQUIDACAO_POR_CONTA_CHEQUE:
			return true;

		case LIQUIDACAO_TITULO_NAO_REGISTRADO_DINHEIRO:
			return true;

		case LIQUIDACAO_TITULO_NAO_REGISTRADO_CHEQUE:
			return true;

		default:
			return false;
		}
	}
}

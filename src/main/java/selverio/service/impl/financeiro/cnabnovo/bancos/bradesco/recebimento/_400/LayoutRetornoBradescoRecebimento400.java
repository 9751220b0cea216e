/*
 * Reads a fixed-width 400-column collection return file line by line and turns each detail line
 * into a RetornoRecebimentoCnab entry, linked where possible to a stored title. Calls must come in
 * this order: createBufferedReader opens the file, resetVariables creates the result list,
 * isBankValid consumes the header line, readFile parses every remaining line and closes the
 * reader, and getList hands out the filled list. The reader and the list are instance state shared
 * by these calls, so one instance handles one file at a time. Each detail line's fields are cut
 * out of fixed zero-based substring positions.
 */
package selverio.service.impl.financeiro.cnabnovo.bancos.bradesco.recebimento._400;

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

public class LayoutRetornoBradescoRecebimento400 implements RetornoRecebimentoCnabInterface {

	private final Logger logger = Logger.getLogger(LayoutRetornoBradescoRecebimento400.class);
	private BufferedReader buffer;
	/**
	 * Created by resetVariables and filled by readFile; getList returns this same instance, not a
	 * copy, so it must exist before readFile runs.
	 */
	private List<RetornoRecebimentoCnab> retornoBradescoRecebimento400CNAB;
	private File arquivo;

	/**
	 * Movement codes that mean the title was paid;
	 * verificarSeTituloPodeSerBaixadoPeloCodMovRetornoRecebimento answers TRUE only for these
	 * three.
	 */
	private final String LIQUIDACAO_NORMAL = "06";
	private final String LIQUIDACAO_CARTORIO = "15";
	private final String LIQUIDACAO_APOS_BAIXA_OU_LIQUIDACAO_TITULO_NAO_REGISTRADO = "17";

	@Override
	public void createBufferedReader(File file) throws IOException {
		// The reader opened here stays open until the finally block in readFile closes it, so a
		// new call is needed for every file.
		arquivo = file;
		FileReader fileReader = new FileReader(arquivo);
		buffer = new BufferedReader(fileReader);
	}

	@Override
	public void resetVariables() {
		this.retornoBradescoRecebimento400CNAB = new ArrayList<RetornoRecebimentoCnab>();
	}

	@Override
	public Boolean isBankValid(InstituicaoValores instValor) throws IOException {
		// Reading the first line here means readFile starts at the second line, so the header
		// never reaches the detail parser.
		String line = buffer.readLine();
		if (line.substring(0, 1).equals("0")) {
			analyzeHeader(line);
		}
		// Zero-based 76 to 79 is columns 77 to 79 of the header; it is compared as text with the
		// configured bank number and is read even when the line does not start with "0".
		String nrBanco = line.substring(76, 79);
		return nrBanco.equals(instValor.getNrBanco());
	}
	
	private void analyzeHeader(String line) throws IOException {
		// A "1" in the second column marks a remittance file, and the IOException stops the import
		// before any detail is read.
		if (line.substring(1, 2).equals("1")) {
			throw new IOException("O arquivo selecionado não é de Retorno e sim uma Remessa. Selecione um arquivo de Retorno. Operação cancelada!");
		}
	}	

	@Override
	public void readFile(OpcoesFinanceiras opcoesFinanceiras) throws IOException, ExceptionCnab {
		try {
			// Only lines whose first character is "1" become entries; lines with any other record
			// type, such as a trailer, are skipped.
			while (buffer.ready()) {
				String line = buffer.readLine();

				if (line.substring(0, 1).equals("1")) {
					RetornoRecebimentoCnab retornoBradesco = new RetornoRecebimentoCnab();
					setRetornoBradescoDatail(retornoBradesco, line, opcoesFinanceiras);
					retornoBradescoRecebimento400CNAB.add(retornoBradesco);
				}

			}
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			throw new IOException(ex.getMessage(), ex);
		} finally {
			buffer.close();
		}
	}

	/**
	 * Fills one entry from a detail line, first locating the title and its CNAB configuration,
	 * then copying codes and amounts that depend on that configuration.
	 */
	private void setRetornoBradescoDatail(RetornoRecebimentoCnab retornoBradesco, String line, OpcoesFinanceiras opcoesFinanceiras) throws ExceptionService {

		// Positions are zero-based and end-exclusive: substring(116, 126) is columns 117 to 126,
		// ten characters.
		retornoBradesco.setNrTitulo(line.substring(116, 126));
		retornoBradesco.setNrNossoNumero(line.substring(70, 81));
		retornoBradesco.setDataVencimentoString(line.substring(146, 152));

		Titulo titulo = null;
		ConfiguracaoCnab configuracao = null;

		// With tipoNumeroTitulo 1 the title is searched only by nosso número under bank code
		// "237"; otherwise the title number is tried first and nosso número is the fallback.
		if (opcoesFinanceiras.getTipoNumeroTitulo().equals((short) 1)) {

			if (retornoBradesco.getNrNossoNumero() != null) {
				BoletoTitulo b = UtilityArquivoCnab.buscarTituloNossoNumero(retornoBradesco.getNrNossoNumero(), "237");
				if (b != null) {
					titulo = b.getTitulo();
				}
			}

		} else {
			titulo = UtilityArquivoCnab.buscarTituloCobranca(retornoBradesco.getNrTitulo());

			if (titulo == null && retornoBradesco.getNrNossoNumero() != null) {
				BoletoTitulo b = UtilityArquivoCnab.buscarTituloNossoNumero(retornoBradesco.getNrNossoNumero(), "237");
				if (b != null) {
					titulo = b.getTitulo();
				}
			}
		}

		// When no title is found the configuration stays null, which sets every optional amount
		// below to 0.
		if (titulo != null) {
			configuracao = titulo.getConfiguracaoCnab();
		}

		retornoBradesco.setTitulo(titulo);

		// Columns 109 and 110 hold the movement code; after trim a blank value means the entry is
		// not marked for settlement.
		String codMovRetorno = line.substring(108, 110).trim();

		if ((codMovRetorno != null) && (!codMovRetorno.isEmpty())) {
			retornoBradesco.setCodMovRetorno(codMovRetorno);
			retornoBradesco.setDescMovRet(ConstantsRetornoBradesco400.getInfoMovRetornoByCodigo(codMovRetorno));
			retornoBradesco
					.setBaixarPeloMovRetorno(verificarSeTituloPodeSerBaixadoPeloCodMovRetornoRecebimento(codMovRetorno));
		} else {
			retornoBradesco.setBaixarPeloMovRetorno(Boolean.FALSE);
		}

		// Five two-character occurrence codes follow in columns 319 to 328; each message is looked
		// up with the movement code as well, which may be empty here.
		String codOcorrencia1 = line.substring(318, 320).trim();
		if ((codOcorrencia1 != null) && (!codOcorrencia1.isEmpty())) {
			retornoBradesco.setCodOcorrencia1(codOcorrencia1);
			retornoBradesco.setMsgOcorrencia1(ConstantsRetornoBradesco400.getInfoMotivoOcorrenciaByCodigo(codMovRetorno, codOcorrencia1));
		}

		String codOcorrencia2 = line.substring(320, 322).trim();
		if ((codOcorrencia2 != null) && (!codOcorrencia2.isEmpty())) {
			retornoBradesco.setCodOcorrencia2(codOcorrencia2);
			retornoBradesco.setMsgOcorrencia2(ConstantsRetornoBradesco400.getInfoMotivoOcorrenciaByCodigo(codMovRetorno, codOcorrencia2));
		}

		String codOcorrencia3 = line.substring(322, 324).trim();
		if ((codOcorrencia3 != null) && (!codOcorrencia3.isEmpty())) {
			retornoBradesco.setCodOcorrencia3(codOcorrencia3);
			retornoBradesco.setMsgOcorrencia3(ConstantsRetornoBradesco400.getInfoMotivoOcorrenciaByCodigo(codMovRetorno, codOcorrencia3));
		}

		String codOcorrencia4 = line.substring(324, 326).trim();
		if ((codOcorrencia4 != null) && (!codOcorrencia4.isEmpty())) {
			retornoBradesco.setCodOcorrencia4(codOcorrencia4);
			retornoBradesco.setMsgOcorrencia4(ConstantsRetornoBradesco400.getInfoMotivoOcorrenciaByCodigo(codMovRetorno, codOcorrencia4));
		}

		String codOcorrencia5 = line.substring(326, 328).trim();
		if ((codOcorrencia5 != null) && (!codOcorrencia5.isEmpty())) {
			retornoBradesco.setCodOcorrencia5(codOcorrencia5);
			retornoBradesco.setMsgOcorrencia5(ConstantsRetornoBradesco400.getInfoMotivoOcorrenciaByCodigo(codMovRetorno, codOcorrencia5));
		}

		// Each optional amount is read only when its configuration flag equals 1; its 13 columns
		// are split into 11 integer digits and 2 decimal digits, for example tarifa at columns 176
		// to 186 and 187 to 188.
		if ((configuracao != null) && (configuracao.getValorTarifa().shortValue() == 1)) {
			String valorTarifaInteiro = line.substring(175, 186);
			String valorTarifaDecimal = line.substring(186, 188);
			Double valorTarifa = UtilityArquivoCnab.formatarNumero(valorTarifaInteiro, valorTarifaDecimal);
			retornoBradesco.setValorTarifaCobranca(valorTarifa);
		} else {
			retornoBradesco.setValorTarifaCobranca(0D);
		}

		if ((configuracao != null) && (configuracao.getValorIof().shortValue() == 1)) {
			String valorIofInteiro = line.substring(214, 225);
			String valorIofDecimal = line.substring(225, 227);
			Double valorIof = UtilityArquivoCnab.formatarNumero(valorIofInteiro, valorIofDecimal);
			retornoBradesco.setValorIof(valorIof);
		} else {
			retornoBradesco.setValorIof(0D);
		}

		if ((configuracao != null) && (configuracao.getValorOutrosCreditos().shortValue() == 1)) {
			String valorOutrosCreditosInteira = line.substring(279, 290);
			String valorOutrosCreditosDecimal = line.substring(290, 292);
			Double valorOutrosCreditos = UtilityArquivoCnab.formatarNumero(valorOutrosCreditosInteira, valorOutrosCreditosDecimal);
			retornoBradesco.setValorOutrosCreditos(valorOutrosCreditos);
		} else {
			retornoBradesco.setValorOutrosCreditos(0D);
		}

		if ((configuracao != null) && (configuracao.getValorAbatimento().shortValue() == 1)) {
			String valorAbatimentoInteiro = line.substring(227, 238);
			String valorAbatimentoDecimal = line.substring(238, 240);
			Double valorAbatimento = UtilityArquivoCnab.formatarNumero(valorAbatimentoInteiro, valorAbatimentoDecimal);
			retornoBradesco.setValorAbatimento(valorAbatimento);
		} else {
			retornoBradesco.setValorAbatimento(0D);
		}

		if ((configuracao != null) && (configuracao.getValorDespesaBancaria().shortValue() == 1)) {
			String valorOutrasDespesasInteiro = line.substring(188, 199);
			String valorOutrasDespesasDecimal = line.substring(199, 201);
			Double valorOutrasDespesas = UtilityArquivoCnab.formatarNumero(valorOutrasDespesasInteiro, valorOutrasDespesasDecimal);
			retornoBradesco.setValorDespesasBancarias(valorOutrasDespesas);
		} else {
			retornoBradesco.setValorDespesasBancarias(0D);
		}

		if ((configuracao != null) && (configuracao.getValorJuros().shortValue() == 1)) {
			String valorJurosInteiro = line.substring(266, 277);
			String valorJurosDecimal = line.substring(277, 279);
			Double valorJuros = UtilityArquivoCnab.formatarNumero(valorJurosInteiro, valorJurosDecimal);
			retornoBradesco.setValorJuros(valorJuros);
		} else {
			retornoBradesco.setValorJuros(0D);
		}

		if ((configuracao != null) && (configuracao.getValorDesconto().shortValue() == 1)) {
			String valorDescontoInteiro = line.substring(240, 251);
			String valorDescontoDecimal = line.substring(251, 253);
			Double valorDesconto = UtilityArquivoCnab.formatarNumero(valorDescontoInteiro, valorDescontoDecimal);
			retornoBradesco.setValorDesconto(valorDesconto);
		} else {
			retornoBradesco.setValorDesconto(0D);
		}

		// The settled amount and the title amount are always read, whatever the configuration
		// says.
		String valorBaixaInteiro = line.substring(253, 264);
		String valorBaixaDecimal = line.substring(264, 266);
		Double valorBaixa = UtilityArquivoCnab.formatarNumero(valorBaixaInteiro, valorBaixaDecimal);
		retornoBradesco.setValorBaixa(valorBaixa);

		String valorTituloInteiro = line.substring(152, 163);
		String valorTituloDecimal = line.substring(163, 165);
		Double valorTitulo = UtilityArquivoCnab.formatarNumero(valorTituloInteiro, valorTituloDecimal);
		retornoBradesco.setValorTitulo(valorTitulo);

		if ((configuracao != null) && (configuracao.getValorMulta().shortValue() == 1)) {
			// Valor de multa sempre zerado neste layout
			retornoBradesco.setValorMulta(0D);
		} else {
			retornoBradesco.setValorMulta(0D);
		}

	}

	@Override
	public List<RetornoRecebimentoCnab> getList() {
		return this.retornoBradescoRecebimento400CNAB;
	}

	/**
	 * Public so the rule can be reused; in this class it is called only with a non-empty trimmed
	 * code, and any code other than the three constants gives FALSE.
	 */
	public Boolean verificarSeTituloPodeSerBaixadoPeloCodMovRetornoRecebimento(String codMovRetorno) {

		switch (codMovRetorno) {
		case LIQUIDACAO_NORMAL:
			return Boolean.TRUE;
		case LIQUIDACAO_CARTORIO:
			return Boolean.TRUE;
		case LIQUIDACAO_APOS_BAIXA_OU_LIQUIDACAO_TITULO_NAO_REGISTRADO:
			return Boolean.TRUE;
		default:
			return Boolean.FALSE;
		}
	}

}

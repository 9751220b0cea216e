/*
 * Reads a fixed-width bank return file line by line and turns each detail record into a
 * RetornoRecebimentoCnab that is matched to a stored Titulo. Callers open the file with
 * createBufferedReader, check the first line with isBankValid, create the empty result list with
 * resetVariables, then call readFile and take the records from getList. The reader and the result
 * list are shared instance state, so this call order matters. Each detail's movement code decides
 * which occurrence fields are read and whether the title may be settled.
 */
package selverio.service.impl.financeiro.cnabnovo.bancos.itau.recebimento._400;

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

public class LayoutRetornoItauRecebimento400 implements RetornoRecebimentoCnabInterface {

	private final Logger logger = Logger.getLogger(LayoutRetornoItauRecebimento400.class);

	private BufferedReader buffer;
	private List<RetornoRecebimentoCnab> retornoItauRecebimento400CNAB;
	private File arquivo;

	/**
	 * Movement codes, read from zero-based columns 108 to 110 of a detail, that choose which
	 * occurrence fields are parsed; the three liquidation codes are the only ones that allow
	 * settling the title.
	 */
	private final String LIQUIDACAO_NORMAL = "06";
	private final String LIQUIDACAO_PARCIAL_COBRANCA_INTELIGENTE = "07";
	private final String LIQUIDACAO_CARTORIO = "08";
	private final String INSTRUCAO_PROTESTO_REIJEITADA = "24";
	private final String ALEGACOES_SACADO = "25";
	private final String INSTRUCOES_CANCELADAS = "57";
	
	/**
	 * Opens a reader over the file with the platform default charset; the reader stays open as
	 * shared state for isBankValid and readFile.
	 */
	public void createBufferedReader(File file) throws IOException {
		
		arquivo = file;
		
		FileReader fileReader = new FileReader(arquivo);
		this.buffer = new BufferedReader(fileReader);
	}

	/**
	 * Must run before readFile, which appends to this list; calling it again discards the records
	 * of an earlier file.
	 */
	public void resetVariables() {
		this.retornoItauRecebimento400CNAB = new ArrayList<RetornoRecebimentoCnab>();
	}
	
	/**
	 * Consumes the first line of the reader, so it must be called once, before readFile. If that
	 * line is a header (type '0'), it is checked for being a return rather than a remittance. The
	 * bank number is then taken from columns 76 to 78 and compared as a string with the
	 * institution's number, whatever the record type.
	 */
	public Boolean isBankValid(InstituicaoValores instValor) throws IOException {
		
		String line = this.buffer.readLine();
		
		if(line.substring(0,1).equals("0"))
			analyzeHeader(line);
		
		String nrBanco = line.substring (76, 79);
		return nrBanco.equals(instValor.getNrBanco());
	}

	/**
	 * A '1' in the second column marks a remittance file; throwing here stops isBankValid before
	 * the bank comparison.
	 */
	private void analyzeHeader(String line) throws IOException {
		
		if(line.substring(1,2).equals("1"))
			throw new IOException("O arquivo selecionado não é de Retorno e sim uma Remessa. Selecione um arquivo de Retorno. Operação cancelada!");
	}
	
	public void readFile(OpcoesFinanceiras opcoesFinanceiras) throws IOException, ExceptionCnab {
		
		try {
			// Reads while ready() reports available input. Only lines of type '1' are details;
			// lines of any other type are ignored.
			while (buffer.ready()) {
			
				String line = buffer.readLine();
				
				if (line.substring(0, 1).equals("1")) {
					RetornoRecebimentoCnab retornoItau = new RetornoRecebimentoCnab();
					setRetornoItauDatail(retornoItau, line, opcoesFinanceiras);
					this.retornoItauRecebimento400CNAB.add(retornoItau);
				}
			}
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			throw new IOException(ex.getMessage(), ex);
		}
	}

	/**
	 * Fills one detail: it finds the title, interprets the movement code and its occurrence codes,
	 * then reads the amounts. Offsets are zero-based and end-exclusive, so substring(116, 126) is
	 * the ten characters in positions 117 to 126 of the layout.
	 */
	private void setRetornoItauDatail(RetornoRecebimentoCnab retornoItau, String line, OpcoesFinanceiras opcoesFinanceiras) throws ExceptionService {

		retornoItau.setNrTitulo(line.substring(116, 126));
		retornoItau.setNrNossoNumero(line.substring(126, 134));
		retornoItau.setDataVencimentoString(line.substring (146, 152));
		
		Titulo titulo = null;
		ConfiguracaoCnab configuracao = null;
		
		// With the title-number option equal to 1, the title is found only by its bank reference
		// number. Otherwise the title number is tried first and the bank reference is the
		// fallback. When nothing matches, the title stays null, which leaves every optional amount
		// below at 0.0.
		if (opcoesFinanceiras.getTipoNumeroTitulo().equals((short) 1)) {
			if (retornoItau.getNrNossoNumero() != null) {
				BoletoTitulo b = UtilityArquivoCnab.buscarTituloNossoNumero(retornoItau.getNrNossoNumero(), "341");
				if (b != null)
					titulo = b.getTitulo();
			}
		} else {
			titulo = UtilityArquivoCnab.buscarTituloCobranca(retornoItau.getNrTitulo());
			
			if ((titulo == null) && (retornoItau.getNrNossoNumero() != null)) {
				BoletoTitulo b = UtilityArquivoCnab.buscarTituloNossoNumero(retornoItau.getNrNossoNumero(), "341");
				if (b != null)
					titulo = b.getTitulo();
			}
		}
		
		retornoItau.setTitulo(titulo);
		
		if (titulo!=null)
			configuracao = titulo.getConfiguracaoCnab();
	
		// Trimmed, so a blank two-character field becomes empty. The record is then marked as not
		// to be settled by movement code, and no code or description is stored.
		String codMovRetorno = line.substring (108, 110).trim();
		
		if (codMovRetorno == null || codMovRetorno.isEmpty()) {
			retornoItau.setBaixarPeloMovRetorno(Boolean.FALSE);
		} else {
			retornoItau.setCodMovRetorno(codMovRetorno);
			retornoItau.setDescMovRet(ConstantsRetornoItau400.getInfoMovRetornoByCodigo(codMovRetorno));
			retornoItau.setBaixarPeloMovRetorno(verificarSeTituloPodeSerBaixadoPeloCodMovRetornoRecebimento(codMovRetorno));
		}
		// Liquidation movements carry one occurrence code at 392 to 394.
		// INSTRUCAO_PROTESTO_REIJEITADA, ALEGACOES_SACADO and INSTRUCOES_CANCELADAS carry a
		// four-character code with a date and a value. Every other movement carries up to four
		// two-character reason codes.
		if ((codMovRetorno.equals(LIQUIDACAO_NORMAL)) || 
			(codMovRetorno.equals(LIQUIDACAO_PARCIAL_COBRANCA_INTELIGENTE)) || 
			(codMovRetorno.equals(LIQUIDACAO_CARTORIO))) {
				String codOcorrencia1 = line.substring (392, 394).trim();
				if ((codOcorrencia1 != null) && (!codOcorrencia1.isEmpty())) {
					retornoItau.setCodOcorrencia1(codOcorrencia1);
					retornoItau.setMsgOcorrencia1(ConstantsRetornoItau400.getInfoMovRetornoByCodigoLiquidacao(codOcorrencia1));
				}
		} else if ((codMovRetorno.equals(INSTRUCAO_PROTESTO_REIJEITADA)) || 
				   (codMovRetorno.equals(ALEGACOES_SACADO)) || 
				   (codMovRetorno.equals(INSTRUCOES_CANCELADAS))) {
			 	String codOcorrencia1 = line.substring (301, 305).trim();
			 	if ((codOcorrencia1 != null) && (!codOcorrencia1.isEmpty())) {
			 		String dataAlegacao = line.substring (305, 311);
			 		// The value is split into 11 integer digits (311 to 322) and 2 decimal digits
			 		// (322 to 324), the same 11-plus-2 pattern used for every amount on the line.
			 		String valorInteiro = line.substring (311, 322);
			 		String valorDecimal = line.substring (322, 324);
			 		Double valorAlegacao = UtilityArquivoCnab.formatarNumero(valorInteiro, valorDecimal);
			 		retornoItau.setCodOcorrencia1(codOcorrencia1);
			 		retornoItau.setMsgOcorrencia1(ConstantsRetornoItau400.getInfoMovRetornoByCodigoComValores(codMovRetorno, codOcorrencia1, dataAlegacao, valorAlegacao.toString()));
			 	}
		} else {			
			// The four reason codes are two characters each, covering 377 to 385. Each is stored
			// only when non-blank, so its message field stays unset otherwise.
			String codOcorrencia1 = line.substring (377, 379).trim();
			if ((codOcorrencia1 != null) && (!codOcorrencia1.isEmpty())) {
				retornoItau.setCodOcorrencia1(codOcorrencia1);
				retornoItau.setMsgOcorrencia1(ConstantsRetornoItau400.getInfoMotivoOcorrenciaByCodigo(codMovRetorno, codOcorrencia1));
			}
			String codOcorrencia2 = line.substring (379, 381).trim();
			if ((codOcorrencia2 != null) && (!codOcorrencia2.isEmpty())) {
				retornoItau.setCodOcorrencia2(codOcorrencia2);
				retornoItau.setMsgOcorrencia2(ConstantsRetornoItau400.getInfoMotivoOcorrenciaByCodigo(codMovRetorno, codOcorrencia2));
			}
			String codOcorrencia3 = line.substring (381, 383).trim();
			if ((codOcorrencia3 != null) && (!codOcorrencia3.isEmpty())) {
				retornoItau.setCodOcorrencia3(codOcorrencia3);
				retornoItau.setMsgOcorrencia3(ConstantsRetornoItau400.getInfoMotivoOcorrenciaByCodigo(codMovRetorno, codOcorrencia3));
			}
			String codOcorrencia4 = line.substring (383, 385).trim();
			if ((codOcorrencia4 != null) && (!codOcorrencia4.isEmpty())) {
				retornoItau.setCodOcorrencia4(codOcorrencia4);
				retornoItau.setMsgOcorrencia4(ConstantsRetornoItau400.getInfoMotivoOcorrenciaByCodigo(codMovRetorno, codOcorrencia4));
			}
		}
		
		// Each optional amount is read only when a title was found and its configuration flag is
		// 1. Any other flag value, or no configuration, records 0.0, so the field is never left
		// null.
		if ((configuracao != null) && (configuracao.getValorTarifa().shortValue()==1)) {
			String valorTarifaInteiro = line.substring (175, 186);
			String valorTarifaDecimal = line.substring (186, 188);
			Double valorTarifa = UtilityArquivoCnab.formatarNumero(valorTarifaInteiro, valorTarifaDecimal);
			retornoItau.setValorTarifaCobranca(valorTarifa);
		} else
			retornoItau.setValorTarifaCobranca(0.0);
		
		if ((configuracao != null) && (configuracao.getValorIof().shortValue()==1)) {
			String valorIofInteiro = line.substring (214, 225);
			String valorIofDecimal = line.substring (225, 227);
			Double valorIof = UtilityArquivoCnab.formatarNumero(valorIofInteiro, valorIofDecimal);
			retornoItau.setValorIof(valorIof);
		} else
			retornoItau.setValorIof(0.0);
		
		if ((configuracao != null) && (configuracao.getValorOutrosCreditos().shortValue()==1)) {
			String valorOutrosCreditosInteira = line.substring (279, 290);
			String valorOutrosCreditosDecimal = line.substring (290, 292);
			Double valorOutrosCreditos = UtilityArquivoCnab.formatarNumero(valorOutrosCreditosInteira, valorOutrosCreditosDecimal);
			retornoItau.setValorOutrosCreditos(valorOutrosCreditos);
		}
		else
			retornoItau.setValorOutrosCreditos(0.0);

		if ((configuracao != null) && (configuracao.getValorAbatimento().shortValue()==1)) {
			String valorAbatimentoInteiro = line.substring (227, 238);
			String valorAbatimentoDecimal = line.substring (238, 240);
			Double valorAbatimento = UtilityArquivoCnab.formatarNumero(valorAbatimentoInteiro, valorAbatimentoDecimal);
			retornoItau.setValorAbatimento(valorAbatimento);
		} else
			retornoItau.setValorAbatimento(0.0);
		
		if ((configuracao != null) && (configuracao.getValorDespesaBancaria().shortValue()==1)) {
			// The Itau record carries no other-expenses amount (positions 189 to 214 are blank, the
			// collection fee is read above), so bank expenses are zero whatever the option says.
			retornoItau.setValorDespesasBancarias(0.0);
		} else
			retornoItau.setValorDespesasBancarias(0.0);
		
		if ((configuracao != null) && (configuracao.getValorJuros().shortValue()==1)) {
			String valorJurosInteiro = line.substring (266, 277);
			String valorJurosDecimal = line.substring (277, 279);
			Double valorJuros = UtilityArquivoCnab.formatarNumero(valorJurosInteiro, valorJurosDecimal);
			retornoItau.setValorJuros(valorJuros);
		} else
			retornoItau.setValorJuros(0.0);

		if ((configuracao!=null) && (configuracao.getValorDesconto().shortValue()==1)) {
			String valorDescontoInteiro = line.substring (240, 251);
			String valorDescontoDecimal = line.substring (251, 253);
			Double valorDesconto = UtilityArquivoCnab.formatarNumero(valorDescontoInteiro, valorDescontoDecimal);
			retornoItau.setValorDesconto(valorDesconto);
		} else
			retornoItau.setValorDesconto(0.0);
		
		// The settled amount, and the face value below, are read for every detail regardless of
		// configuration.
		String valorBaixaInteiro = line.substring (253, 264);
		String valorBaixaDecimal = line.substring (264, 266);
		Double valorBaixa = UtilityArquivoCnab.formatarNumero(valorBaixaInteiro, valorBaixaDecimal);
		retornoItau.setValorBaixa(valorBaixa);
		
		if ((configuracao!=null) && (configuracao.getValorMulta().shortValue()==1)) {
			retornoItau.setValorMulta(0.0);
		} else 
			retornoItau.setValorMulta(0.0);
		
		// Face value at 152 to 165: 11 integer digits followed by 2 decimals.
		String valorTituloInteiro = line.substring (152, 163);
		String valorTituloDecimal = line.substring (163, 165);
		Double valorTitulo = UtilityArquivoCnab.formatarNumero(valorTituloInteiro, valorTituloDecimal);
		retornoItau.setValorTitulo(valorTitulo);
	}

	/**
	 * Returns the shared list itself, as filled by readFile; it is null until resetVariables has
	 * been called.
	 */
	public List<RetornoRecebimentoCnab> getList() {
		return this.retornoItauRecebimento400CNAB;
	}
	
	/**
	 * Only LIQUIDACAO_NORMAL, LIQUIDACAO_CARTORIO and LIQUIDACAO_PARCIAL_COBRANCA_INTELIGENTE
	 * allow the title to be settled; every other code, including unknown ones, returns false.
	 */
	public Boolean verificarSeTituloPodeSerBaixadoPeloCodMovRetornoRecebimento(String codMovRetorno) {
		switch (codMovRetorno)
		{
			case LIQUIDACAO_NORMAL: 
				return Boolean.TRUE;
			case LIQUIDACAO_CARTORIO:
				return Boolean.TRUE;
			case LIQUIDACAO_PARCIAL_COBRANCA_INTELIGENTE:
				return Boolean.TRUE;
			default:
				return Boolean.FALSE;
			}
	}
}

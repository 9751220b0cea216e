/*
 * Turns a 400-column bank return file into a list of RetornoRecebimentoCnab entries, one per
 * detail line. Callers use this order: createBufferedReader opens the file, resetVariables creates
 * the empty list, isBankValid consumes the first line and checks the bank number, and readFile
 * reads the remaining lines. getList then hands back the collected entries. The reader and the
 * list are instance fields shared across these calls, so readFile needs resetVariables to have run
 * first or adding to the list fails with a NullPointerException.
 */
package selverio.service.impl.financeiro.cnabnovo.bancos.santander.recebimento._400;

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

public class LayoutRetornoSantanderRecebimento400 implements RetornoRecebimentoCnabInterface {
	private final Logger logger = Logger.getLogger(LayoutRetornoSantanderRecebimento400.class);
	/**
	 * Shared cursor over the file: because isBankValid reads the first line, readFile starts at
	 * the line after it.
	 */
	private BufferedReader buffer;
	/**
	 * Replaced by resetVariables and returned as is by getList, so callers see this same list and
	 * not a copy.
	 */
	private List<RetornoRecebimentoCnab> retornoSantanderRecebimento400CNAB;
	private File arquivo;
	
	/**
	 * Return movement codes checked by
	 * verificarSeTituloPodeSerBaixadoPeloCodMovRetornoRecebimento; only these two mark an entry as
	 * one that can be settled.
	 */
	private final String LIQUIDACAO = "06";
	private final String LIQUIDACAO_APOS_BAIXA_OU_TITULO_NAO_REGISTRADO = "17";

	@Override
	public void createBufferedReader(File file) throws IOException {
		arquivo = file;
		// FileReader decodes with the platform default charset.
		FileReader fileReader = new FileReader(arquivo);
		buffer = new BufferedReader(fileReader);
	}

	@Override
	public void resetVariables() {
		retornoSantanderRecebimento400CNAB = new ArrayList<RetornoRecebimentoCnab>();
	}

	@Override
	public Boolean isBankValid(InstituicaoValores instValor) throws IOException {
		// An empty file makes line null, and the substring call below then throws a
		// NullPointerException.
		String line = buffer.readLine();
		
		// Verifica se o arquivo de retorno selecionado é realmente um arquivo de retorno.
		if (line.substring(0, 1).equals("0")) {
			// The remessa check only runs when the first line is a header starting with "0"; any
			// other first line skips it but is still compared by bank number.
			analyzeHeader(line);
		}
		// Zero-based substring, so this is the three characters at 1-based positions 77 to 79; a
		// line shorter than 79 characters throws StringIndexOutOfBoundsException.
		String nrBanco = line.substring(76, 79);			
		return nrBanco.equals(instValor.getNrBanco());
	}
	
	
	private void analyzeHeader(String line) throws IOException {
		
		// se tiver o número 1 significa arquivo de Remessa e não de Retorno
		if (line.substring(1, 2).equals("1")){
			throw new IOException ("O arquivo selecionado não é de Retorno e sim uma Remessa. Selecione um arquivo de Retorno. Operação cancelada!");
		}
		
	}

	@Override
	public void readFile(OpcoesFinanceiras opcoesFinanceiras) throws IOException, ExceptionCnab {
		
		try {
			// Only lines starting with "1" become entries; header, trailer and any other record
			// types are skipped. A blank line in the middle of the file makes substring(0, 1)
			// throw.
			while (buffer.ready()) {
				String line = buffer.readLine();

				if (line.substring(0, 1).equals("1")) {
					RetornoRecebimentoCnab retornoSantander = new RetornoRecebimentoCnab();

					// An ExceptionService raised here is logged and rethrown as an IOException, so
					// the rest of the file is not read and the caller is told the read failed.
					setRetornoSantanderDatail(retornoSantander, line, opcoesFinanceiras);

					retornoSantanderRecebimento400CNAB.add(retornoSantander);
				}
			}
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			throw new IOException(ex);
		}
	}	
	
	private void setRetornoSantanderDatail(RetornoRecebimentoCnab retornoSantander, String line, OpcoesFinanceiras opcoesFinanceiras) throws ExceptionService {
		
		// Offsets are zero-based and end-exclusive, so 116 to 126 is ten characters, 1-based
		// columns 117 to 126.
		retornoSantander.setNrTitulo(line.substring(116, 126));
		retornoSantander.setNrNossoNumero(line.substring(126, 134));
		// The due date is kept as the raw six-character text and is not parsed here.
		retornoSantander.setDataVencimentoString(line.substring(146, 152));
		
		// CONFIGURACAO CNAB É SETADA PARA UTILIZÁ-LA ABAIXO NESSE MÉTODO
		Titulo titulo = null;
		ConfiguracaoCnab configuracao = null;
		
		// verificação atribuida para o número do título - numero do nosso número.
		if (opcoesFinanceiras.getTipoNumeroTitulo().equals((short) 1)){ 	// nosso numero
			if (retornoSantander.getNrNossoNumero() != null){
				BoletoTitulo boletoTitulo = UtilityArquivoCnab.buscarTituloNossoNumero(retornoSantander.getNrNossoNumero(), "033");
				if (boletoTitulo != null)
					titulo = boletoTitulo.getTitulo();
			}
		} else { // numero titulo 
			titulo= UtilityArquivoCnab.buscarTituloCobranca(retornoSantander.getNrTitulo());
			
			// SE NÃO ENCONTRAR PELO NÚMERO DO TÍTULO, BUSCA PELO NOSSO NÚMERO.
			if (titulo == null && retornoSantander.getNrNossoNumero() != null)
			{
				BoletoTitulo boletoTitulo = UtilityArquivoCnab.buscarTituloNossoNumero(retornoSantander.getNrNossoNumero(),"033");
				if (boletoTitulo != null)
					titulo = boletoTitulo.getTitulo();
			}
		}
		// When no title is found, configuracao stays null, so every optional amount below is set
		// to 0.0.
		if (titulo != null)
			configuracao= titulo.getConfiguracaoCnab();
		retornoSantander.setTitulo(titulo);
		
		// ADICIONANDO O CÓDIGO DE MOVIMENTO PARA RETORNO.
		String codMovRetorno = line.substring(108, 110).trim();
		
		if(codMovRetorno != null && !codMovRetorno.isEmpty()){
			retornoSantander.setCodMovRetorno(codMovRetorno);
			retornoSantander.setDescMovRet(ConstantsRetornoSantander400.getInfoMovRetornoByCodigo(codMovRetorno));
			retornoSantander.setBaixarPeloMovRetorno(verificarSeTituloPodeSerBaixadoPeloCodMovRetornoRecebimento(codMovRetorno));
		}else{
			retornoSantander.setBaixarPeloMovRetorno(false);
		}
		
		// TARIFA DE COBRANCA
		if (configuracao != null && configuracao.getValorTarifa().shortValue() == 1){
			
			String valorTarifaInteiro = line.substring(175, 186);
			String valorTarifaDecimal = line.substring(186, 188);
			
			Double valorTarifa = UtilityArquivoCnab.formatarNumero(valorTarifaInteiro, valorTarifaDecimal);
			
			retornoSantander.setValorTarifaCobranca(valorTarifa);
		} else	
			retornoSantander.setValorTarifaCobranca(0.0);
			
		// IOF
		if (configuracao != null && configuracao.getValorIof().shortValue() == 1){
			
			String valorIofInteiro = line.substring(214, 225);
			String valorIofDecimal = line.substring(225, 227);
			
			Double valorIof = UtilityArquivoCnab.formatarNumero(valorIofInteiro, valorIofDecimal);
			
			retornoSantander.setValorIof(valorIof);
		} else
			retornoSantander.setValorIof(0.0);
			

		// OUTROS VALORES CREDITADOS
		if (configuracao != null && configuracao.getValorOutrosCreditos().shortValue() == 1){
			
			String valorOutrosCreditosInteira = line.substring(279, 290);
			String valorOutrosCreditosDecimal = line.substring(290, 292);
			
			Double valorOutrosCreditos = UtilityArquivoCnab.formatarNumero(valorOutrosCreditosInteira, valorOutrosCreditosDecimal);
			
			retornoSantander.setValorOutrosCreditos(valorOutrosCreditos);
		
		} else
			retornoSantander.setValorOutrosCreditos(0.0);
		// FIM OUTROS VALORES CREDITADOS
			
		// ABATIMENTO	
		if (configuracao != null && configuracao.getValorAbatimento().shortValue() == 1){
			
			String valorAbatimentoInteiro = line.substring(227, 238);
			String valorAbatimentoDecimal = line.substring(238, 240);
			
			Double valorAbatimento = UtilityArquivoCnab.formatarNumero(valorAbatimentoInteiro, valorAbatimentoDecimal);
			
			retornoSantander.setValorAbatimento(valorAbatimento);
		} else
			retornoSantander.setValorAbatimento(0.0);
		
		// OUTRAS DESPESAS
		if (configuracao != null && configuracao.getValorDespesaBancaria().shortValue() == 1){
			
			String valorOutrasDespesasInteiro = line.substring(188, 199);
			String valorOutrasDespesasDecimal = line.substring(199, 201);
			
			Double valorOutrasDespesas = UtilityArquivoCnab.formatarNumero(valorOutrasDespesasInteiro, valorOutrasDespesasDecimal);
			
			retornoSantander.setValorDespesasBancarias(valorOutrasDespesas);
		} else
			retornoSantander.setValorDespesasBancarias(0.0);
		
		// JUROS
		if (configuracao != null && configuracao.getValorJuros().shortValue() == 1){
			
			String valorJurosInteiro = line.substring(266, 277);
			String valorJurosDecimal = line.substring(277, 279);
			
			Double valorJuros = UtilityArquivoCnab.formatarNumero(valorJurosInteiro, valorJurosDecimal);
			
			retornoSantander.setValorJuros(valorJuros);
		} else
			retornoSantander.setValorJuros(0.0);
		
		// DESCONTO
		if (configuracao != null && configuracao.getValorDesconto().shortValue() == 1){
			
			String valorDescontoInteiro = line.substring(240, 251);
			String valorDescontoDecimal = line.substring(251, 253);
			
			Double valorDesconto = UtilityArquivoCnab.formatarNumero(valorDescontoInteiro, valorDescontoDecimal);
			
			retornoSantander.setValorDesconto(valorDesconto);
		} else
			retornoSantander.setValorDesconto(0.0);
				
		
		// VALOR PAGO - NÃO DEPENDE DA CONFIGURAÇÃO, É LIDO DIRETAMENTE.
		String valorBaixaInteiro = line.substring(253, 264);
		String valorBaixaDecimal = line.substring(264, 266);
		
		Double valorBaixa = UtilityArquivoCnab.formatarNumero(valorBaixaInteiro, valorBaixaDecimal);
		
		retornoSantander.setValorBaixa(valorBaixa);
		
		// MULTA
		if (configuracao != null && configuracao.getValorMulta().shortValue() == 1){
			retornoSantander.setValorMulta(0.0);		// caso tenho como utilizar , deverá ser atribuído um valor.
		} else
			retornoSantander.setValorMulta(0.0);
		
		
		// VALOR DO TÍTULO NA COBRANÇA
		String valorTituloInteiro = line.substring(152, 163);
		String valorTituloDecimal = line.substring(163, 165);
		
		Double valorTitulo = UtilityArquivoCnab.formatarNumero(valorTituloInteiro, valorTituloDecimal);
		
		retornoSantander.setValorTitulo(valorTitulo);
	}

	@Override
	public List<RetornoRecebimentoCnab> getList() {
		// Returns null if resetVariables was never called.
		return retornoSantanderRecebimento400CNAB;
	}

	/**
	 * Public, so a null code here makes the String switch throw a NullPointerException;
	 * setRetornoSantanderDatail only passes non-empty trimmed codes. For example "06" and "17"
	 * return true, while "02" or "6" return false.
	 */
	public Boolean verificarSeTituloPodeSerBaixadoPeloCodMovRetornoRecebimento(String codMovRetorno){
		
		switch (codMovRetorno){
		case LIQUIDACAO : return true;	// 06
		case LIQUIDACAO_APOS_BAIXA_OU_TITULO_NAO_REGISTRADO : return true;	// 17
		default : return false;
		}
	}
	
}

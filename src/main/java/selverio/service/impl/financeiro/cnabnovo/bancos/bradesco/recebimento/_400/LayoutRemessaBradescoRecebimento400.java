/*
 * Writes a Bradesco CNAB 400 collection remittance file, one fixed-width line per record.
 * createFile makes a new .REM file, and each build method reopens it in append mode, writes one or
 * more lines and closes it again. The file reference and the record counter are shared across
 * calls, so the calls must run in this order: createFile, resetCounter, buildHeaderFile,
 * buildDetail, buildTrailerFile, then validationBeforePrint. A detail that fails validation
 * deletes the whole file and throws IOException, so the caller must restart from createFile.
 */
package selverio.service.impl.financeiro.cnabnovo.bancos.bradesco.recebimento._400;

import contatocore.util.ContatoFormatUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import selverio.model.vo.BoletoTitulo;
import selverio.model.vo.BorderoTitulos;
import selverio.model.vo.ConfiguracaoCnab;
import selverio.model.vo.Endereco;
import selverio.model.vo.RemessaCnabCobranca;
import selverio.model.vo.Titulo;
import selverio.service.impl.financeiro.cnabnovo.bancos.bradesco.recebimento.UtilityBradesco;
import selverio.service.impl.financeiro.cnabnovo.interfaces.RemessaRecebimentoCnabInterface;
import selverio.service.impl.financeiro.utility.UtilityArquivoCnab;
import selverio.tools.StringUtil;
import selverio.utilities.impl.boleto.UtilityBoleto;
import selverio.utilities.impl.financeiro.UtilityValidationCnab;

/**
 * An instance holds the state of one file, so each remittance needs its own instance, or a new
 * createFile and resetCounter pair.
 */
public class LayoutRemessaBradescoRecebimento400 implements RemessaRecebimentoCnabInterface {

	/**
	 * Stays null until createFile runs, and every build method appends to whatever file this field
	 * holds.
	 */
	private File arquivo;
	/**
	 * This counter belongs to each instance. resetCounter() must run before
	 * buildHeaderFile, otherwise toString() on the null value throws. Each header or detail line
	 * takes the current value and then increments it.
	 */
	private Integer numeroSequencial;

	@Override
	public void createFile(File selectedFile, String dataFormat, Long numSequenciaArquivo) throws IOException {
		// The name comes only from UtilityBradesco.getFileName() plus the .REM extension, inside
		// the selected folder.
		arquivo = new File(selectedFile, UtilityBradesco.getFileName() + ".REM");
		// An existing file with the same name is never overwritten, so generating a second
		// remittance in the same folder fails here before anything is written.
		if (!arquivo.exists())
			arquivo.createNewFile();
		else
			throw new IOException("Já existe um arquivo com o mesmo nome na pasta selecionada!");
	}

	@Override
	public void resetCounter() {
		// Starting at 1 makes the header record 000001 and the first detail 000002.
		numeroSequencial = 1;
	}

	@Override
	public void buildHeaderFile(RemessaCnabCobranca remessaCobranca) throws IOException {
		// Append mode lets this header land after nothing and the later details land after it. The
		// writer is closed at the end of each method, so no stream stays open between calls.
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter printWriter = new PrintWriter(fileWriter);

		// Header prefix: record type 0, operation 1, the literal REMESSA, service 01, and COBRANCA
		// blank-filled to 15.
		printWriter.append("0");
		printWriter.append("1");
		printWriter.append("REMESSA");
		printWriter.append("01");
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("COBRANCA", 15));

		// The agreement number is zero-filled on the left to 20 positions.
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor()
				.getNumeroConvenio(), 20));

		// The company name is cut or blank-filled to exactly 30 positions, so a 35-character name
		// keeps only its first 30 and the following fields do not shift.
		if (remessaCobranca.getEmpresa().getPessoa().getNome().length() > 30) {
			printWriter.append(remessaCobranca.getEmpresa().getPessoa().getNome().substring(0, 30));
		} else {
			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(remessaCobranca.getEmpresa().getPessoa().getNome(), 30));
		}
		// Bank code 237 followed by the bank name in a 15-position field.
		printWriter.append("237");
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("BRADESCO", 15));
		// Recording date of the remittance in the 6-digit format from UtilityArquivoCnab.
		printWriter.append(UtilityArquivoCnab.formatarDatas6Digitos(remessaCobranca.getDataCadastro()));
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 8));
		printWriter.append("MX");
		// The file sequence number is zero-filled to 7, so 42 becomes 0000042.
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getNumeroSequenciaArquivo().toString(), 7));
		// The widths so far add up to 117, and these 277 blanks bring the line to 394, so the
		// 6-digit counter ends at position 400.
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 277));
		// The header consumes sequence 000001 and leaves the counter at 2 for the first detail.
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 6));
		numeroSequencial++;
		// println ends the record with the system line separator.
		printWriter.println();
		printWriter.flush();
		printWriter.close();
	}

	@Override
	public void buildHeaderPackage(RemessaCnabCobranca remessaCobranca) throws IOException {
	}

	@Override
	public void buildDetail(BorderoTitulos borderoTitulos, Short tipoNumero) throws IOException {
		// Writes one detail per title in list order, each taking the next sequence number. An
		// empty list writes no details, and the trailer then follows the header directly.
		for (Titulo titulo : borderoTitulos.getItemBorderoTitulos())
			buildDetail(titulo, borderoTitulos, tipoNumero);
	}

	/**
	 * Every configurable code such as COD_MULTA, EMISSAO_BOLETO and TIPO_OCORRENCIA is read from
	 * the title's ConfiguracaoCnab, while the cedente id, bank title number, check digit and
	 * nominal value come from the active boleto.
	 */
	private void buildDetail(Titulo titulo, BorderoTitulos borderoTitulos, Short tipoNumero) throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter printWriter = new PrintWriter(fileWriter);
		ConfiguracaoCnab configuracao = titulo.getConfiguracaoCnab();
		// The active boleto supplies the bank-side data that the fields below need.
		BoletoTitulo boleto = new UtilityBoleto().verificarBoletoTituloAtivo(titulo);

		/* TIPO REGISTRO */
		printWriter.append("1");
		// Zero and blank filler placed ahead of the cedente identification.
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 5));
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 5));
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 7));
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
		/* IDENTIFICACAO DO CEDENTE NO BRADESCO */
		printWriter.append(UtilityBradesco.identificacaoCedenteNoBradesco(boleto));
		/* BRANCOS */
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 25));
		/* ZEROS */
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 3));
		/* CODIGO MULTA */
		printWriter.append(UtilityArquivoCnab.getValueByKey("COD_MULTA", configuracao));
		// The same key is read again to choose the fine field. Code "0" writes four zeros; any
		// other code writes the title's fine percentage, formatted with 2 decimals, passed through
		// StringUtil.refina and zero-filled to 4.
		String codMulta = UtilityArquivoCnab.getValueByKey("COD_MULTA", configuracao);
		if (codMulta.equals("0")) {
			/* PERCENTUAL DE MULTA - ZEROS QUANDO COD. MULTA=0 */
			printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 4));
		} else {
			Double taxaDouble = titulo.getPercMulta();
			String taxaMulta = ContatoFormatUtil.formataNumero(taxaDouble, 2);
			taxaMulta = StringUtil.refina(taxaMulta);
	
			/* PERCENTUAL DE MULTA */
			printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(taxaMulta, 4));
		}
		/* IDENTIFICACAO DO TITULO NO BANCO */
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(boleto.getNumeroTituloInst().toString(), 11));
		/* DIGITO VERIFICADOR (MODULO 11) */
		printWriter.append(UtilityBradesco.calculoDigitoVerificadorBradescoMod11(boleto));
		
		// Embedded discounts use the same 2-decimal format, refina step and zero fill, in a
		// 10-position field.
		String valorDescontosEmbutido = ContatoFormatUtil.formataNumero(titulo.getValorDescontosEmbutido(), 2);
		valorDescontosEmbutido = StringUtil.refina(valorDescontosEmbutido);
		
		/* VALOR DOS DESCONTOS EMBUTIDOS */
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(valorDescontosEmbutido, 10));
		
		/* EMISSAO DO BOLETO DE COBRANCA */
		printWriter.append(UtilityArquivoCnab.getValueByKey("EMISSAO_BOLETO", configuracao));
		/* BRANCOS */
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
		/* ZERO */
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 1));
		/* BRANCOS */
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 2));
		/* IDENTIFICACAO DA OCORRENCIA */
		printWriter.append(UtilityArquivoCnab.getValueByKey("TIPO_OCORRENCIA", configuracao));
		/* NUMERO DO DOCUMENTO: NUMERO DA ORIGEM DO TITULO QUANDO TIPO NUMERO = 1, SENAO IDENTIFICADOR DO TITULO */
		if (tipoNumero.shortValue() == 1) {
			if (titulo.getNotaFiscalPropria() != null)
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getNotaFiscalPropria().getNumeroNota().toString(), 10));			
			else if (titulo.getFaturaCte() != null)
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getFaturaCte().getIdentificador().toString(), 10));
			else if (titulo.getCupomFiscal() != null)
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getCupomFiscal().getIdentificador().toString(), 10));
			else if (titulo.getRps() != null)
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getRps().getNumero().toString(), 10));
			else if (titulo.getOrdemCompra() != null)
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getOrdemCompra().getIdentificador().toString(), 10));
			else if (titulo.getPedido() != null)
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPedido().getIdentificador().toString(), 10));
			else if (titulo.getPedidoComercio() != null)
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPedidoComercio().getIdentificador().toString(), 10));
			else if (titulo.getAdiantamentoViagem() != null)
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getAdiantamentoViagem().getIdentificador().toString(), 10));
			else if (titulo.getNotaContratoLocacao() != null)
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getNotaContratoLocacao().getNumero().toString(), 10));
			else if (titulo.getOrdemServicoInspecao() != null)
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getOrdemServicoInspecao().getNumeroOS().toString(), 10));
			else if (titulo.getContratoLocacao() != null)
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getContratoLocacao().getNumeroContrato().toString(), 10));
			else if (titulo.getApuracaoLocacaoContrato() != null)
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getApuracaoLocacaoContrato().getIdentificador().toString(), 10));
			else if (titulo.getCte() != null)
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getCte().getNumero().toString(), 10));
			else
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 10));
		} else {
			// Any tipoNumero other than 1 always writes the title identifier, blank-filled to 10.
			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 10));			
		}
		
		/* DATA DE VENCIMENTO */
		printWriter.append(UtilityArquivoCnab.formatarDatas6Digitos(titulo.getDataVencimento()));
		/* VALOR NOMINAL DO TITULO */
		Double valorBoleto = boleto.getValorBoleto() != null && boleto.getValorBoleto() > 0 ? boleto.getValorBoleto() : titulo.getValor();
		
		String valorCobrado = ContatoFormatUtil.formataNumero(valorBoleto, 2);
		valorCobrado = StringUtil.refina(valorCobrado);
		// Nominal value in a 13-position zero-filled field, built with the same format and refina
		// steps used for the other amounts.
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(valorCobrado, 13));
		/* ZEROS */
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 3));
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 5));
		/* ESPECIE TITULO */
		printWriter.append(UtilityArquivoCnab.getValueByKey("ESPECIE_TITULO", configuracao));
		/* IDENTIFICACAO (ACEITE / NAO ACEITE) */
		printWriter.append("N");
		/* DATA DE EMISSAO DO TITULO */
		printWriter.append(UtilityArquivoCnab.formatarDatas6Digitos(titulo.getDataEmissao()));
		/* PRIMEIRA INSTRUCAO */
		printWriter.append(UtilityArquivoCnab.getValueByKey("INSTRUCAO_1", configuracao));
		/* SEGUNDA INSTRUCAO */
		printWriter.append(UtilityArquivoCnab.getValueByKey("INSTRUCAO_2", configuracao));
		/* VALOR DE MORA A SER COBRADO POR DIA DE ATRASO */
		String valorJurosDia = ContatoFormatUtil.formataNumero(titulo.getVrJurosDia(), 2);
		valorJurosDia = StringUtil.refina(valorJurosDia);
		
		// Daily late-payment interest in a 13-position field.
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(valorJurosDia, 13));
		
		/* DATA LIMITE P/ CONCESSAO DE DESCONTO */
		printWriter.append(UtilityArquivoCnab.formatarDatas6Digitos(titulo.getDataLimiteDesconto()));
		
		// Financial discount, IOF and rebate each follow the same pattern: 2-decimal format,
		// refina, then a 13-position zero fill.
		String valorDesconto = ContatoFormatUtil.formataNumero(titulo.getDescontoFinanceiro(), 2);
		valorDesconto = StringUtil.refina(valorDesconto);
		
		/* VALOR DO DESCONTO A SER CONCEDIDO */
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(valorDesconto, 13));
		
		String valorIOF = ContatoFormatUtil.formataNumero(titulo.getVrIofPago(), 2);
		valorIOF = StringUtil.refina(valorIOF);
		
		/* VALOR DO IOF */
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(valorIOF, 13));
		
		String valorAbatimento = ContatoFormatUtil.formataNumero(titulo.getVrAbatimento(), 2);
		valorAbatimento = StringUtil.refina(valorAbatimento);
		
		/* VALOR A SER ABATIDO */
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(valorAbatimento, 13));
		
		// A payer counts as identified only when this CNPJ field is non-empty; the same value
		// feeds both the inscription type and the 14-position CPF/CNPJ field.
		String cnpj = titulo.getPessoa().getComplemento().getCnpj();
		if (cnpj != null && cnpj.length() > 0) {
			/* TIPO DE INSCRICAO DO SACADO */
			printWriter.append(UtilityArquivoCnab.getTipoInscricaoDoisDigitos(titulo.getPessoa()));
			/* INSCRICAO DO SACADO (CPF / CNPJ) */
			printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(titulo.getPessoa().getComplemento().getCnpj()), 14));
			/* NOME DO SACADO */
			if (titulo.getPessoa().getNome().length() > 40) {
				// The payer name is uppercased and then cut or blank-filled to 40 positions.
				printWriter.append(titulo.getPessoa().getNome().toUpperCase().substring(0, 40));
			} else {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPessoa().getNome().toUpperCase(), 40));
			}
			/* ENDERECO (DE COBRANCA, SE HOUVER) */
			Endereco enderecoCliente;
			// A billing address, when present, takes priority over the main address.
			if (titulo.getPessoa().getEnderecoCobranca() != null)
				enderecoCliente = titulo.getPessoa().getEnderecoCobranca();
			else
				enderecoCliente = titulo.getPessoa().getEndereco();
			
			//Validar endereco
			String erro = UtilityValidationCnab.isValidAddress(enderecoCliente, titulo.getPessoa());
			// Deleting the file on an error discards the header and every detail already written,
			// so no partial remittance is left in the folder.
			if (erro != null && !erro.isEmpty()) {
				arquivo.delete();
				throw new IOException(erro);
			}
			
			// Street, number, district, city and state abbreviation are joined with single spaces,
			// and special characters are replaced before the length check.
			String endereco = StringUtil.substituiCaractereEspecial(enderecoCliente.getLogradouro() + " " + enderecoCliente.getNumero() + " " + enderecoCliente.getBairro() + " " + enderecoCliente.getCidade().getDescricao() + " " + enderecoCliente.getCidade().getUf().getSigla());
						
			// The joined address is cut or blank-filled to 40 positions and uppercased.
			if (endereco.length() > 40) {
				printWriter.append(endereco.substring(0, 40).toUpperCase());
			} else {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(endereco, 40).toUpperCase());
			}
			/* BRANCOS */
			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 12));
			/* CEP */
			printWriter.append(UtilityArquivoCnab.getDadosCep(enderecoCliente.getCep(), 1, titulo.getPessoa().getNome()));
			/* COMPLEMENTO DO CEP */
			printWriter.append(UtilityArquivoCnab.getDadosCep(enderecoCliente.getCep(), 2, titulo.getPessoa().getNome()));
			/* SEGUNDA MENSAGEM */
			printWriter.append(UtilityBradesco.segundaMensagem(borderoTitulos.getCarteiraCobranca(), configuracao, titulo));
			/* NUMERO SEQUENCIAL DE REGISTRO */
			printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 6));
			// The counter advances only after a complete line, so a rejected title never consumes
			// a number.
			numeroSequencial++;
			printWriter.println();
			printWriter.flush();
			printWriter.close();
		} else {
			// A payer without CPF/CNPJ deletes the file in the same way, and the message names the
			// person so the data can be corrected.
			arquivo.delete();
			throw new IOException("Pessoa " + titulo.getPessoa().getIdentificador().toString() + " - " + titulo.getPessoa().getNome() + " não existe CPF/CNPJ. Favor informar!");
		}
	}

	/**
	 * This layout has no batch trailer, so this method writes nothing.
	 */
	@Override
	public void buildTrailerPackage() throws IOException {

	}

	@Override
	public void buildTrailerFile() throws IOException {
		// The trailer is 9, then 393 blanks, then the current counter without incrementing it.
		// With 3 titles the header is 1, the details are 2 to 4 and the trailer is 5.
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter printWriter = new PrintWriter(fileWriter);
		printWriter.append("9");
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 393));
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 6));
		printWriter.println();
		printWriter.flush();
		printWriter.close();
	}

	@Override
	public void validationBeforePrint() throws FileNotFoundException, IOException {
		// Checks the finished file against a record width of 400.
		UtilityArquivoCnab.validationBeforePrintCnab(getFile(), 400);
	}

	@Override
	public File getFile() throws IOException {
		// Returns null when createFile has not run yet.
		return this.arquivo;
	}

}

/*
 * Writes a fixed-width 400-column CNAB collection remittance file, one record per line. The caller
 * must run createFile, then resetCounter, then buildHeaderFile, buildDetail and buildTrailerFile,
 * and finally validationBeforePrint. Each builder reopens the same file in append mode, writes its
 * own line and closes it, so records appear in the file in call order. The shared numeroSequencial
 * field numbers every record: the header gets 1, the details follow, and the trailer gets the next
 * number. The package header and trailer hooks write nothing, so the file holds only a file
 * header, the detail lines and a file trailer.
 */
package selverio.service.impl.financeiro.cnabnovo.bancos.bancoBrasil.recebimento._400;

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
import selverio.service.impl.financeiro.cnabnovo.bancos.bancoBrasil.recebimento.UtilityBancoBrasil;
import selverio.service.impl.financeiro.cnabnovo.interfaces.RemessaRecebimentoCnabInterface;
import selverio.service.impl.financeiro.utility.UtilityArquivoCnab;
import selverio.tools.StringUtil;
import selverio.utilities.impl.boleto.UtilityBoleto;
import selverio.utilities.impl.financeiro.UtilityValidationCnab;

public class LayoutRemessaBancoBrasilRecebimento400 implements RemessaRecebimentoCnabInterface {

	/**
	 * Target file, set only by createFile; every builder appends to it, so it is null until
	 * createFile runs.
	 */
	private File arquivo;
	/**
	 * The counter belongs to each instance. resetCounter must run before the header, or
	 * numeroSequencial.toString() throws a NullPointerException.
	 */
	private Integer numeroSequencial;

	@Override
	public void createFile(File file, String extension, Long numSequencialRemessa) throws IOException {
		arquivo = new File(file, UtilityBancoBrasil.getFileName() + ".REM");
		if (!arquivo.exists()) {
			arquivo.createNewFile();
		} else {
			throw new IOException("Já existe um arquivo com o mesmo nome na pasta selecionada!");
		}		
	}

	@Override
	public void resetCounter() {
		// Starts numbering at 1, so the header is stamped "000001" and the first detail "000002".
		numeroSequencial = 1;
	}

	@Override
	public void buildHeaderFile(RemessaCnabCobranca remessaCobranca) throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter printWriter = new PrintWriter(fileWriter);

		printWriter.append("0");
		printWriter.append("1");
		printWriter.append("REMESSA");
		printWriter.append("01");
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("COBRANCA", 8));
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 7));
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 4));
		printWriter.append(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia());
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getNrConta(), 8));
		printWriter.append(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getDvConta());
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("",6));
		// The company name is cut to 30 characters when longer, otherwise padded with spaces on
		// the right, so the field is always exactly 30 wide.
		if (remessaCobranca.getEmpresa().getPessoa().getNome().length() > 30){
			printWriter.append(remessaCobranca.getEmpresa().getPessoa().getNome().substring(0, 30));
		}else{
			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(remessaCobranca.getEmpresa().getPessoa().getNome(), 30));
		}
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("001BANCODOBRASIL", 18));
		printWriter.append(UtilityArquivoCnab.formatarDatas6Digitos(remessaCobranca.getDataCadastro()));
		// The remittance's own sequence number is zero-padded to 7 digits, for example 15 becomes
		// "0000015".
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getNumeroSequenciaArquivo().toString(), 7));
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 22));
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getNumeroConvenio(), 7));
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 258));
		// The counter is written before it is incremented, so the next record gets the following
		// number.
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 6));
		numeroSequencial++;

		printWriter.println();
		printWriter.flush();
		printWriter.close();
	}

	@Override
	public void buildHeaderPackage(RemessaCnabCobranca remessaCobranca) throws IOException {
	}

	@Override
	public void buildDetail(BorderoTitulos borderoTitulos, Short tipoNumero) throws IOException {
		for (Titulo titulo : borderoTitulos.getItemBorderoTitulos()) {
			buildDetail(borderoTitulos, titulo, tipoNumero);
		}
	}

	/**
	 * Builds one detail record for a title. Bank account data comes from the bordero's carteira,
	 * payer data comes from the title's pessoa, and field values come from the title's
	 * ConfiguracaoCnab and its active boleto.
	 */
	private void buildDetail(BorderoTitulos borderoTitulos, Titulo titulo, Short tipoNumero) throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter printWriter = new PrintWriter(fileWriter);

		ConfiguracaoCnab configuracao = titulo.getConfiguracaoCnab();
		// The boleto supplies the 10-digit title number and, when positive, the amount charged.
		BoletoTitulo boleto = new UtilityBoleto().verificarBoletoTituloAtivo(titulo);

		printWriter.append("7");
		String cnpjCedente = titulo.getEmpresa().getPessoa().getComplemento().getCnpj();
		// Without a company CPF/CNPJ the whole file is deleted before throwing, so no partial
		// remittance is left for the header and earlier details.
		if (cnpjCedente == null || cnpjCedente.length() <= 0){
			arquivo.delete();
			throw new IOException("Pessoa "+titulo.getEmpresa().getPessoa().getIdentificador().toString()+" - "+titulo.getEmpresa().getPessoa()+" não existe CPF/CNPJ!");
		}
		printWriter.append(UtilityArquivoCnab.getTipoInscricaoDoisDigitos(titulo.getEmpresa().getPessoa()));
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(titulo.getEmpresa().getPessoa().getComplemento().getCnpj()), 14));
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(borderoTitulos.getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 4));
		printWriter.append(borderoTitulos.getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia());
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(borderoTitulos.getCarteiraCobranca().getContaValor().getNrConta(), 8));
		printWriter.append(borderoTitulos.getCarteiraCobranca().getContaValor().getDvConta());
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(borderoTitulos.getCarteiraCobranca().getContaValor().getNumeroConvenio(), 7));
		// When tipoNumero is 1, the first linked document found in this fixed order supplies the
		// 25-wide reference. If none is linked, or tipoNumero is anything else, the title's own
		// identifier is used.
		if(tipoNumero == 1) {
			if(titulo.getNotaFiscalPropria() != null) {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getNotaFiscalPropria().getNumeroNota().toString(), 25));
			} else if(titulo.getFaturaCte() != null) {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getFaturaCte().getIdentificador().toString(), 25));
			} else if(titulo.getCupomFiscal() != null) {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getCupomFiscal().getIdentificador().toString(), 25));
			} else if(titulo.getRps() != null) {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getRps().getNumero().toString(), 25));
			} else if(titulo.getOrdemCompra() != null) {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getOrdemCompra().getIdentificador().toString(), 25));
			} else if(titulo.getPedido() != null) {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPedido().getIdentificador().toString(), 25));
			} else if(titulo.getPedidoComercio() != null) {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPedidoComercio().getIdentificador().toString(), 25));
			} else if(titulo.getAdiantamentoViagem() != null) {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getAdiantamentoViagem().getIdentificador().toString(), 25));
			} else if(titulo.getNotaContratoLocacao() != null) {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getNotaContratoLocacao().getNumero().toString(), 25));
			} else if(titulo.getOrdemServicoInspecao() != null) {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getOrdemServicoInspecao().getNumeroOS().toString(), 25));
			} else if(titulo.getContratoLocacao() != null) {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getContratoLocacao().getNumeroContrato().toString(), 25));
			} else if(titulo.getApuracaoLocacaoContrato() != null) {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getApuracaoLocacaoContrato().getIdentificador().toString(), 25));
			} else if(titulo.getCte() != null) {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getCte().getNumero().toString(), 25));
			}  else {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 25));
			}
		} else {
			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 25));
		}
		// The agreement number (7 digits) followed by the boleto's title number (10 digits) makes
		// a 17-digit block.
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(borderoTitulos.getCarteiraCobranca().getContaValor().getNumeroConvenio(),7));
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(boleto.getNumeroTituloInst().toString(), 10));
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("",2));
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("",2));
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 3));
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 3));
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(borderoTitulos.getCarteiraCobranca().getVariacaoCarteira(), 3));
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("",1));
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("",6));
		// Configuration values are written as stored, with no padding or trimming, so each stored
		// value must already have its field's exact width.
		printWriter.append(UtilityArquivoCnab.getValueByKey("TIPO_COBRANCA", configuracao)); 	//Tipo de cobrança
		printWriter.append(UtilityArquivoCnab.getValueByKey("CODIGO_CARTEIRA", configuracao)); 	//Código da carteira
		printWriter.append(UtilityArquivoCnab.getValueByKey("COD_MOVIMENTO_REMESSA", configuracao)); 	//Código de movimento remessa
		// Same priority chain as the 25-wide field above, here padded to 10 columns.
		if(tipoNumero == 1) {
			if(titulo.getNotaFiscalPropria() != null) {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getNotaFiscalPropria().getNumeroNota().toString(), 10));
			} else if(titulo.getFaturaCte() != null) {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getFaturaCte().getIdentificador().toString(), 10));
			} else if(titulo.getCupomFiscal() != null) {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getCupomFiscal().getIdentificador().toString(), 10));
			} else if(titulo.getRps() != null) {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getRps().getNumero().toString(), 10));
			} else if(titulo.getOrdemCompra() != null) {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getOrdemCompra().getIdentificador().toString(), 10));
			} else if(titulo.getPedido() != null) {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPedido().getIdentificador().toString(), 10));
			} else if(titulo.getPedidoComercio() != null) {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPedidoComercio().getIdentificador().toString(), 10));
			} else if(titulo.getAdiantamentoViagem() != null) {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getAdiantamentoViagem().getIdentificador().toString(), 10));
			} else if(titulo.getNotaContratoLocacao() != null) {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getNotaContratoLocacao().getNumero().toString(), 10));
			} else if(titulo.getOrdemServicoInspecao() != null) {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getOrdemServicoInspecao().getNumeroOS().toString(), 10));
			} else if(titulo.getContratoLocacao() != null) {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getContratoLocacao().getNumeroContrato().toString(), 10));
			} else if(titulo.getApuracaoLocacaoContrato() != null) {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getApuracaoLocacaoContrato().getIdentificador().toString(), 10));
			} else if(titulo.getCte() != null) {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getCte().getNumero().toString(), 10));
			} else {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 10));
			}
		} else {
			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 10));
		}
		printWriter.append(UtilityArquivoCnab.formatarDatas6Digitos(titulo.getDataVencimento()));

		// A boleto amount that is null, zero or negative falls back to the title's value; for
		// example a boleto amount of 0 with a title value of 150.50 charges 150.50.
		Double valorBoleto = ((boleto.getValorBoleto() == null || boleto.getValorBoleto() <= 0) ? titulo.getValor() : boleto.getValorBoleto());
		// The amount is formatted with two decimals, passed through StringUtil.refina, then
		// zero-padded on the left to 13 columns. The same steps are used for interest, discount,
		// IOF and abatement below.
		String valorCobrado = ContatoFormatUtil.formataNumero(valorBoleto, 2);
		valorCobrado = StringUtil.refina(valorCobrado);
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(valorCobrado, 13));
		// Fixed three-character value written as a literal, followed by four zeros and one blank.
		printWriter.append("001");
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("",4));
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("",1));
		printWriter.append(UtilityArquivoCnab.getValueByKey("ESPECIE_TITULO", configuracao)); 	//Espécie do título
		printWriter.append(UtilityArquivoCnab.getValueByKey("ACEITE", configuracao));
		printWriter.append(UtilityArquivoCnab.formatarDatas6Digitos(titulo.getDataEmissao()));
		printWriter.append(UtilityArquivoCnab.getValueByKey("INSTRUCAO_CODIFICADA_1", configuracao)); 	//Instrução codificada 1
		printWriter.append(UtilityArquivoCnab.getValueByKey("INSTRUCAO_CODIFICADA_2", configuracao)); 	//Instrução codificada 2
		String valorJurosDia = ContatoFormatUtil.formataNumero(titulo.getVrJurosDia(), 2);
		valorJurosDia = StringUtil.refina(valorJurosDia);
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(valorJurosDia, 13));
		// The discount limit date uses the same 6-digit date format as the due date and issue
		// date.
		printWriter.append(UtilityArquivoCnab.formatarDatas6Digitos(titulo.getDataLimiteDesconto()));
		String valorDesconto = ContatoFormatUtil.formataNumero(titulo.getDescontoFinanceiro(), 2);
		valorDesconto = StringUtil.refina(valorDesconto);
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(valorDesconto, 13));
		String valorIOF = ContatoFormatUtil.formataNumero(titulo.getVrIofPago(), 2);
		valorIOF = StringUtil.refina(valorIOF);
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(valorIOF, 13));
		String valorAbatimento = ContatoFormatUtil.formataNumero(titulo.getVrAbatimento(), 2);
		valorAbatimento = StringUtil.refina(valorAbatimento);
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(valorAbatimento, 13));
		String cnpj = titulo.getPessoa().getComplemento().getCnpj();
		// Same rule as for the company: a payer without CPF/CNPJ deletes the file and aborts the
		// whole remittance.
		if (cnpj == null || cnpj.length() <= 0){
			arquivo.delete();
			throw new IOException("Pessoa "+titulo.getPessoa().getIdentificador().toString()+" - "+titulo.getPessoa().getNome()+" não existe CPF/CNPJ!");
		}
		printWriter.append(UtilityArquivoCnab.getTipoInscricaoDoisDigitos(titulo.getPessoa()));
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(titulo.getPessoa().getComplemento().getCnpj()), 14));
		// The payer name is uppercased and then cut or padded to exactly 37 columns.
		if (titulo.getPessoa().getNome().length() > 37){
			printWriter.append(titulo.getPessoa().getNome().toUpperCase().substring(0, 37));
		}else{
			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPessoa().getNome().toUpperCase(), 37));
		}
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 3));
		Endereco enderecoCliente;
		// The billing address takes precedence, and the main address is used only when no billing
		// address is set.
		if (titulo.getPessoa().getEnderecoCobranca() != null){
			enderecoCliente = titulo.getPessoa().getEnderecoCobranca();
		}else{
			enderecoCliente = titulo.getPessoa().getEndereco();
		}
		String erro = UtilityValidationCnab.isValidAddress(enderecoCliente, titulo.getPessoa());
		// Any non-empty message from the address validation aborts with that text. Unlike the
		// missing-document cases, the file is not deleted here.
		if (erro != null && !erro.isEmpty()){
			throw new IOException(erro);
		}else{
			// Special characters are replaced before measuring length, so the cut at 40 applies to
			// the substituted text. A null complemento is joined as empty text.
			String endereco = StringUtil.substituiCaractereEspecial(enderecoCliente.getLogradouro() +" " +enderecoCliente.getNumero() +" " +(enderecoCliente.getComplemento() != null ? enderecoCliente.getComplemento() : ""));
			if (endereco.length() > 40){
				printWriter.append(endereco.substring(0, 40).toUpperCase());
			}else{
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(endereco, 40).toUpperCase());
			}
			// The neighbourhood goes through the same substitution and is cut or padded to 12
			// columns, then uppercased.
			String bairro = StringUtil.substituiCaractereEspecial(enderecoCliente.getBairro());
			if (bairro.length() > 12){
				printWriter.append(bairro.substring(0, 12).toUpperCase());
			}else{
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(bairro, 12).toUpperCase());
			}
			// The postal code is zero-padded on the left to 8 digits.
			printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(enderecoCliente.getCep(), 8));
			String cidade = StringUtil.substituiCaractereEspecial(enderecoCliente.getCidade().getDescricao());
			// The city description is fitted to 15 columns and the state abbreviation to 2.
			if (cidade.length() > 15){
				printWriter.append(cidade.toUpperCase().substring(0, 15));
			}else{
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(cidade.toUpperCase(), 15));
			}
			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(enderecoCliente.getCidade().getUf().getSigla(), 2));
			String imprimirNotaBoleto = UtilityArquivoCnab.getValueByKey("IMPRIMIR_NOTA_BOLETO", configuracao);
			// The invoice message is written only when the IMPRIMIR_NOTA_BOLETO setting is exactly
			// "S" and the title has its own invoice; otherwise the 40 columns are blank.
			if (imprimirNotaBoleto != null && imprimirNotaBoleto.equals("S") && titulo.getNotaFiscalPropria() != null){
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("Boleto referente a NF: Nº " +titulo.getNotaFiscalPropria().getNumeroNota().toString(), 40));
			}else{
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 40));
			}
			printWriter.append(UtilityArquivoCnab.getValueByKey("NUM_DIAS_PROTESTO", configuracao)); //Número de dias para protesto
			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
			// The record number is written and then the counter is advanced, so after n titles the
			// counter holds n+2.
			printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(),6));
			numeroSequencial++;

			printWriter.println();
			printWriter.flush();
			printWriter.close();
		}		
	}

	@Override
	public void buildTrailerPackage() throws IOException {
	}

	@Override
	public void buildTrailerFile() throws IOException {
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
		// Checks the finished file against the 400-column record width.
		UtilityArquivoCnab.validationBeforePrintCnab(getFile(), 400);
	}

	@Override
	public File getFile() throws IOException {
		return arquivo;
	}
}

package selverio.service.impl.financeiro.cnabnovo.bancos.santander.recebimento._400;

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
import selverio.service.impl.financeiro.cnabnovo.bancos.santander.recebimento.UtilitySantander;
import selverio.service.impl.financeiro.cnabnovo.interfaces.RemessaRecebimentoCnabInterface;
import selverio.service.impl.financeiro.utility.UtilityArquivoCnab;
import selverio.tools.StringUtil;
import selverio.utilities.impl.boleto.UtilityBoleto;
import selverio.utilities.impl.financeiro.UtilityValidationCnab;

/**
 * Writes a Santander CNAB 400 remittance file: one header line, one detail line per bordero title,
 * one trailer line. Each line is appended through a new writer that is closed afterwards, so the
 * calls must run in order: createFile, resetCounter, buildHeaderFile, buildDetail,
 * buildTrailerFile.
 */
public class LayoutRemessaSantanderRecebimento400 implements RemessaRecebimentoCnabInterface {

	private File arquivo;
	/**
	 * Each instance keeps its own sequence; it is null until resetCounter runs, and any build
	 * method called before that fails on toString.
	 */
	private Integer numeroSequencial; // Reiniciado em resetCounter
	/**
	 * Per-instance running sum of the nominal values written in the details for the trailer; never reset, so reusing an
	 * instance for a second file carries the previous total forward.
	 */
	private Double valorTotalTitulo = 0D;

	@Override
	public void createFile(File folder, String extension, Long remessaNumber) throws IOException {
		// The file name comes only from UtilitySantander.getFileName(), so remessaNumber plays no
		// part in it.
		arquivo = new File(folder, UtilitySantander.getFileName() + extension);
		// Refuses to overwrite an existing file because every later write opens it in append mode
		// and would add lines after the old content.
		if (!arquivo.exists()) {
			arquivo.createNewFile();
		} else {
			throw new IOException("Já existe um arquivo com o mesmo nome na pasta selecionada!");
		}
	}
	
	@Override
	public void resetCounter() {
		// Starts at 1 because the header takes sequence 1, the first detail 2, and so on.
		numeroSequencial = 1;	
	}

	@Override
	public void buildHeaderFile(RemessaCnabCobranca remessaCobranca) throws IOException {
		FileWriter fw = new FileWriter(arquivo, true);
		PrintWriter printWriter = new PrintWriter(fw);
		
		BorderoTitulos bordero = remessaCobranca.getBordero();
		// Configuration is read from the first title only, so the bordero must hold at least one
		// title and all titles are assumed to share that CNAB configuration.
		Titulo titulo = bordero.getItemBorderoTitulos().get(0);
		ConfiguracaoCnab config = titulo.getConfiguracaoCnab();
		
		printWriter.append("0"); // Identificação do Registro (001 a 001) - Fixo: 0
		printWriter.append("1"); // Identificação do Arquivo Tipo Remessa (002 a 002) - Fixo: 1
		printWriter.append("REMESSA"); // Literal Remessa Constante: REMESSA
		printWriter.append("01"); // Código do Tipo de Serviço 01 = Cobrança
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("COBRANÇA", 15)); // Literal de serviço Constante: COBRANÇA
		printWriter.append(UtilityArquivoCnab.getValueByKey("COD_TRANSMISSAO", config)); // Código da Empresa 
		
		// The length test uses the bordero's company but the name written is the remittance's
		// company; if they differ, a name over 30 characters could be written padded rather than
		// cut.
		if (bordero.getEmpresa().getPessoa().getNome().length() > 30) {
			printWriter.append(remessaCobranca.getEmpresa().getPessoa().getNome().substring(0, 30)); // Nome da Empresa - 30 posições
		} else {
			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(remessaCobranca.getEmpresa().getPessoa().getNome(), 30));  //Nome da Empresa - 30 posições
		}
		
		printWriter.append("033"); // Número do Banco na Compensação - 033 - Santander
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("SANTANDER", 15)); // Nome do Banco por Extenso - Santander
		printWriter.append(UtilityArquivoCnab.formatarDatas6Digitos(remessaCobranca.getDataCadastro())); // Data da Gravação da Remessa - Data de gravação do arquivo
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 16)); // Zeros - 16 posições zeros
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 275)); // Brancos - 275 posições
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 3)); // Versão
		// Header sequence number, normally 000001 right after resetCounter.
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
	public void buildDetail(BorderoTitulos cnabHeader, Short tipoNumero) throws IOException {
		for(Titulo titulo : cnabHeader.getItemBorderoTitulos()) {
			buildDetail(cnabHeader, titulo, tipoNumero);
		}
	}

	/**
	 * Writes one 400-column detail line; fixed-width fields follow the position comments, so
	 * changing any field width shifts every later field.
	 */
	private void buildDetail(BorderoTitulos bordero, Titulo titulo, Short tipoNumero) throws IOException {
		FileWriter fw = new FileWriter(arquivo, true);
		PrintWriter printWriter = new PrintWriter(fw);
		ConfiguracaoCnab configuracaoCnab = titulo.getConfiguracaoCnab();
		// The active boleto supplies the nosso número and, when positive, the nominal value.
		BoletoTitulo boleto = new UtilityBoleto().verificarBoletoTituloAtivo(titulo);
		
		//Identificação do Registro - posição 1 - Fixo 1
		printWriter.append("1");
		
		//Código Inscrição Empresa - posição 2 a 3
		printWriter.append(UtilityArquivoCnab.getTipoInscricaoDoisDigitos(titulo.getEmpresa().getPessoa())); 
		
		//Número Inscrição Empresa  - Posição 4 a 17  - 14
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(titulo.getEmpresa().getPessoa().getComplemento().getCnpj()), 14)); 
		
		//Código da Transmissão - posição 18 a 37
		printWriter.append(UtilityArquivoCnab.getValueByKey("COD_TRANSMISSAO", configuracaoCnab)); 
		
		//Uso da Empresa   - posição 38 a 62
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPessoa().getIdentificador().toString(), 25)); 
		
		// Nosso Número - 63 a 70 
		String nossoNumero = UtilityArquivoCnab.completarComZeroEsquerda(boleto.getNumeroTituloInst().toString(), 7);
		// Check digit is computed on the 7-digit zero-padded number, giving the 8 columns 63 to
		// 70.
		String digitoCalculado = UtilitySantander.getDvNossoNumero(nossoNumero);
		printWriter.append(nossoNumero + digitoCalculado); 
		
		// Vencimento Desconto 1 - posição 71 a 76
		printWriter.append(UtilityArquivoCnab.formatarDatas6Digitos(titulo.getDataLimiteDesconto())); 
		
		// Brancos - Posição 77 - 1 posição branco
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1)); 
				
		//Código da Multa - Posição 78 - 1 posicao..
		if(titulo.getValorMultaEmbutida() > 0) {
			// Fine code 4 is chosen whenever an embedded fine value exists; the percentage below
			// is written either way.
			printWriter.append("4"); 
		} else {
			printWriter.append("0"); 
		}
		
		// Percentual da Multa   - Posição 79 - 82 - 4 posições
		Double taxaDouble = titulo.getPercMulta(); 
		// Two decimals with separators removed by refina, so 2.00 becomes "200" and is padded to
		// "0200".
		String taxaMulta = ContatoFormatUtil.formataNumero(taxaDouble, 2);
		taxaMulta = StringUtil.refina(taxaMulta); 
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(taxaMulta, 4)); 
		
		// Uso do Banco - posição 83 a 84 - 2 posições
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 2)); 
		
		// Valor Desconto 1 - posição 85 a 97
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 13)); 
		
		// Brancos posição 98 a 101
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 4)); 
		
		// Data Multa posição 102 a 107
		printWriter.append(UtilityArquivoCnab.formatarDatas6Digitos(titulo.getDataAplicacaoMulta()));
		
		// Código Carteira - posição 108 a 108
		printWriter.append(bordero.getCarteiraCobranca().getCodigoCarteira());
		
		// Identificação de Ocorrência posição 109 a 110
		printWriter.append(UtilityArquivoCnab.getValueByKey("COD_OCORRENCIA", configuracaoCnab));
		
		// Número do  Documento posição 111 a 120
		
		if (tipoNumero == 1) {
			// When tipoNumero is 1, the document number comes from the first origin document
			// present, in this priority order, falling back to the title identifier; any other
			// tipoNumero always uses the identifier. Values longer than 10 characters are not
			// truncated and would shift the line.
			if (titulo.getNotaFiscalPropria() != null) {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getNotaFiscalPropria().getNumeroNota().toString(), 10));	
			} else if (titulo.getFaturaCte() != null) {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getFaturaCte().getIdentificador().toString(), 10));	
			} else if (titulo.getCupomFiscal() != null) {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getCupomFiscal().getIdentificador().toString(), 10));		
			}  else if (titulo.getRps() != null) {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getRps().getNumero().toString(), 10));		
			}  else if (titulo.getOrdemCompra() != null) {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getOrdemCompra().getIdentificador().toString(), 10));	
			}  else if (titulo.getPedido() != null) {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPedido().getIdentificador().toString(), 10));	
			}  else if (titulo.getPedidoComercio() != null) {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPedidoComercio().getIdentificador().toString(), 10));	
			}  else if (titulo.getAdiantamentoViagem() != null) {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getAdiantamentoViagem().getIdentificador().toString(), 10));	
			}  else if (titulo.getNotaContratoLocacao() != null) {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getNotaContratoLocacao().getNumero().toString(), 10));	
			}  else if (titulo.getOrdemServicoInspecao() != null) {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getOrdemServicoInspecao().getNumeroOS().toString(), 10));	
			}  else if (titulo.getContratoLocacao() != null) {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getContratoLocacao().getNumeroContrato().toString(), 10));	
			}  else if (titulo.getApuracaoLocacaoContrato() != null) {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getApuracaoLocacaoContrato().getIdentificador().toString(), 10));	
			}  else if (titulo.getCte() != null) {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getCte().getNumero().toString(), 10));	
			}  else {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 10));
			}		
		} else {
			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 10)); 
		}
		
		// Vencimento   posição 121 a 126
		printWriter.append(UtilityArquivoCnab.formatarDatas6Digitos(titulo.getDataVencimento())); 

		// Valor Nominal  - Posição 127 a 139
		Double valorBoleto = boleto.getValorBoleto();
		// Falls back to the title value when the boleto value is null or not positive.
		valorBoleto = (valorBoleto != null && valorBoleto > 0) ? boleto.getValorBoleto() : titulo.getValor();
		// Example: 1234.56 is written as "1234,56" or similar, refined to "123456" and zero-padded
		// to 13 as "0000000123456".
		String valorCobrado = ContatoFormatUtil.formataNumero(valorBoleto, 2);
		valorCobrado = StringUtil.refina(valorCobrado); 
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(valorCobrado, 13)); 
		
		// Total do Valor Nominal
		valorTotalTitulo += valorBoleto;
		
		// Código Banco - Posição 140 a 142
		printWriter.append("033");
		
		// Agência Cobradora - Posição 143 a 147
		if (bordero.getCarteiraCobranca().getCodigoCarteira().equals("5")) {
			// Only carteira "5" carries the collecting agency; all others send zeros.
			printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(bordero.getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 5));	
		} else {
			printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 5));	
		}
		
		// Espécie  Título - Posição 148 a 149
		printWriter.append(UtilityArquivoCnab.getValueByKey("ESPECIE_TITULO", configuracaoCnab));
		
		// Aceite   Título - Posição 150  - 150
		printWriter.append(UtilityArquivoCnab.getValueByKey("ACEITE", configuracaoCnab));
		
		// Data Emissão Título  - Posição 151 a 156
		printWriter.append(UtilityArquivoCnab.formatarDatas6Digitos(titulo.getDataEmissao()));
		
		// Instrução 1  - Posição 157 a 158
		printWriter.append(UtilityArquivoCnab.getValueByKey("INSTRUCAO_1", configuracaoCnab));
		
		// Instrução 2  - Posição 159 a 160
		printWriter.append(UtilityArquivoCnab.getValueByKey("INSTRUCAO_2", configuracaoCnab));
		
		// Juros de 1 Dia posição 161 a 173
		String valorJurosDia = ContatoFormatUtil.formataNumero(titulo.getVrJurosDia(), 2);
		valorJurosDia = StringUtil.refina(valorJurosDia);
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(valorJurosDia, 13));
		
		// Data Limite para Desconto posição 174 A 179
		printWriter.append(UtilityArquivoCnab.formatarDatas6Digitos(titulo.getDataLimiteDesconto()));
				
		// Valor Desconto posição 180 a 192
		String valorDesconto = ContatoFormatUtil.formataNumero(titulo.getDescontoFinanceiro(), 2);
		valorDesconto = StringUtil.refina(valorDesconto); 
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(valorDesconto, 13));
		
		// Valor IOF posição 193 a 205
		String valorIof = ContatoFormatUtil.formataNumero(titulo.getVrIofPago(), 2);
		valorIof = StringUtil.refina(valorIof); 
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(valorIof, 13));
		
		// Valor Abatimento posição 206 a 218
		String valorAbatimento = ContatoFormatUtil.formataNumero(titulo.getVrAbatimento(), 2);
		valorAbatimento = StringUtil.refina(valorAbatimento); 
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(valorAbatimento, 13));
		
		
		// Tipo de Inscrição Sacado posição 219 a 220
		
		String cnpj = titulo.getPessoa().getComplemento().getCnpj();
		// Missing CPF/CNPJ aborts the whole file with an IOException; bytes already written for
		// this line stay unflushed and the writer is not closed on this path.
		if(cnpj == null || cnpj.length() <= 0) {
			throw new IOException("Pessoa " + titulo.getPessoa().getIdentificador().toString() + " - " + titulo.getPessoa().getNome() + " não existe CPF/CNPJ!");
		} else {
			printWriter.append(UtilityArquivoCnab.getTipoInscricaoDoisDigitos(titulo.getPessoa())); //posição 219 -220
			
			// Nro. Inscrição - 221 a 234 - CPF ou CNPJ do Sacado.
			printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(titulo.getPessoa().getComplemento().getCnpj()), 14)); //Posição 221 a 234
			
			// Nome do Sacado - 235 a 274 - 40 posições
			if (titulo.getPessoa().getNome().length() > 40) {
				printWriter.append(titulo.getPessoa().getNome().substring(0, 40).toUpperCase()); 	
			} else {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPessoa().getNome(), 40).toUpperCase()); //Posição 235 a 274
			}
			
			// Endereço  - 275 a 314 - 40 posições
			Endereco enderecoCliente = null;
			// The billing address takes precedence over the main address.
			if (titulo.getPessoa().getEnderecoCobranca() != null) {
				enderecoCliente = titulo.getPessoa().getEnderecoCobranca();
			} else {
				enderecoCliente = titulo.getPessoa().getEndereco();
			}
			
			String erro = UtilityValidationCnab.isValidAddress(enderecoCliente, titulo.getPessoa());
			// A non-empty validation message aborts generation and is passed on as the exception
			// text.
			if (erro == null || erro.isEmpty()) {
				// Logradouro, number and complement are joined with single spaces, special
				// characters replaced, then cut or padded to 40.
				String endereco = StringUtil.substituiCaractereEspecial(enderecoCliente.getLogradouro().toUpperCase() + " " + enderecoCliente.getNumero() + " " + (enderecoCliente.getComplemento() != null ? enderecoCliente.getComplemento().toUpperCase() : ""));
				if(endereco.length() > 40) {
					printWriter.append(endereco.substring(0, 40).toUpperCase()); //Posição 275 a 314 
				} else {
					printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(endereco, 40).toUpperCase()); //Posição 275 a 314
				}						
			} else {
				throw new IOException(erro);
			}
									
			// Bairro posição 315 a 326
			String bairro = StringUtil.substituiCaractereEspecial(enderecoCliente.getBairro());
			if(bairro.length() > 12) { 
				printWriter.append(bairro.substring(0, 12).toUpperCase());
			} else {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(bairro, 12).toUpperCase());
			}
			
			// Cep posição 327 a 334
			printWriter.append(UtilityArquivoCnab.getDadosCep(enderecoCliente.getCep(), 1, titulo.getPessoa().getNome()));
			// The CEP is written in two calls, part 1 then part 2, which together fill columns 327
			// to 334.
			printWriter.append(UtilityArquivoCnab.getDadosCep(enderecoCliente.getCep(), 2, titulo.getPessoa().getNome()));

			// Cidade posição 335 a 349
			String cidade = StringUtil.substituiCaractereEspecial(enderecoCliente.getCidade().getDescricao());
			if(cidade.length() > 15) {
				printWriter.append(cidade.toUpperCase().substring(0, 15)); //Posição 335 a 349
			} else {
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(cidade.toUpperCase(), 15)); //Posição 335 a 349
			}			

			// UF posição 350 a 351
			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(enderecoCliente.getCidade().getUf().getSigla(), 2)); 
			
			// Sacador Avalista posição 352 a 381 - 30 posições
			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 30)); 
			
			//Uso do Banco posição 382 a 382
			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1)); 
			
			// Código Juros Mora posição 383 a 383
			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1)); 
			
			// Prazo posição 384 a 385
			printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 2)); 
			
			// Brancos posição 386 a 391
			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 6));
			
			// Dias para Protesto posição 392 a 393
			String primeiraInstrucao = UtilityArquivoCnab.getValueByKey("INSTRUCAO_1", configuracaoCnab);
			String segundaInstrucao = UtilityArquivoCnab.getValueByKey("INSTRUCAO_2", configuracaoCnab);
			// Protest days are sent only when either instruction is "6"; otherwise "00".
			// NUM_DIAS_PROTESTO is appended as configured, so it must already hold two characters.
			if (primeiraInstrucao.equals("6") || segundaInstrucao.equals("6")) {
				printWriter.append(UtilityArquivoCnab.getValueByKey("NUM_DIAS_PROTESTO", configuracaoCnab)); 	
			} else {
				printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 2)); 
			}
			
			// Branco posição 394
			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
			
			// Número Sequencial posição 395 a 400
			printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 6));
			
			// Incremented only after a complete detail line; a thrown exception leaves the counter
			// unchanged.
			numeroSequencial++;
			
			printWriter.println();
			printWriter.flush();
			printWriter.close();
		}
	}

	@Override
	public void buildTrailerPackage() throws IOException {
	}

	/**
	 * After N details the counter equals N + 2, which is the record count including header and
	 * trailer; the same value is written as the trailer's own sequence number.
	 */
	@Override
	public void buildTrailerFile() throws IOException {
		FileWriter fw = new FileWriter(arquivo, true);
		PrintWriter printWriter = new PrintWriter(fw);

		printWriter.append("9"); // Identificação do Registro Trailer posição 1 a 1
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 6)); // Qtd Registros posição 2 a 7
		
		String valorTitulo = ContatoFormatUtil.formataNumero(valorTotalTitulo, 2);
		valorTitulo = StringUtil.refina(valorTitulo);
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(valorTitulo, 13)); //Posição 8 a 20
		
		// Columns 21 to 394 are zero-filled, not blank.
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 374)); //Posição 21 a 394
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 6)); // Posição 395 a 400
		
		printWriter.println();
		printWriter.flush();
		printWriter.close();
	}

	@Override
	public void validationBeforePrint() throws FileNotFoundException, IOException {
		// Checks that every line of the finished file is 400 characters wide.
		UtilityArquivoCnab.validationBeforePrintCnab(getFile(), 400);
	}
	
	@Override
	public File getFile() throws IOException {
		return arquivo;
	}
}

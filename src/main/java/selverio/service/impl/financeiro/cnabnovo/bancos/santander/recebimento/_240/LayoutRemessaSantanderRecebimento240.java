package selverio.service.impl.financeiro.cnabnovo.bancos.santander.recebimento._240;

import contatocore.util.ContatoFormatUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

import selverio.model.vo.BoletoTitulo;
import selverio.model.vo.BorderoTitulos;
import selverio.model.vo.ConfiguracaoCnab;
import selverio.model.vo.Endereco;
import selverio.model.vo.RemessaCnabCobranca;
import selverio.model.vo.Titulo;
import selverio.service.impl.financeiro.cnabnovo.bancos.santander.recebimento.UtilitySantander;
import selverio.service.impl.financeiro.cnabnovo.interfaces.RemessaRecebimentoCnabInterface;
import selverio.service.impl.financeiro.utility.UtilityArquivoCnab;
import selverio.tools.DateUtil;
import selverio.tools.StringUtil;
import selverio.utilities.impl.boleto.UtilityBoleto;
import selverio.utilities.impl.financeiro.UtilityValidationCnab;

/**
 * Writes a Santander CNAB 240 collection remittance file. Every build method reopens the file in
 * append mode and writes one line, so the call order (file header, lot header, details, lot
 * trailer, file trailer) is the order of lines in the file.
 */
public class LayoutRemessaSantanderRecebimento240 implements RemessaRecebimentoCnabInterface {
	private File arquivo;
	/**
	 * Each instance of this layout keeps its own counter. It holds the next record
	 * number inside the single lot and feeds both trailer counts, so resetCounter must run before
	 * the first detail is built.
	 */
	private Integer numeroSequencial;
	
	/**
	 * The file name comes only from UtilitySantander.getFileName() plus ".REM". If that file
	 * already exists, an IOException is thrown instead of overwriting or appending to it.
	 */
	@Override
	public void createFile(File file, String extension, Long numSequencialRemessa) throws IOException {
		arquivo	= new File(file, UtilitySantander.getFileName() + ".REM");
		if (!arquivo.exists()) {
			arquivo.createNewFile();
		} else {
			throw new IOException("Já existe um arquivo com o mesmo nome na pasta selecionada!");
		}
	}

	@Override
	public void resetCounter() {
		// Detail numbering starts at 1. Each P, Q, R or S segment uses the current value and then
		// increments it.
		numeroSequencial = 1;		
	}

	/**
	 * Writes the file header line (record type 0, lot 0000).
	 */
	@Override
	public void buildHeaderFile(RemessaCnabCobranca remessaCobranca) throws IOException {
		FileWriter					fileWriter = new FileWriter(arquivo, true);
		
		PrintWriter p = new PrintWriter(fileWriter);
		// The CNAB configuration is taken from the first item of the bordero, so the bordero must
		// have at least one item. An empty list makes get(0) fail before anything is written.
		ConfiguracaoCnab configuracao = remessaCobranca.getBordero().getItemBorderoTitulos().get(0).getConfiguracaoCnab();
		
		//CÓDIGO DO BANCO NA COMPENSAÇÃO	
		p.append("033");		
		//LOTE DE SERVIÇO
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 4));		
		//TIPO DE REGISTRO
		p.append("0");
		//USO EXCLUSIVO FEBRABAN
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 8));
		//TIPO DE INSCRIÇÃO DA EMPRESA
		p.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(remessaCobranca.getEmpresa().getPessoa()));
		//Nº DE INSCRIÇÃO DA EMPRESA
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(remessaCobranca.getEmpresa().getPessoa().getComplemento().getCnpj()), 15));
		//CODIGO DE TRANSMISSAO
		p.append(UtilityArquivoCnab.getValueByKey("COD_TRANSMISSAO", configuracao));
		//USO EXCLUSIVO DO CLIENTE
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 25));
		//NOME DA EMPRESA
		if (remessaCobranca.getEmpresa().getPessoa().getNome().length() > 30) {
			// The company name must fill exactly 30 positions: longer names are cut to 30
			// characters, shorter ones are padded with blanks, and both are upper-cased.
			p.append(remessaCobranca.getEmpresa().getPessoa().getNome().substring(0, 30).toUpperCase());
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita(remessaCobranca.getEmpresa().getPessoa().getNome(), 30).toUpperCase());			
		}					
		//NOME DO BANCO
		p.append(UtilityArquivoCnab.completarComBrancoDireita("Banco Santander", 30));
		//USO EXCLUSIVO DO BANCO
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));
		//CODIGO REMESSA
		p.append("1");
		//DATA DE GERAÇÃO DO ARQUIVO
		p.append(UtilityArquivoCnab.formatarDatas8Digitos(remessaCobranca.getDataCadastro()));
		//SERVIÇO
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 6));
		//NUMERO SEQUENCIA GERADO DO ARQUIVO
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getNumeroSequenciaArquivo().toString(),6));
		//CODIGO SISTEMA SANTANDER
		p.append("040");
		//USO EXCLUSIVO FEBRABAN
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 74));		
		
		// The line separator is the platform's, because println is used.
		p.println();		

		p.flush();
		
		p.close();
	}

	/**
	 * Writes the lot header (record type 1). Lot number 0001 is hard-coded because this layout
	 * only ever produces a single lot.
	 */
	@Override
	public void buildHeaderPackage(RemessaCnabCobranca remessaCobranca) throws IOException {
		FileWriter					fileWriter = new FileWriter(arquivo, true);
		
		PrintWriter p = new PrintWriter(fileWriter);
		// Reads the configuration the same way as the file header, so it has the same need for a
		// non-empty item list.
		ConfiguracaoCnab configuracao = remessaCobranca.getBordero().getItemBorderoTitulos().get(0).getConfiguracaoCnab();
		
		//CÓDIGO DO BANCO NA COMPENSAÇÃO	
		p.append("033");		
		//LOTE DE SERVIÇO
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 4));		
		//TIPO DE REGISTRO
		p.append("1");
		//TIPO DE OPERAÇÃO
		p.append("R");
		//TIPO DE SERVIÇO
		p.append("01");
		//USO EXCLUSIVO FEBRABAN
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 2));
		//Nº DA VERSÃO DO LAYUOT DO LOTE
		p.append("030");
		//USO EXCLUSIVO FEBRABAN
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
		//TIPO DE INSCRIÇÃO DA EMPRESA
		p.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(remessaCobranca.getEmpresa().getPessoa()));
		//Nº DE INSCRIÇÃO DA EMPRESA
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(remessaCobranca.getEmpresa().getPessoa().getComplemento().getCnpj()), 15));		
		//USO EXCLUSIVO FEBRABAN
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 20));
		//CODIGO DE TRANSMISSAO
		p.append(UtilityArquivoCnab.getValueByKey("COD_TRANSMISSAO", configuracao));
		//USO EXCLUSIVO FEBRABAN
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 5));
		//NOME DA EMPRESA
		if (remessaCobranca.getEmpresa().getPessoa().getNome().length() > 30) {
			// Same 30-position truncate-or-pad rule as in the file header.
			p.append(remessaCobranca.getEmpresa().getPessoa().getNome().substring(0, 30).toUpperCase());
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita(remessaCobranca.getEmpresa().getPessoa().getNome(), 30).toUpperCase());			
		}		
		//MENSAGEM 1
		p.append(UtilityArquivoCnab.getValueByKey("MENSAGEM_1", configuracao));
		//MENSAGEM 2
		p.append(UtilityArquivoCnab.getValueByKey("MENSAGEM_2", configuracao));
		//NUMERO SEQUENCIA GERADO DO ARQUIVO
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getNumeroSequenciaArquivo().toString(),8));
		//DATA DE GERAÇÃO DO ARQUIVO
		p.append(UtilityArquivoCnab.formatarDatas8Digitos(remessaCobranca.getDataCadastro()));
		//USO EXCLUSIVO FEBRABAN
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 41));		
		
		p.println();		

		p.flush();
		
		p.close();
	}

	/**
	 * Each title produces exactly four lines in the fixed order P, Q, R, S, each consuming one
	 * sequence number. With N titles, the counter ends at 4N + 1.
	 */
	@Override
	public void buildDetail(BorderoTitulos borderoTitulos, Short tipoNumero) throws IOException {
		for (Titulo titulo : borderoTitulos.getItemBorderoTitulos()) {
			//SEGMENTO P
			buildDetailSegmentoP(borderoTitulos, titulo, tipoNumero);
			
			//SEGMENTO Q
			buildDetailSegmentoQ(titulo);
			
			//SEGMENTO R
			buildDetailSegmentoR(titulo);				
			
			//SEGMENTO S
			buildDetailSegmentoS(titulo);
		}
	}
	
	/**
	 * Segment P holds the account, nosso número, amount, interest, discount, IOF, abatement,
	 * protest and write-off data for one title.
	 */
	private void buildDetailSegmentoP(BorderoTitulos borderoTitulos, Titulo titulo, Short tipoNumero) throws IOException {
		FileWriter fileWriter			= new FileWriter(arquivo, true);
		
		PrintWriter p = new PrintWriter(fileWriter);
		// Unlike the headers, the configuration here is taken per title, so titles in one bordero
		// may carry different CNAB codes.
		ConfiguracaoCnab configuracao = titulo.getConfiguracaoCnab();
		// The active boleto supplies the bank title number and may supply an amount that replaces
		// the title's own value.
		BoletoTitulo boleto = new UtilityBoleto().verificarBoletoTituloAtivo(titulo);
		
		//CÓDIGO DO BANCO NA COMPENSAÇÃO	
		p.append("033");		
		//LOTE DE SERVIÇO
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 4));		
		//TIPO DE REGISTRO
		p.append("3");
		//NUMERO SEQUENCIAL DO REGISTRO NO LOTE
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5));
		//CODIGO DE SEGMENTO DO REGISTRO DETALHE
		p.append("P");
		//USO EXCLUSIVO FEBRABAN
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));		
		//CODIGO DE MOVIMENTO REMESSA
		p.append(UtilityArquivoCnab.getValueByKey("COD_MOVIMENTO_REMESSA", configuracao));
		//AGENCIA DO CORRENTISTA
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(borderoTitulos.getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 4));
		//DIGITO VERIFICADOR DA AGENCIA DO CORRENTISTA
		p.append(borderoTitulos.getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia());
		//NUMERO DA CONTA DO CORRENTISTA
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(borderoTitulos.getCarteiraCobranca().getContaValor().getNrConta(), 9));
		//DIGITO VERIFICADOR DA CONTA DO CORRENTISTA
		p.append(borderoTitulos.getCarteiraCobranca().getContaValor().getDvConta());		
		//NUMERO DA CONTA DO CORRENTISTA
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(borderoTitulos.getCarteiraCobranca().getContaValor().getNrConta(), 9));
		//DIGITO VERIFICADOR DA CONTA DO CORRENTISTA
		p.append(borderoTitulos.getCarteiraCobranca().getContaValor().getDvConta());
		//USO EXCLUSIVO FEBRABAN
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 2));
		//Nº NOSSO NUMERO
		String nossoNumero = UtilityArquivoCnab.completarComZeroEsquerda(boleto.getNumeroTituloInst().toString(), 12);
		// The check digit is computed over the 12-digit zero-padded number. The two are then
		// written together as a 13-position field.
		String dvNossoNumero = UtilitySantander.getDvNossoNumero(nossoNumero);
		// Example: title number 123 gives "000000000123", and that number plus its check digit
		// fills all 13 positions.
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(nossoNumero + dvNossoNumero, 13));
		//TIPO DE COBRANÇA
		p.append(UtilityArquivoCnab.getValueByKey("TIPO_COBRANCA", configuracao));
		//FORMA DE CADASTRAMENTO DO TITULO NO BANCO
		p.append(UtilityArquivoCnab.getValueByKey("FORMA_CAD_BANCO", configuracao));
		//TIPO DE DOCUMENTO
		p.append(UtilityArquivoCnab.getValueByKey("TIPO_DOCUMENTO", configuracao));
		//USO EXCLUSIVO FEBRABAN
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));			
		//USO EXCLUSIVO FEBRABAN
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
		//USO DA EMPRESA
		if (tipoNumero == 1) { //Se for para NF
			// With tipoNumero 1, the company-use field carries the number of the first linked
			// origin document found, checked in this fixed order. It falls back to the title's own
			// identifier when none is linked.
			if (titulo.getNotaFiscalPropria() != null) {
				//NOTA FISCAL PROPRIA
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getNotaFiscalPropria().getNumeroNota().toString(), 15));
			} else if (titulo.getFaturaCte() != null) {
				//FATURA DO CTE
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getFaturaCte().getIdentificador().toString(), 15));
			} else if (titulo.getCupomFiscal() != null) {
				//CUPOM FISCAL
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getCupomFiscal().getIdentificador().toString(), 15));
			} else if (titulo.getRps() != null) {
				//RPS
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getRps().getNumero().toString(), 15));
			} else if (titulo.getOrdemCompra() != null) {
				//ORDEM DE COMPRA
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getOrdemCompra().getIdentificador().toString(), 15));
			} else if (titulo.getPedido() != null) {
				//PEDIDO
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPedido().getIdentificador().toString(), 15));
			} else if (titulo.getPedidoComercio() != null) {
				//PEDIDO COMERCIO
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPedidoComercio().getIdentificador().toString(), 15));
			} else if (titulo.getAdiantamentoViagem() != null) {
				//ADIANTAMENTO DE VIAGEM
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getAdiantamentoViagem().getIdentificador().toString(), 15));
			} else if (titulo.getNotaContratoLocacao() != null) {
				//NOTA CONTRATO LOCACAO
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getNotaContratoLocacao().getNumero().toString(), 15));
			} else if (titulo.getOrdemServicoInspecao() != null) {
				//ORDEM SERVICO INSPECAO
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getOrdemServicoInspecao().getNumeroOS().toString(), 15));
			} else if (titulo.getContratoLocacao() != null) {
				//CONTRATO LOCACAO
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getContratoLocacao().getNumeroContrato().toString(), 15));
			} else if (titulo.getApuracaoLocacaoContrato() != null) {
				//APURACAO LOCACAO CONTATO
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getApuracaoLocacaoContrato().getIdentificador().toString(), 15));
			} else if (titulo.getCte() != null) {
				//CONHECIMENTO DE TRANSPORTE
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getCte().getNumero().toString(), 15));
			} else {
				//PRÓPRIO TÍTULO
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 15));
			}
		} else {
			// For any tipoNumero other than 1, the title identifier is used.
			p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 15));			
		}
		//DATA DE VENCIMENTO
		p.append(UtilityArquivoCnab.formatarDatas8Digitos(titulo.getDataVencimento()));
		//VALOR DO BOLETO 
		Double valorBoleto = (boleto.getValorBoleto() != null && boleto.getValorBoleto() > 0D) ? boleto.getValorBoleto() : titulo.getValor();
		// A boleto amount is used only when it is present and greater than zero; otherwise the
		// title value is used. The amount is formatted with two decimals, refined, and zero-padded
		// to 15 positions.
		String valorCobrado = ContatoFormatUtil.formataNumero(valorBoleto, 2);
		valorCobrado = StringUtil.refina(valorCobrado);
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorCobrado, 15));
		//AGENCIA COBRADORA 
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 4));
		//DV AGENCIA COBRADORA
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 1));
		//USO EXCLUSIVO BANCO
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));		
		//ESPECIE TITULO
		p.append(UtilityArquivoCnab.getValueByKey("ESPECIE_TITULO", configuracao));
		//ACEITE DO TITULO
		p.append(UtilityArquivoCnab.getValueByKey("ACEITE", configuracao));				
		//DATA DE EMISSÃO DO TITULO
		p.append(UtilityArquivoCnab.formatarDatas8Digitos(titulo.getDataEmissao()));				
		//CÓDIGO DE JUROS DE MORA 
		String codJurosMora = UtilityArquivoCnab.getValueByKey("COD_JUROS_MORA", configuracao);
		// The interest code read here also controls the next two fields: the date and the value or
		// rate.
		p.append(codJurosMora);				
		//DATA DE JUROS DE MORA		
		Date inicioJuros = null;
		// Code "3" leaves the interest date null. Any other code gets the title's own interest
		// start date, or, when that is missing, the day after the due date.
		if (!codJurosMora.equals("3")) { //Se não for ISENTO, coloquo uma data válida
			if (titulo.getDataInicioJuros() == null) {
				inicioJuros = DateUtil.nextDays(titulo.getDataVencimento(),1);
			} else {
				inicioJuros = titulo.getDataInicioJuros();
			}
		}
		p.append(UtilityArquivoCnab.formatarDatas8Digitos(inicioJuros));
		//JURO DE MORA 
		if (codJurosMora.equals("1")) { //VALOR FIXO
			// Fixed-value interest (code "1") uses the daily amount, with null treated as zero.
			Double valorJurosDia = titulo.getVrJurosDia();
			if (valorJurosDia == null) {
				valorJurosDia = 0D;						
			}
			String valorMoraMes = ContatoFormatUtil.formataNumero(valorJurosDia, 2);
			valorMoraMes = StringUtil.refina(valorMoraMes);					
			p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorMoraMes, 15));
		} else if (codJurosMora.equals("2")) { //PERCENTUAL AO MES
			// Monthly percentage interest (code "2") is formatted with five decimals rather than
			// two.
			String texaMoraMes = ContatoFormatUtil.formataNumero(titulo.getPercJurosMes(), 5);
			texaMoraMes = StringUtil.refina(texaMoraMes);						
			p.append(UtilityArquivoCnab.completarComZeroEsquerda(texaMoraMes, 15));
		} else { //Isento
			// Any other code writes 15 zeros.
			p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15));
		}
		//CÓDIGO DO DESCONTO 
		p.append(UtilityArquivoCnab.getValueByKey("COD_DESCONTO_1", configuracao));
		//DATA DE DESCONTO
		p.append(UtilityArquivoCnab.formatarDatas8Digitos(titulo.getDataLimiteDesconto()));				
		//VALOR/PERCENTUAL A SER CONCEDIDO		
		String codDesconto = UtilityArquivoCnab.getValueByKey("COD_DESCONTO_1", configuracao);
		// Codes "1", "3" and "4" send the financial discount as an amount; code "2" sends the
		// monthly discount percentage. Any other code writes 15 zeros.
		if (codDesconto.equals("1") || codDesconto.equals("3") || codDesconto.equals("4")) { //VALOR FIXO
			String valorDescont = ContatoFormatUtil.formataNumero(titulo.getDescontoFinanceiro(), 2);
			valorDescont = StringUtil.refina(valorDescont);					
			p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorDescont,15));
		} else if (codDesconto.equals("2")) { //PERCENTUAL AO MES
			//PERCENTUAL DE DESCONTO POR DIA DE ANTECIPACAO/CONCESSAO
			String texaDesconto = ContatoFormatUtil.formataNumero(titulo.getPercDescontoMes(), 2);
			texaDesconto = StringUtil.refina(texaDesconto);
			p.append(UtilityArquivoCnab.completarComZeroEsquerda(texaDesconto, 15));			
		} else { //Não tem desconto
			p.append(UtilityArquivoCnab.completarComZeroEsquerda("",15));			
		}
		//VALOR DO IOF A SER RECOLHIDO				
		String valorIof = ContatoFormatUtil.formataNumero(titulo.getVrIofPago(), 2);
		valorIof = StringUtil.refina(valorIof);					
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorIof,15));
		//VALOR DO ABATIMENTO CONCEDIDO 
		String valorAbatimento = ContatoFormatUtil.formataNumero(titulo.getVrAbatimento(), 2);
		valorAbatimento = StringUtil.refina(valorAbatimento);					
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorAbatimento,15));
		//USO DA EMPRESA
		if (tipoNumero == 1) { //Se for para NF
			// Same origin-document precedence as the 15-position company-use field above, but
			// padded to 25 positions.
			if (titulo.getNotaFiscalPropria() != null) {
				//NOTA FISCAL PROPRIA
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getNotaFiscalPropria().getNumeroNota().toString(), 25));
			} else if (titulo.getFaturaCte() != null) {
				//FATURA DO CTE
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getFaturaCte().getIdentificador().toString(), 25));
			} else if (titulo.getCupomFiscal() != null) {
				//CUPOM FISCAL
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getCupomFiscal().getIdentificador().toString(), 25));
			} else if (titulo.getRps() != null) {
				//RPS
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getRps().getNumero().toString(), 25));
			} else if (titulo.getOrdemCompra() != null) {
				//ORDEM DE COMPRA
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getOrdemCompra().getIdentificador().toString(), 25));
			} else if (titulo.getPedido() != null) {
				//PEDIDO
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPedido().getIdentificador().toString(), 25));
			} else if (titulo.getPedidoComercio() != null) {
				//PEDIDO COMERCIO
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPedidoComercio().getIdentificador().toString(), 25));
			} else if (titulo.getAdiantamentoViagem() != null) {
				//ADIANTAMENTO DE VIAGEM
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getAdiantamentoViagem().getIdentificador().toString(), 25));
			} else if (titulo.getNotaContratoLocacao() != null) {
				//NOTA CONTRATO LOCACAO
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getNotaContratoLocacao().getNumero().toString(), 25));
			} else if (titulo.getOrdemServicoInspecao() != null) {
				//ORDEM SERVICO INSPECAO
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getOrdemServicoInspecao().getNumeroOS().toString(), 25));
			} else if (titulo.getContratoLocacao() != null) {
				//CONTRATO LOCACAO
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getContratoLocacao().getNumeroContrato().toString(), 25));
			} else if (titulo.getApuracaoLocacaoContrato() != null) {
				//APURACAO LOCACAO CONTATO
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getApuracaoLocacaoContrato().getIdentificador().toString(), 25));
			} else if (titulo.getCte() != null) {
				//CONHECIMENTO DE TRANSPORTE
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getCte().getNumero().toString(), 25));
			} else {
				//PRÓPRIO TÍTULO
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 25));
			}
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 25));			
		}
		//CÓDIGO PARA PROTESTO
		p.append(UtilityArquivoCnab.getValueByKey("COD_PROTESTO", configuracao));
		//NUMERO DE DIAS PROTESTO
		p.append(UtilityArquivoCnab.getValueByKey("NUM_DIAS_PROTESTO", configuracao));
		//CÓDIGO DE BAIXA/DEVOLUCAO 
		p.append(UtilityArquivoCnab.getValueByKey("COD_BAIXA_DEVOLUCAO", configuracao));
		//CODIGO DE MOEDA 
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 1));
		//NUMERO DE DIAS PARA BAIXA OU DEVOLUCAO
		p.append(UtilityArquivoCnab.getValueByKey("NUM_DIAS_BAIXA_DEVOLUCAO", configuracao));		
		//USO EXCLUSIVO DA FEBRABAN 
		p.append("00");
		//USO EXCLUSIVO DA FEBRABAN 
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 11));
		
		// Moves on to the number used by segment Q of the same title.
		numeroSequencial++;		
		
		p.println();		

		p.flush();
		
		p.close();
	}
	
	/**
	 * Segment Q holds the payer's identification and address.
	 */
	private void buildDetailSegmentoQ(Titulo titulo) throws IOException {
		FileWriter fileWriter			= new FileWriter(arquivo, true);
		
		PrintWriter p = new PrintWriter(fileWriter);
		ConfiguracaoCnab configuracao = titulo.getConfiguracaoCnab();
		
		//CÓDIGO DO BANCO NA COMPENSAÇÃO	
		p.append("033");		
		//LOTE DE SERVIÇO
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 4));		
		//TIPO DE REGISTRO
		p.append("3");
		//NUMERO SEQUENCIAL DO REGISTRO NO LOTE
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5));
		//CODIGO DE SEGMENTO DO REGISTRO DETALHE
		p.append("Q");
		//USO EXCLUSIVO FEBRABAN
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));		
		//CODIGO DE MOVIMENTO REMESSA
		p.append(UtilityArquivoCnab.getValueByKey("COD_MOVIMENTO_REMESSA", configuracao));
		
		// A payer without a CPF/CNPJ aborts the remittance with a message naming the person.
		// Segment P for this title has already been written to the file by then.
		String cnpj = titulo.getPessoa().getComplemento().getCnpj();
		if (cnpj != null && cnpj.length() > 0) {
			//TIPO DE INSCRIÇÃO DO SACADO
			p.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(titulo.getPessoa()));
			//NUMERO DE INSCRIÇÃO DO SACADO
			p.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(titulo.getPessoa().getComplemento().getCnpj()),15));
			//NOME DO SACADO
			String nomeSacado = StringUtil.substituiCaractereEspecial(titulo.getPessoa().getNome());
			// The payer name is truncated or blank-padded to 40 positions and upper-cased after
			// special characters are replaced.
			if (nomeSacado.length() > 40) {
				p.append(nomeSacado.substring(0, 40).toUpperCase());
			} else {
				p.append(UtilityArquivoCnab.completarComBrancoDireita(nomeSacado, 40).toUpperCase());
			}
		} else{
			throw new IOException("Pessoa " + titulo.getPessoa().getIdentificador().toString() + " - " + titulo.getPessoa().getNome() + " não existe CPF/CNPJ!");
		}
		
		//ENDERECO DO SACADO
		Endereco enderecoCliente;
		// A billing address takes precedence over the main address.
		if (titulo.getPessoa().getEnderecoCobranca() != null) {
			enderecoCliente = titulo.getPessoa().getEnderecoCobranca();
		} else {
			enderecoCliente = titulo.getPessoa().getEndereco();
		}
		
		// Any non-empty message from the address validation aborts the remittance with that
		// message.
		String erro = UtilityValidationCnab.isValidAddress(enderecoCliente, titulo.getPessoa());		
		if (erro != null && !erro.isEmpty()) {
			throw new IOException(erro);
		}
		
		// Street, number and complement are joined by single spaces and then forced to exactly 40
		// positions.
		String endereco = StringUtil.substituiCaractereEspecial(enderecoCliente.getLogradouro().toUpperCase() + " " + enderecoCliente.getNumero() + ' ' + (enderecoCliente.getComplemento() != null ? enderecoCliente.getComplemento().toUpperCase() : ""));
		if (endereco.length() > 40) {
			p.append(endereco.substring(0, 40).toUpperCase());							
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita(endereco, 40).toUpperCase());
		}
		
		//BAIRRO
		String bairro = StringUtil.substituiCaractereEspecial(enderecoCliente.getBairro());
		// District and city are forced to exactly 15 positions each.
		if (bairro.length() > 15) {
			p.append(bairro.substring(0, 15).toUpperCase());
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita(bairro, 15).toUpperCase());
		}

		//CEP
		p.append(UtilityArquivoCnab.getDadosCep(enderecoCliente.getCep(),Integer.valueOf(1),titulo.getPessoa().getNome()));
		//SUFIXO DO CEP
		p.append(UtilityArquivoCnab.getDadosCep(enderecoCliente.getCep(),Integer.valueOf(2),titulo.getPessoa().getNome()));			
		//CIDADE
		String cidade = StringUtil.substituiCaractereEspecial(enderecoCliente.getCidade().getDescricao());
		if (cidade.length() > 15) {
			p.append(cidade.toUpperCase().substring(0, 15));
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita(cidade.toUpperCase(), 15));
		}
		//UNIDADE FEDERATIVA
		p.append(UtilityArquivoCnab.completarComBrancoDireita(enderecoCliente.getCidade().getUf().getSigla(), 2));
		//TIPO DE INSCRIÇÃO DO SACADOAVALISTA
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 1));
		//NUMERO DE INSCRIÇÃO DO SAVALISTA
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15));
		//NOME SACADOR AVALISTA
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 40));
		//CARNE
		p.append(UtilityArquivoCnab.getValueByKey("CARNE", configuracao));
		// Carnê code "001" adds the installment number and the installment count. Any other code
		// writes zeros in both 3-position fields.
		String carne = UtilityArquivoCnab.getValueByKey("CARNE", configuracao); 
		if (carne.equals("001")) { //Se carne, coloco a parcela
			p.append(UtilityArquivoCnab.completarComZeroEsquerda(titulo.getNumParcTituloEstnota().toString(), 3));			
		} else {
			p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 3));			
		}
		
		//NUMERO DE PARCELAS
		if (carne.equals("001")) {
			p.append(UtilityArquivoCnab.completarComZeroEsquerda(titulo.getNumeroParcelas().toString(), 3));				
		} else {
			p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 3));							
		}
		
		// This fixed 3-position zero field is written regardless of the carnê code.
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 3));		
		//USO EXCLUSIVO FEBRABAN 
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 19));
		
		// Moves on to the number used by segment R of the same title.
		numeroSequencial++;		
		
		p.println();		

		p.flush();
		
		p.close();		
	}
	
	/**
	 * Segment R holds the second discount (always zeros), the fine, and message 3.
	 */
	private void buildDetailSegmentoR(Titulo titulo) throws IOException {
		FileWriter fileWriter			= new FileWriter(arquivo, true);
		
		PrintWriter p = new PrintWriter(fileWriter);
		ConfiguracaoCnab configuracao = titulo.getConfiguracaoCnab();
		
		//CÓDIGO DO BANCO NA COMPENSAÇÃO	
		p.append("033");		
		//LOTE DE SERVIÇO
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 4));		
		//TIPO DE REGISTRO
		p.append("3");
		//NUMERO SEQUENCIAL DO REGISTRO NO LOTE
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5));
		//CODIGO DE SEGMENTO DO REGISTRO DETALHE
		p.append("R");
		//USO EXCLUSIVO FEBRABAN
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));		
		//CODIGO DE MOVIMENTO REMESSA
		p.append(UtilityArquivoCnab.getValueByKey("COD_MOVIMENTO_REMESSA", configuracao));
		//CODIGO DE DESCONTO 2
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 1));		
		//DATA DE DESCONTO 2
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 8));
		//VALOR DE PERCENTUAL A SER CONCEDIDO 2
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15));		
		//USO EXCLUSIVO FEBRABAN 
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 24));					
		//CODIGO DE MULTA 
		String codMulta = UtilityArquivoCnab.getValueByKey("COD_MULTA", configuracao);
		p.append(codMulta);				
		//DATA PARA INICIO DA MULTA
		if (codMulta.equals("1") || codMulta.equals("2")) {//Se tiver multa valida data, se não falha projeto
			if (titulo.getDataAplicacaoMulta() != null) {
				p.append(UtilityArquivoCnab.formatarDatas8Digitos(titulo.getDataAplicacaoMulta()));								
			} else {
				p.append(UtilityArquivoCnab.formatarDatas8Digitos(titulo.getDataVencimento()));				
			}		
		} else {
			p.append(UtilityArquivoCnab.completarComZeroDireita("", 8));										
		}
		//VALOR OU PERCENTUAL DE MULTA
		if (codMulta.equals("1")) { //VALOR FIXO
			// Code "1" turns the title's fine percentage into a fixed amount rounded to two
			// decimals. Example: a value of 200.00 with 2% gives 4.00. A null or non-positive
			// percentage gives 0.
			Double valorMultaFixa = 0D;
			Double percMulta = titulo.getPercMulta();			
			if (percMulta != null && percMulta > 0) {
				valorMultaFixa = ContatoFormatUtil.arrredondarNumero((titulo.getValor() * (percMulta / 100)), 2);
			}
			String valorMulta = ContatoFormatUtil.formataNumero(valorMultaFixa, 2);
			valorMulta = StringUtil.refina(valorMulta);					
			p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorMulta, 15));
		} else if (codMulta.equals("2")) { //PERCENTUAL
			// Code "2" sends the percentage itself, formatted with two decimals.
			String percentualMulta = ContatoFormatUtil.formataNumero(titulo.getPercMulta(), 2);
			percentualMulta = StringUtil.refina(percentualMulta);
			p.append(UtilityArquivoCnab.completarComZeroEsquerda(percentualMulta, 15));			
		} else { //Não teve multa(Colocar 0 sempre no final)
			p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15));
		}
		//INFORMACAO DO SACADO
		p.append(UtilityArquivoCnab.completarComBrancoDireita("",10));
		//MENSAGEM 3
		if (titulo.getNotaFiscalPropria() != null) {
			// Message 3 references the company's own invoice number only when the title has one;
			// otherwise it is blank.
			p.append(UtilityArquivoCnab.completarComBrancoDireita("Referente NF: " + titulo.getNotaFiscalPropria().getNumeroNota().toString(), 40));
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita("",40));
		}
		//MENSAGEM 4
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 40));			
		//USO EXCLUSIVO FEBRABAN 
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 61));
		
		// Moves on to the number used by segment S of the same title.
		numeroSequencial++;		
		
		p.println();		

		p.flush();
		
		p.close();					
	}
	
	/**
	 * Segment S holds print type 2 and messages 5 to 9. Only message 5 can have content.
	 */
	private void buildDetailSegmentoS(Titulo titulo) throws IOException {
		FileWriter fileWriter			= new FileWriter(arquivo, true);
		
		PrintWriter p = new PrintWriter(fileWriter);
		ConfiguracaoCnab configuracao = titulo.getConfiguracaoCnab();
		
		//CÓDIGO DO BANCO NA COMPENSAÇÃO	
		p.append("033");		
		//LOTE DE SERVIÇO
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 4));		
		//TIPO DE REGISTRO
		p.append("3");
		//NUMERO SEQUENCIAL DO REGISTRO NO LOTE
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5));
		//CODIGO DE SEGMENTO DO REGISTRO DETALHE
		p.append("S");
		//USO EXCLUSIVO FEBRABAN
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));		
		//CODIGO DE MOVIMENTO REMESSA
		p.append(UtilityArquivoCnab.getValueByKey("COD_MOVIMENTO_REMESSA", configuracao));
		//COD TIPO IMPRESSÃO
		p.append("2");
		//MENSAGEM 5
		if (titulo.getNotaFiscalPropria() != null) {
			// Message 5 uses the same invoice reference as message 3 in segment R.
			p.append(UtilityArquivoCnab.completarComBrancoDireita("Referente NF: " + titulo.getNotaFiscalPropria().getNumeroNota().toString(), 40));
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita("",40));
		}
		//MENSAGEM 6 A MENSAGEM 9
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 40));			
		// Messages 7 to 9 are always blank, 40 positions each.
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 40));
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 40));
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 40));
		//USO EXCLUSIVO FEBRABAN
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 22));
		
		// Moves on to the number used by the next title's segment P. After the last title, this
		// value feeds both trailers.
		numeroSequencial++;		
		
		p.println();		

		p.flush();
		
		p.close();					
	}
	
	/**
	 * Writes the lot trailer (record type 5).
	 */
	@Override
	public void buildTrailerPackage() throws IOException {
		FileWriter fileWriter			= new FileWriter(arquivo, true);
		
		PrintWriter p = new PrintWriter(fileWriter);
		
		//CÓDIGO DO BANCO NA COMPENSAÇÃO	
		p.append("033");		
		//LOTE DE SERVIÇO
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 4));		
		//TIPO DE REGISTRO
		p.append("5");
		//USO EXCLUSIVO FEBRABAN
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 9));
		//QUANTIDADE DE REGISTROS NO LOTE
		Integer registros = numeroSequencial + 1;
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(registros.toString(), 6));
		//USO EXCLUSIVO FEBRABAN 		
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 217));
		
		p.println();		

		p.flush();
		
		p.close();
	}
	
	/**
	 * Writes the file trailer (record type 9, lot 9999). The lot count is fixed at 1 because only
	 * one lot is built.
	 */
	@Override
	public void buildTrailerFile() throws IOException {
		FileWriter fileWriter		= new FileWriter(arquivo, true);
		
		PrintWriter p = new PrintWriter(fileWriter);

		//CÓDIGO DO BANCO NA COMPENSAÇÃO	
		p.append("033");		
		//LOTE DE SERVIÇO
		p.append("9999");		
		//TIPO DE REGISTRO
		p.append("9");
		//USO EXCLUSIVO FEBRABAN
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 9));
		//QUANTIDADES DE LOTES DO ARQUIVIO
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 6));				
		//QUANTIDADE DE REGISTROS DO ARQUIVIO
		Integer registros = numeroSequencial + 3;
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(registros.toString(), 6));
		//USO EXCLUSIVO FEBRABAN 		
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 211));
		
		p.println();		

		p.flush();
		
		p.close();
	}
	
	@Override
	public void validationBeforePrint() throws FileNotFoundException, IOException {
		// Checks the finished file against the 240-position line length of this layout.
		UtilityArquivoCnab.validationBeforePrintCnab(this.getFile(), 240);		
	}
	
	@Override
	public File getFile() throws IOException {
		return arquivo;
	}
}

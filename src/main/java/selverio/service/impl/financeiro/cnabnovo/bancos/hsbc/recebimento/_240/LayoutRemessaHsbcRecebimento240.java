package selverio.service.impl.financeiro.cnabnovo.bancos.hsbc.recebimento._240;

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
import selverio.service.impl.financeiro.cnabnovo.bancos.hsbc.recebimento.UtilityHsbc;
import selverio.service.impl.financeiro.cnabnovo.interfaces.RemessaRecebimentoCnabInterface;
import selverio.service.impl.financeiro.utility.UtilityArquivoCnab;
import selverio.tools.StringUtil;
import selverio.utilities.impl.boleto.UtilityBoleto;
import selverio.utilities.impl.financeiro.UtilityValidationCnab;

/**
 * Writes an HSBC CNAB 240 remittance file. The caller is expected to go createFile, resetCounter,
 * buildHeaderFile, buildHeaderPackage, buildDetail, buildTrailerPackage, buildTrailerFile, and
 * then validationBeforePrint. Each record is appended to the file and ended with a line break, and
 * validation checks the file against a 240-column layout.
 */
public class LayoutRemessaHsbcRecebimento240 implements RemessaRecebimentoCnabInterface {

	private File arquivo;
	/**
	 * Each instance keeps its own counter. It numbers detail records inside the
	 * single batch, and the two trailers derive their counts from it. It must be reset before
	 * detail records are written, because an unset counter makes toString and the increment throw
	 * NullPointerException.
	 */
	private Integer numeroSequencial;

	@Override
	public void createFile(File pasta, String extensao,
			Long numSequencialRemessa)  throws IOException {
		// The name comes only from UtilityHsbc.getFileName(), plus ".REM". The folder is used, but
		// the extensao and numSequencialRemessa arguments are never read.
		arquivo = new File(pasta, UtilityHsbc.getFileName() + ".REM");
		if (!arquivo.exists()){
			arquivo.createNewFile();
		}else{
			// Refusing to overwrite keeps the append-mode writers below from adding records onto
			// an older remittance file.
			throw new IOException("J\u00e1 existe um arquivo com o mesmo nome na pasta selecionada!");
		}
	}

	@Override
	public void resetCounter() {
		// This is the sequence number of the first detail record. Segment P of the first title
		// gets 1 and its segment Q gets 2.
		numeroSequencial = 1;
		
	}

	@Override
	public void buildHeaderFile(RemessaCnabCobranca remessaCobranca) throws IOException  {
		// Every builder opens the file in append mode and closes it again. Records therefore land
		// in call order, and createFile must have run first or arquivo is still null.
		FileWriter arq = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(arq);
		// Configuration values are taken from the first title of the borderô. An empty title list
		// makes this get(0) throw IndexOutOfBoundsException.
		ConfiguracaoCnab configuracao = remessaCobranca.getBordero().getItemBorderoTitulos().get(0).getConfiguracaoCnab();

		// Identificação do Registro (Código do Banco)
		p.append("399"); // 001 - 003 (3)
		// Lote de Serviço
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 4)); // 004 - 007 (4)
		// Tipo de Registro 
		p.append("0"); // 008 - 008 (1)
		// Uso Exclusivo da FEBRABAN/CNAB
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 9)); // 009 - 017 (9)
		// Tipo de Inscrição da Empresa 
		p.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(remessaCobranca.getEmpresa().getPessoa())); // 018 - 018 (1)
		// Número de Inscrição da Empresa
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(remessaCobranca.getEmpresa().getPessoa().getComplemento().getCnpj()), 14)); // 019 - 032 (14)
		// Identificação do Serviço (Fixo COB)
		// Nro Agência Beneficiário
		// Nro Convênio Cobrança
		p.append("COB" + UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 4) + UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getNumeroConvenio(), 13)); // 033 - 052 (20)
		// Código da Agência
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 5)); // 053 - 057 (5)
		// Dígito Verificador(DV) da Agência
		p.append(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia()); // 058 - 058 (1)
		// Número da Conta
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getNrConta(), 12)); // 059 - 070 (12)			
		// DV (primeira posição do DV da conta).
		if(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getDvConta().length() == 2){ // 071 - 071 (1)
			// A two-character account DV is split over columns 71 and 72. Any other length is
			// written whole here, so a DV of three or more characters pushes every later column to
			// the right.
			p.append(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getDvConta().substring(0,1));			
		}else{
			p.append(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getDvConta());			
		}
		// DV (segunda posição do DV da conta).
		if(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getDvConta().length() == 2){
			p.append(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getDvConta().substring(1,2));			
		}else{
			// With a one-character DV, column 72 is filled with a blank so that the field stays
			// two columns wide.
			p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1)); // 072 - 072 (1)			
		}
		// Nome do Beneficiário
		if(remessaCobranca.getEmpresa().getPessoa().getNome().length() > 30){
			// Names longer than 30 characters are cut to 30, and shorter names are padded with
			// blanks. Either way the name is upper-cased and fills exactly 30 columns.
			p.append(remessaCobranca.getEmpresa().getPessoa().getNome().substring(0, 30).toUpperCase()); // 073 - 102 (30)
		}else{
			p.append(UtilityArquivoCnab.completarComBrancoDireita(remessaCobranca.getEmpresa().getPessoa().getNome(),30).toUpperCase()); // 073 - 102 (30)				
		}
		// Nome do Banco 
		p.append(UtilityArquivoCnab.completarComBrancoDireita("HSBC BANK BRASIL SA", 30)); // 103 - 132 (30)
		// Uso exclusivo FEBRABAN/CNAB.
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 10)); // 133 - 142 (10)
		// Código Remessa - Fixo 1
		p.append("1"); // 143 - 143 (1)
		// Data Geração Arquivo
		p.append(UtilityArquivoCnab.formatarDatas8Digitos(remessaCobranca.getDataCadastro())); //144 - 151 (8)
		// Hora Geração Arquivo
		p.append(UtilityArquivoCnab.getHoraGeracao(remessaCobranca.getHoraGeracao())); // 152 - 157 (6)
		// Número Sequencial do Arquivo. 
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getNumeroSequenciaArquivo().toString(), 6)); // 158 - 163 (6)
		// Versão Layout do Arquivo
		p.append("010"); // 164 - 166 (3)
		// Densidade de gravação do arquivo - Zeros 
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 5)); // 167 - 171 (5)
		// Uso Exclusivo HSBC
		// Remessa Cobrança Simples
		p.append(UtilityArquivoCnab.getValueByKey("ENVIO_CART_COBRANCA_SIMPLES", configuracao)); // 172-172(1) 
		// The blank filler between the configured single-character flags keeps them at columns 172
		// and 184.
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 11)); // 173 - 183 (11)
		// Liberação Automática Percentual Desconto
		p.append(UtilityArquivoCnab.getValueByKey("LIBERACAO_AUT_PER_DESC", configuracao)); // 184 - 184 (1)
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 7)); // 185 - 191 (7)
		// Id do Arquivo.
		p.append(UtilityArquivoCnab.completarComBrancoDireita(remessaCobranca.getIdentificador().toString(), 20)); // 192 - 211 (20)
		// Uso exclusivo HSBC.
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 29)); // 212 - 240 (29)
		
		// println adds the platform line separator, so the record terminator depends on the JVM's
		// line.separator setting.
		p.println();
		p.flush();
		p.close();
	}

	@Override
	public void buildHeaderPackage(RemessaCnabCobranca remessaCobranca)
			throws IOException {
		FileWriter arq = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(arq);
		// Configuration again comes from the first title of the borderô, as in the file header.
		ConfiguracaoCnab configuracao = remessaCobranca.getBordero().getItemBorderoTitulos().get(0).getConfiguracaoCnab();

		// Identificação do Registro (Código do Banco)
		p.append("399"); // 001 - 003 (3)
		// Lote de Serviço
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 4)); // 004 - 007 (4)
		// Tipo de Registro 
		p.append("1"); // 008 - 008 (1)
		// Tipo Operação 
		p.append(UtilityArquivoCnab.getValueByKey("TIPO_OPERACAO", configuracao)); // 009 - 009 (1)
		// Tipo Serviço 
		p.append(UtilityArquivoCnab.getValueByKey("TIPO_SERVICO", configuracao)); // 010 - 011 (2)
		// Uso Exclusivo FEBRABAN/CNAB.
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 2)); // 012 - 013 (2)
		// Numero Versão Layout do Lote HSBC
		p.append("010"); // 014 - 016 (3)
		// Uso Exclusivo FEBRABAN/CNAB.
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1)); // 017 - 017 (1)
		// Tipo Inscrição 
		p.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(remessaCobranca.getEmpresa().getPessoa())); // 018 - 018 (1)
		// Nro Inscricao Empresa 
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(remessaCobranca.getEmpresa().getPessoa().getComplemento().getCnpj()), 15)); // 019 - 033 (15)
		// Identificação do Serviço (Fixo COB)
		// Nro Agência Beneficiário
		// Nro Convênio Cobrança
		p.append("COB" + UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 4) + UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getNumeroConvenio(), 13)); // 034 - 053 (20)		
		// Código da Agência
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 5)); // 054 - 058 (5)
		// Dígito Verificador(DV) da Agência
		p.append(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia()); // 059 - 059 (1)
		// Número da Conta
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getNrConta(), 12)); // 060 - 071 (12)			
		// DV (primeira posição do DV da conta).
		if (remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getDvConta().length() == 2) { // 072 - 072 (1)
			// Like the file header, this splits a two-character account DV over columns 72 and 73.
			// Here the positions are one column later because the inscription field is 15 wide
			// instead of 14.
			p.append(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getDvConta().substring(0, 1));
		} else {
			p.append(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getDvConta());
		}
		// DV (segunda posição do DV da conta).
		if(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getDvConta().length() == 2){
			p.append(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getDvConta().substring(1,2));			
		}else{
			// With a one-character DV, column 73 is filled with a blank so that the DV field stays
			// two columns wide.
			p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1)); // 073 - 073 (1)			
		}
		// Nome do Beneficiário
		if(remessaCobranca.getEmpresa().getPessoa().getNome().length() > 30){
			// The name is cut or padded to 30 columns and upper-cased, the same way as in the file
			// header.
			p.append(remessaCobranca.getEmpresa().getPessoa().getNome().substring(0, 30).toUpperCase()); // 074 - 103 (30)
		}else{
			p.append(UtilityArquivoCnab.completarComBrancoDireita(remessaCobranca.getEmpresa().getPessoa().getNome(),30).toUpperCase()); // 074 - 103 (30)				
		}
		// Mensagem - Instruções
		p.append(UtilityArquivoCnab.getValueByKey("MENSAGEM_1", configuracao));
		// Mensagem - Instruções
		p.append(UtilityArquivoCnab.getValueByKey("MENSAGEM_2", configuracao));
		// Numero Corrente Arquivo
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getNumeroSequenciaArquivo().toString(), 8)); // 184 - 191 (8)
		// Data de Geração do Arquivo
		p.append(UtilityArquivoCnab.formatarDatas8Digitos(remessaCobranca.getDataCadastro())); //192 - 199 (8)
		// Data do Crédito
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 8)); // 200 - 207 (8)
		// Uso Exclusivo FEBRABAN/CNAB.
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 11)); // 208 - 218 (11)
		// Origem Remessa
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 22)); // 219 - 240 (22)
		
		// This ends the batch header record.
		p.println();
		p.flush();
		p.close();
	}

	@Override
	public void buildDetail(BorderoTitulos borderoTitulos, Short tipoNumero) throws IOException {
		// Segmentos P e Q para cada título do borderô
		for(Titulo titulo : borderoTitulos.getItemBorderoTitulos()){			
			// Segment P is always written before Q for each title. Both share the instance's counter,
			// so one title takes two consecutive sequence numbers.
			this.buildDetailSegmentoP(borderoTitulos, titulo, tipoNumero);
			this.buildDetailSegmentoQ(titulo);			
		}
	}

	/**
	 * Builds the P segment for one title: identification, due date, amount, interest, discount,
	 * IOF, rebate, and protest codes. It advances the shared counter by one.
	 */
	private void buildDetailSegmentoP(BorderoTitulos borderoTitulos, Titulo titulo, Short tipoNumero) throws IOException{
		// Opens the file in append mode so this record follows those already written.
		FileWriter arq = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(arq);
		// Configuration is read per title here, unlike the headers, which use the first title of
		// the borderô.
		ConfiguracaoCnab configuracao = titulo.getConfiguracaoCnab();

		// The active boleto supplies the title identification and may override the amount. It is
		// dereferenced without a null check.
		BoletoTitulo boleto = new UtilityBoleto().verificarBoletoTituloAtivo(titulo);

		// Identificação do Registro (Código do Banco)
		p.append("399"); // 001 - 003 (3)
		// Lote de Serviço
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 4)); // 004 - 007 (4)
		// Tipo de Registro 
		p.append("3"); // 008 - 008 (1)
		// Número sequencial Registro no Lote
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5)); // 009 - 013 (5)
		// Segmento Registro Arquivo 
		p.append("P"); // 014 - 014 (1)
		// Uso Exclusivo HSBC 
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1)); // 015 - 015 (1)
		// Código do Movimento
		p.append(UtilityArquivoCnab.getValueByKey("COD_MOVIMENTO", configuracao)); // 016 - 017 (2)
		// Nro Agencia 
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(borderoTitulos.getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 5)); // 018 - 022 (5)
		// Digito Verificador(DV) da Agência
		p.append(borderoTitulos.getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia()); // 023 - 023 (1)		
		// Número da Conta
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(borderoTitulos.getCarteiraCobranca().getContaValor().getNrConta(), 12)); // 024 - 035 (12)			
		// DV (primeira posição do DV da conta).
		if(borderoTitulos.getCarteiraCobranca().getContaValor().getDvConta().length() == 2){ // 036
			// Splits a two-character account DV over columns 36 and 37, the same way as in the
			// headers.
			p.append(borderoTitulos.getCarteiraCobranca().getContaValor().getDvConta().substring(0,1));			
		}else{
			p.append(borderoTitulos.getCarteiraCobranca().getContaValor().getDvConta());			
		}
		// DV (segunda posição do DV da conta).
		if(borderoTitulos.getCarteiraCobranca().getContaValor().getDvConta().length() == 2){
			p.append(borderoTitulos.getCarteiraCobranca().getContaValor().getDvConta().substring(1,2));			
		}else{
			// With a one-character DV, column 37 is filled with a blank.
			p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1)); // 037 			
		}
		// Identificação do Titulo
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(boleto.getNumeroTituloInst().toString(), 20)); // 038 - 057 (20)
		// Código da Carteira
		p.append(UtilityArquivoCnab.getValueByKey("CODIGO_CARTEIRA", configuracao));
		// Forma Cadastramento do Título no Banco.
		p.append(UtilityArquivoCnab.getValueByKey("FORMA_CAD_BANCO", configuracao));
		// Tipo Documento
		p.append(UtilityArquivoCnab.getValueByKey("TIPO_DOCUMENTO", configuracao));
		// Identificação da Emissão do Boleto
		p.append(UtilityArquivoCnab.getValueByKey("EMISSAO_BLOQUETO", configuracao));
		// Identificação da Distribuição
		p.append(UtilityArquivoCnab.getValueByKey("DISTRIBUICAO_BLOQUETO", configuracao));
		// Numero Documento - Identificador do Título - Fatura
		if(tipoNumero.shortValue() == 1){
			// When tipoNumero is 1, the document number comes from the first linked origin in this
			// fixed order. It falls back to the title's own identifier when no origin is linked.
			if(titulo.getNotaFiscalPropria() != null){
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getNotaFiscalPropria().getNumeroNota().toString(), 15));
			}else if(titulo.getFaturaCte() != null){
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getFaturaCte().getIdentificador().toString(), 15));
			}else if(titulo.getCupomFiscal() != null){
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getCupomFiscal().getIdentificador().toString(), 15));
			}else if(titulo.getRps() != null){
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getRps().getNumero().toString(), 15));
			}else if(titulo.getOrdemCompra() != null){
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getOrdemCompra().getIdentificador().toString(), 15));
			}else if(titulo.getPedido() != null){
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPedido().getIdentificador().toString(), 15));
			}else if(titulo.getPedidoComercio() != null){
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPedidoComercio().getIdentificador().toString(), 15));
			}else if(titulo.getAdiantamentoViagem() != null){
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getAdiantamentoViagem().getIdentificador().toString(), 15));
			}else if(titulo.getNotaContratoLocacao() != null){
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getNotaContratoLocacao().getNumero().toString(), 15));
			}else if(titulo.getOrdemServicoInspecao() != null){
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getOrdemServicoInspecao().getNumeroOS().toString(), 15));
			}else if(titulo.getContratoLocacao() != null){
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getContratoLocacao().getNumeroContrato().toString(), 15));
			}else if(titulo.getApuracaoLocacaoContrato() != null){
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getApuracaoLocacaoContrato().getIdentificador().toString(), 15));
			}else if(titulo.getCte() != null){
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getCte().getNumero().toString(), 15));
			}else{
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 15));
			}
		}else{
			// For any tipoNumero other than 1, the title identifier is always used.
			p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 15));
		}
		// Data Vencimento
		p.append(UtilityArquivoCnab.formatarDatas8Digitos(titulo.getDataVencimento()));
		// Valor Título
		Double valorBoleto = 0.0;
		// A positive boleto amount takes precedence. A null, zero or negative amount falls back to
		// the title value.
		if(boleto.getValorBoleto() != null && boleto.getValorBoleto() > 0){
			valorBoleto = boleto.getValorBoleto();
		} else {
			valorBoleto = titulo.getValor();
		}

		// The amount is formatted with 2 decimals and then refined. For example, 1234.5 becomes
		// 123450 if the separators are dropped, and it is then zero-padded to 15 columns.
		String valorCobrado = ContatoFormatUtil.formataNumero(valorBoleto, 2);
		valorCobrado = StringUtil.refina(valorCobrado);
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorCobrado, 15));
		// Uso Exclusivo HSBC 
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 5));
		// IOF Recolhido
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
		// Espécie Título
		p.append(UtilityArquivoCnab.getValueByKey("ESPECIE_TITULO", configuracao));
		// Identificação de Título Aceito / Não Aceito
		p.append(UtilityArquivoCnab.getValueByKey("ACEITE", configuracao));
		// Data Emissão do Título
		p.append(UtilityArquivoCnab.formatarDatas8Digitos(titulo.getDataEmissao()));
		// Código de Juros de Mora
		p.append(UtilityArquivoCnab.getValueByKey("COD_JUROS_MORA", configuracao));
		// Data Juros de Mora
		p.append(UtilityArquivoCnab.formatarDatas8Digitos(titulo.getDataInicioJuros()));
		// Juros de Mora por Dia/Taxa.	
		String codJurosMora = UtilityArquivoCnab.getValueByKey("COD_JUROS_MORA", configuracao);
		
		// Code "1" writes the daily interest amount from getVrJurosDia, even though the variable
		// is named for a monthly value. Code "2" writes the monthly interest rate. Any other code
		// writes 15 zeros.
		if(codJurosMora.equals("1")) {
			String valorMoraMes = ContatoFormatUtil.formataNumero(titulo.getVrJurosDia(), 2);
			valorMoraMes = StringUtil.refina(valorMoraMes);
			// Valor
			p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorMoraMes, 15));
		} else if(codJurosMora.equals("2")) {
			String texaMoraMes = ContatoFormatUtil.formataNumero(titulo.getPercJurosMes(), 2);
			texaMoraMes = StringUtil.refina(texaMoraMes);
			// Valor
			p.append(UtilityArquivoCnab.completarComZeroEsquerda(texaMoraMes, 15));
		} else {
			// This keeps the interest field at 15 columns when no interest applies.
			p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15));
		}
		// Código de Desconto
		p.append(UtilityArquivoCnab.getValueByKey("COD_DESCONTO_1", configuracao));
		// Data Desconto
		p.append(UtilityArquivoCnab.formatarDatas8Digitos(titulo.getDataLimiteDesconto()));
		// Desconto
		String codDesconto = UtilityArquivoCnab.getValueByKey("COD_DESCONTO_1", configuracao);
		// Codes "1" and "3" write the financial discount amount. Code "2" writes the monthly
		// discount percentage. Any other code writes 15 zeros.
		if(codDesconto.equals("1") || codDesconto.equals("3")) {
			String valorDescont = ContatoFormatUtil.formataNumero(titulo.getDescontoFinanceiro(), 2);
			valorDescont = StringUtil.refina(valorDescont);
			// Valor
			p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorDescont, 15));
		} else if(codDesconto.equals("2")) {
			String texaDesconto = ContatoFormatUtil.formataNumero(titulo.getPercDescontoMes(), 2);
			texaDesconto = StringUtil.refina(texaDesconto);
			// Valor
			p.append(UtilityArquivoCnab.completarComZeroEsquerda(texaDesconto, 15));
		} else {
			// This keeps the discount field at 15 columns when no discount is set.
			p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15));
		}
	
		// IOF 
		String valorIof = ContatoFormatUtil.formataNumero(titulo.getVrIofPago(), 2);
		// IOF is always written, formatted and refined the same way as the amount fields, with no
		// check of a configuration code.
		valorIof = StringUtil.refina(valorIof);
		// Valor
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorIof, 15));
		// Abatimento
		String valorAbatimento = ContatoFormatUtil.formataNumero(titulo.getVrAbatimento(), 2);
		// The rebate is also always written, using the same 2-decimal formatting.
		valorAbatimento = StringUtil.refina(valorAbatimento);
		// Valor
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorAbatimento, 15));
		// Número Documento (Fatura, Pedido, Contrato, etc). 
		if(tipoNumero.shortValue() == 1){
			// This is the same origin priority as the 15-column document number above, but padded
			// to 25 columns. The two chains must stay in the same order.
			if(titulo.getNotaFiscalPropria() != null){
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getNotaFiscalPropria().getNumeroNota().toString(), 25));
			}else if(titulo.getFaturaCte() != null){
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getFaturaCte().getIdentificador().toString(), 25));
			}else if(titulo.getCupomFiscal() != null){
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getCupomFiscal().getIdentificador().toString(), 25));
			}else if(titulo.getRps() != null){
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getRps().getNumero().toString(), 25));
			}else if(titulo.getOrdemCompra() != null){
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getOrdemCompra().getIdentificador().toString(), 25));
			}else if(titulo.getPedido() != null){
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPedido().getIdentificador().toString(), 25));
			}else if(titulo.getPedidoComercio() != null){
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPedidoComercio().getIdentificador().toString(), 25));
			}else if(titulo.getAdiantamentoViagem() != null){
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getAdiantamentoViagem().getIdentificador().toString(), 25));
			}else if(titulo.getNotaContratoLocacao() != null){
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getNotaContratoLocacao().getNumero().toString(), 25));
			}else if(titulo.getOrdemServicoInspecao() != null){
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getOrdemServicoInspecao().getNumeroOS().toString(), 25));
			}else if(titulo.getContratoLocacao() != null){
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getContratoLocacao().getNumeroContrato().toString(), 25));
			}else if(titulo.getApuracaoLocacaoContrato() != null){
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getApuracaoLocacaoContrato().getIdentificador().toString(), 25));
			}else if(titulo.getCte() != null){
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getCte().getNumero().toString(), 25));
			}else{
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 25));
			}
		}else{
			// For any tipoNumero other than 1, the title identifier is written here too.
			p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 25));
		}
		// Código para Protesto
		p.append(UtilityArquivoCnab.getValueByKey("COD_PROTESTO", configuracao));
		// Nro de dias protesto
		p.append(UtilityArquivoCnab.getValueByKey("NUM_DIAS_PROTESTO", configuracao));
		// Código para baixa e devolução	
		p.append(UtilityArquivoCnab.getValueByKey("COD_BAIXA_DEVOLUCAO", configuracao));
		// Prazo para baixa e Devolução
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 3));
		// Código da Moeda. 9 - Real
		p.append("09");
		// Nro Contrato da operação de Crédito.
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 10));
		// Uso exclusivo HSBC 
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
		
		// The counter is increased after the sequence number has been written, so segment Q gets
		// the next number.
		numeroSequencial++;		

		// This ends the P record.
		p.println();
		p.flush();
		p.close();
	}
	
	/**
	 * Builds the Q segment with the payer's data. It throws IOException, before any increment or
	 * record end, when the payer has no CPF/CNPJ or fails the address validation.
	 */
	private void buildDetailSegmentoQ(Titulo titulo) throws IOException {
		// Opens the file in append mode. If an exception is thrown below, p is never closed.
		FileWriter arq = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(arq);
		// Configuration is taken from the title, as in segment P.
		ConfiguracaoCnab configuracao = titulo.getConfiguracaoCnab();

		// Identificação do Registro (Código do Banco)
		p.append("399"); // 001 - 003 (3)
		// Lote de Serviço
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 4)); // 004 - 007 (4)
		// Tipo de Registro 
		p.append("3"); // 008 - 008 (1)
		// Número sequencial Registro no Lote
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5)); // 009 - 013 (5)
		// Segmento Registro Arquivo 
		p.append("Q"); // 014 - 014 (1)
		// Uso exclusivo HSBC 
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1)); // 015
		// Código do Movimento
		p.append(UtilityArquivoCnab.getValueByKey("COD_MOVIMENTO", configuracao)); // 016 - 017 (2) 
		// Tipo Inscrição Sacado 
		String cnpj = titulo.getPessoa().getComplemento().getCnpj();
		// A missing or empty inscription aborts the whole file. Partial text for this record may
		// already have been written to the stream.
		if(cnpj == null || cnpj.length() <= 0){
			throw new IOException("Pessoa " + titulo.getPessoa().getIdentificador().toString() + " - " + titulo.getPessoa().getNome() +" n\u00e3o existe CPF/CNPJ!");
		}else{
			p.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(titulo.getPessoa())); // 18 - 18 (1) 
			// Nro de Inscricao do Sacado
			p.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(titulo.getPessoa().getComplemento().getCnpj()), 15)); // 19 - 33 (15)
			// Nome 
			String nomeSacado = StringUtil.substituiCaractereEspecial(titulo.getPessoa().getNome());
			// The payer name has special characters replaced, is cut or padded to 40 columns, and
			// is upper-cased.
			if(nomeSacado.length() > 40){
				p.append(nomeSacado.substring(0, 40).toUpperCase()); // 34 - 73 (40)
			}else{
				p.append(UtilityArquivoCnab.completarComBrancoDireita(nomeSacado,40).toUpperCase()); // 34 - 73 (40)
			}
			Endereco enderecoCliente;
			// The billing address is preferred, with the main address used when the billing
			// address is null.
			if (titulo.getPessoa().getEnderecoCobranca() != null) {
				enderecoCliente = titulo.getPessoa().getEnderecoCobranca();
			} else {
				enderecoCliente = titulo.getPessoa().getEndereco();
			}
			// A non-empty message from the validator is raised as an IOException, which stops
			// generation.
			String erro = UtilityValidationCnab.isValidAddress(enderecoCliente, titulo.getPessoa());
			if (erro != null && !erro.isEmpty()) {
				throw new IOException(erro);
			}
			// Endereço
			String endereco = StringUtil.substituiCaractereEspecial(enderecoCliente.getLogradouro().toUpperCase() + " " + enderecoCliente.getNumero() + " " + (enderecoCliente.getComplemento() != null ? enderecoCliente.getComplemento().toUpperCase() : ""));
			// The address is built as logradouro, número and complemento separated by spaces, then
			// cut or padded to 38 columns. A missing complemento is written as empty.
			if(endereco.length() > 38){
				p.append(endereco.substring(0, 38).toUpperCase()); // 74 - 111 (38)
			}else{
				p.append(UtilityArquivoCnab.completarComBrancoDireita(endereco,38).toUpperCase()); // 74 - 111 (38)
			}
			// Uso Exclusivo HSBC
			p.append(UtilityArquivoCnab.completarComBrancoDireita("", 2)); // 112 - 113 (2)
			// Bairro
			String bairro = StringUtil.substituiCaractereEspecial(enderecoCliente.getBairro());
			// The neighbourhood is cut or padded to 15 columns.
			if(bairro.length() > 15){
				p.append(bairro.substring(0, 15).toUpperCase()); // 114 - 128 (15)
			}else{
				p.append(UtilityArquivoCnab.completarComBrancoDireita(bairro,15).toUpperCase()); // 114 - 128 (15)
			}
			// CEP
			p.append(UtilityArquivoCnab.getDadosCep(enderecoCliente.getCep(), 1, titulo.getPessoa().getNome()));
			// The CEP is written in two parts by getDadosCep, which is called with part 1 and then
			// part 2.
			p.append(UtilityArquivoCnab.getDadosCep(enderecoCliente.getCep(), 2, titulo.getPessoa().getNome()));
			// Cidade
			String cidade = StringUtil.substituiCaractereEspecial(enderecoCliente.getCidade().getDescricao());
			// The city is upper-cased and cut or padded to 15 columns.
			if(cidade.length() > 15){
				p.append(cidade.toUpperCase().substring(0,15));
			}else{
				p.append(UtilityArquivoCnab.completarComBrancoDireita(cidade.toUpperCase(), 15));				
			}
			// UF
			p.append(UtilityArquivoCnab.completarComBrancoDireita(enderecoCliente.getCidade().getUf().getSigla(), 2));
			// “0” = Selecionar como pagador: - Sacador /Avalista em Branco
			p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 1));
			// Nro de Inscrição do Sacador
			p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15));
			// Nome do Sacador/ Avalista 
			p.append(UtilityArquivoCnab.completarComBrancoDireita("", 40));
			// Nro Banco Correspondente - Não exigido
			p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 3)); 
			// Nosso Nro no banco Correspondente
			p.append(UtilityArquivoCnab.completarComBrancoDireita("", 20));
			// Uso Exclusivo HSBC
			p.append(UtilityArquivoCnab.completarComBrancoDireita("", 8));
	
			// The counter only advances when the record has been completed.
			numeroSequencial++;		
					
			// The record is ended and the file closed only on the success path.
			p.println();
			p.flush();
			p.close();
		}
	}

	/**
	 * Batch trailer. Its record count is derived from the shared counter.
	 */
	@Override
	public void buildTrailerPackage() throws IOException {
		// Opens the file in append mode so the trailer follows the detail records.
		FileWriter arq = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(arq);

		// Identificação do Registro (Código do Banco)
		p.append("399"); // 001 - 003 (3)
		// Lote de Serviço
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 4)); // 004 - 007 (4)
		// Tipo de Registro 
		p.append("5"); // 008 - 008 (1)
		// Uso Exclusivo FEBRABAN/CNAB.
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 9)); // 009 - 017 (9)
		// Quantidade de registros do lote
		Integer registros = numeroSequencial + 1;
		// After N titles the counter is 2N+1, so 2N details plus 2 gives registros = 2N+2. For
		// example, 3 titles give 8: the batch header, 6 details and this trailer.
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(registros.toString(), 6)); // 018 - 023 (6)
		// Quantidade de Títulos em Cobrança Simples
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6)); // 024 - 029 (6)
		// Valor Total dos Títulos em Carteiras 
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 17)); // 030-046 (17)
		// Quantidade de Títulos em Cobrança Caucionada
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6)); // 047-052 (6)
		// Valor Total dos Títulos em Carteiras 
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 17)); //Valor Total dos Títulos em Carteiras - 053 - 069 (17)
		// Quantidade de Títulos em Cobrança Descontada
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6)); // 070-075 (6)
		// Valor Total dos Títulos em Carteiras 
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 17)); // 076-092 (17)	
		// Quantidade de Títulos
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6)); // 093-098 (6)
		// Valor Total dos Títulos em Carteiras 
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 17)); // 099-115 (17)
		// Número do Aviso de Lançamento 
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 8)); // 116-123(8) 
		// Grupo de campos para Préconciliação (em branco)
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 17)); // 124-140(17) 
		// These are five more blank 17-column pre-reconciliation fields, kept so that the fields
		// add up to 240 columns.
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 17)); // 141-157(17) 
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 17)); // 158-174(17) 
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 17)); // 175-191(17) 
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 17)); // 192-208(17) 
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 17)); // 209-225(17) 
		// Uso Exclusivo FEBRABAN/CNAB.
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 15)); // 226 - 240 (15)
		
		// This ends the batch trailer.
		p.println();
		p.flush();
		p.close();
		
	}

	/**
	 * File trailer. There is always exactly one batch, and the record count is again derived from
	 * the counter.
	 */
	@Override
	public void buildTrailerFile() throws IOException {
		// Opens the file in append mode so this trailer is the last record written.
		FileWriter arq = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(arq);

		// Identificação do Registro (Código do Banco)
		p.append("399"); // 001 - 003 (3)
		// Lote de Serviço
		p.append("9999"); // 004 - 007 (4)
		// Tipo de Registro 
		p.append("9"); // 008 - 008 (1)
		// Uso Exclusivo FEBRABAN/CNAB.
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 9)); // 009 - 017 (9)
		// Quantidade de Lotes
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 6)); // 018 - 023 (6)
		// Quantidade de Registros
		Integer registros = numeroSequencial + 3;		
		// The counter plus 3 is 2N+4 for N titles, counting both headers, 2N details and both
		// trailers. For example, 3 titles give 10.
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(registros.toString(), 6)); // 024 - 029 (6)
		// Zeros
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6)); // 030-035 (6)
		// Uso Exclusivo FEBRABAN/CNAB.
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 205)); // 036 - 240 (205)
		
		// This ends the final record of the file.
		p.println();
		p.flush();
		p.close();
	}

	@Override
	public void validationBeforePrint() throws FileNotFoundException,	IOException {
		// Checks the written file against the 240-column width and must run after the file
		// trailer.
		UtilityArquivoCnab.validationBeforePrintCnab(this.getFile(), 240);
	}

	@Override
	public File getFile() throws IOException {
		// Returns null until createFile has run.
		return arquivo;
	}

}

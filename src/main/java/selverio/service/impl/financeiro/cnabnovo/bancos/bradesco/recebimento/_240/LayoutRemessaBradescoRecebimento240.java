package selverio.service.impl.financeiro.cnabnovo.bancos.bradesco.recebimento._240;

import contatocore.util.ContatoFormatUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.logging.Logger;

import selverio.model.vo.BoletoTitulo;
import selverio.model.vo.BorderoTitulos;
import selverio.model.vo.ConfiguracaoCnab;
import selverio.model.vo.Endereco;
import selverio.model.vo.RemessaCnabCobranca;
import selverio.model.vo.Titulo;
import selverio.service.impl.financeiro.cnabnovo.bancos.bradesco.recebimento.UtilityBradesco;
import selverio.service.impl.financeiro.cnabnovo.interfaces.RemessaRecebimentoCnabInterface;
import selverio.service.impl.financeiro.utility.UtilityArquivoCnab;
import selverio.tools.DateUtil;
import selverio.tools.StringUtil;
import selverio.utilities.impl.boleto.UtilityBoleto;
import selverio.utilities.impl.financeiro.UtilityValidationCnab;

/**
 * Each build method reopens the file in append mode, writes exactly one 240-character line and
 * closes it. The calls must therefore follow the file order: file header, lot header, details, lot
 * trailer, file trailer. Only one lot is written, always numbered 0001.
 */
public class LayoutRemessaBradescoRecebimento240 implements RemessaRecebimentoCnabInterface {

	private File arquivo;
	/**
	 * This counter belongs to each instance. resetCounter must run before the first detail is
	 * written. Both trailers also derive their record counts from it.
	 */
	private Integer numeroSequencial;

	final static Logger logger = Logger.getLogger("");

	@Override
	public void createFile(File dir, String name, Long numSequencialRemessa) throws IOException {
		// The file name comes from UtilityBradesco. The name passed in and the remessa sequence
		// number are not used.
		arquivo = new File(dir, UtilityBradesco.getFileName() + ".REM");
		if (!arquivo.exists()) {
			arquivo.createNewFile();
		} else {
			// If a file with the same name already exists, it is deleted before the error is
			// raised. A second attempt with the same name will then find the folder free.
			arquivo.delete();
			throw new IOException("Já existe um arquivo com o mesmo nome na pasta selecionada!");
		}
	}

	@Override
	public void resetCounter() {
		// The counter starts at 1 because the first detail record of the lot is number 00001.
		numeroSequencial = 1;
	}

	@Override
	public void buildHeaderFile(RemessaCnabCobranca remessaCobranca) throws IOException {
		// The writer appends because the file already holds the earlier records. Writing without
		// append would wipe them.
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter dataWriter = new PrintWriter(fileWriter);

		// 001 a 003 - Código do Banco da Câmera de Compensação
		dataWriter.append("237");

		// 004 a 007 - Lote de Serviço
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 4));

		// 008 a 008 - Tipo de Registro
		dataWriter.append("0");

		// 009 a 017 - Uso Exclusivo FEBRABAN/CNAB
		dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 9));

		// 018 a 018 - Tipo de Inscrição do Cliente/Empresa
		dataWriter.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(remessaCobranca.getEmpresa().getPessoa()));

		// 019 a 032 - Número de Inscrição do Cliente/Empresa
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(remessaCobranca.getEmpresa().getPessoa().getComplemento().getCnpj()), 14));

		// 033 a 052 - Código do Convênio no Banco - ***BRADESCO - Preencher nas
		// posições de 33 a 52 com "zeros a esquerda " + Carteira+Agencia+Conta +
		// Brancos***
		dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getNumeroConvenio(), 20));

		// 053 a 057 - Agência Mantenedora da Conta
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(),
				5));

		// 058 a 058 - Dígito Verificador da Agência
		dataWriter.append(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia());

		// 059 a 070 - Número da Conta Corrente
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getNrConta(), 12));

		// 071 a 071 - Dígito Verificador da Conta
		dataWriter.append(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getDvConta());

		// 072 a 072 - Dígito Verificador da Agência/Conta
		dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));

		// 073 a 102 - Nome da Empresa
		if (remessaCobranca.getEmpresa().getPessoa().getNome().length() > 30) {
			dataWriter.append(remessaCobranca.getEmpresa().getPessoa().getNome().substring(0, 30).toUpperCase());
		} else {
			dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita(remessaCobranca.getEmpresa().getPessoa().getNome(), 30).toUpperCase());
		}

		// 103 a 132 - Nome do Banco
		dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita("BRADESCO", 30));

		// 133 a 142 - Uso Exclusivo FEBRABAN/CNAB
		dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));

		// 143 a 143 - Código Remessa / Retorno
		dataWriter.append("1");

		// 144 a 151 - Data de Geração do Arquivo
		dataWriter.append(UtilityArquivoCnab.formatarDatas8Digitos(remessaCobranca.getDataCadastro()));

		// 152 a 157 - Hora de Geração do Arquivo
		dataWriter.append(UtilityArquivoCnab.getHoraGeracao(remessaCobranca.getHoraGeracao()));

		// 158 a 163 - Número Sequencial do Arquivo
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getNumeroSequenciaArquivo().toString(), 6));

		// 164 a 166 - Número da Versão do Layout do Arquivo
		dataWriter.append("084");

		// 167 a 171 - Densidade de Gravação do Arquivo
		dataWriter.append("01600");

		// 172 a 191 - Para Uso Reservado do Banco
		dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 20));

		// 192 a 211 - Para Uso Reservado da Empresa
		dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita(remessaCobranca.getIdentificador().toString(), 20));

		// 212 a 240 - Uso Exclusivo FEBRABAN/CNAB
		dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 29));

		// println ends the record with the platform line separator. Every method closes its own
		// writer, so nothing stays buffered between calls.
		dataWriter.println();
		dataWriter.flush();
		dataWriter.close();
	}

	@Override
	public void buildHeaderPackage(RemessaCnabCobranca remessaCobranca) throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter dataWriter = new PrintWriter(fileWriter);
		// The lot header takes its configuration from the first item of the bordero. An empty item
		// list throws here, and the configuration of the other items is ignored for this record.
		ConfiguracaoCnab configuracaoCnab = remessaCobranca.getBordero().getItemBorderoTitulos().get(0).getConfiguracaoCnab();

		// 001 a 003- Código do Banco da Câmera de Compensação
		dataWriter.append("237");

		// 004 a 007 - Lote de Serviço
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 4));

		// 008 a 008 - Tipo de Registro
		dataWriter.append("1");

		// 009 a 009 - Tipo de Operação
		dataWriter.append(UtilityArquivoCnab.getValueByKey("TIPO_OPERACAO", configuracaoCnab));

		// 010 a 011 - Tipo de Serviço
		dataWriter.append("01");

		// 012 a 013 - Uso Exclusivo FEBRABAN/CNAB
		dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 2));

		// 014 a 016 - Número da Versão do Layout do Lote
		dataWriter.append("042");

		// 017 a 017 - Uso Exclusivo FEBRABAN/CNAB
		dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));

		// 018 a 018 - Tipo de Inscrição da Empresa
		dataWriter.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(remessaCobranca.getEmpresa().getPessoa()));

		// 019 a 033 - Número de Inscrição da Empresa
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(remessaCobranca.getEmpresa().getPessoa().getComplemento().getCnpj()), 15));

		// 034 a 053 - Código do Convênio no Banco
		dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getNumeroConvenio(), 20));

		// 054 a 058 - Agência Mantenedora da Conta
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(),
				5));

		// 059 a 059 - Dígito Verificador da Agência
		dataWriter.append(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia());

		// 060 a 071 - Número da Conta Corrente
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getNrConta(), 12));

		// 072 a 072 - Dígito Verificador da Conta
		dataWriter.append(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getDvConta());

		// 073 a 073 - Dígito Verificador da Ag/Conta
		dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));

		// 074 a 103 - Nome da Empresa
		if (remessaCobranca.getEmpresa().getPessoa().getNome().length() > 30) {
			dataWriter.append(remessaCobranca.getEmpresa().getPessoa().getNome().substring(0, 30).toUpperCase());
		} else {
			dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita(remessaCobranca.getEmpresa().getPessoa().getNome(), 30).toUpperCase());
		}

		// 104 a 143 - Mensagem
		dataWriter.append(UtilityArquivoCnab.getValueByKey("MENSAGEM_1", configuracaoCnab));

		// 144 a 183 - Mensagem
		dataWriter.append(UtilityArquivoCnab.getValueByKey("MENSAGEM_2", configuracaoCnab));

		// 184 a 191 - Número Sequencial de Remessa
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getNumeroSequenciaArquivo().toString(), 8));

		// 192 a 199 - Data de Geração
		dataWriter.append(UtilityArquivoCnab.formatarDatas8Digitos(remessaCobranca.getDataCadastro()));

		// 200 a 207 - Data do Crédito Uso Bradesco
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 8));

		// 208 a 240 - Uso Reservado Vans
		dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 33));

		dataWriter.println();
		dataWriter.flush();
		dataWriter.close();

	}

	@Override
	public void buildDetail(BorderoTitulos remessaCobranca, Short tipoNumeroArquivoTitulo) throws IOException {
		// Each title produces exactly three consecutive records, P then Q then R. The trailer
		// arithmetic depends on that order and count.
		for (Titulo titulo : remessaCobranca.getItemBorderoTitulos()) {
			buildDetailSegmentoP(remessaCobranca, titulo, tipoNumeroArquivoTitulo);
			buildDetailSegmentoQ(titulo);
			buildDetailSegmentoR(titulo);
		}
	}

	private void buildDetailSegmentoP(BorderoTitulos remessaCobranca, Titulo titulo, Short tipoNumeroArquivoTitulo) throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter dataWriter = new PrintWriter(fileWriter);
		ConfiguracaoCnab configuracaoCnab = titulo.getConfiguracaoCnab();
		
		// The P segment cannot be written without an active boleto. When none is found, the
		// partial file is deleted and generation stops.
		BoletoTitulo bToleto = new UtilityBoleto().verificarBoletoTituloAtivo(titulo);
		if (bToleto == null) {
			arquivo.delete();
			throw new IOException("Nenhum Boleto ativo foi encontrado para o Título: " + titulo.toString() + "!");
		}
		

		// 001 a 003 - Código do Banco de Compensação
		dataWriter.append("237");

		// 004 a 007 - Lote de Serviço
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 4));

		// 008 a 008 - Tipo de Registro
		dataWriter.append("3");

		// 009 a 013 - Nº Sequencial do Registro de Lote
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5));

		// 014 a 014 - Código Segmento do Registro Detalhe
		dataWriter.append("P");

		// 015 a 015 - Uso Exclusivo FEBRABAN/CNAB
		dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));

		// 016 a 017 - Código de Movimento Remessa
		dataWriter.append(UtilityArquivoCnab.getValueByKey("COD_MOVIMENTO_REMESSA", configuracaoCnab));

		// 018 a 022 - Agência Mantenedora da Conta
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 5));

		// 023 a 023 - Dígito Verificador da Agência
		dataWriter.append(remessaCobranca.getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia());

		// 024 a 035 - Número da Conta Corrente
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getCarteiraCobranca().getContaValor().getNrConta(), 12));

		// 036 a 036 - Dígito Verificador da Conta
		dataWriter.append(remessaCobranca.getCarteiraCobranca().getContaValor().getDvConta());

		// 037 a 037 - Dígito Verificador da Ag/Conta
		dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));

		// 038 a 057 - Identificação do Título no Banco
		if (remessaCobranca.getCarteiraCobranca().getCodigoCarteira() != null && !remessaCobranca.getCarteiraCobranca().getCodigoCarteira().isEmpty()) {
			// The carteira code must be exactly three characters. Together with the five zeros,
			// the 11-digit number and the single check digit, it fills the 20 positions from 038
			// to 057 (3+5+11+1=20).
			if (remessaCobranca.getCarteiraCobranca().getCodigoCarteira().length() != 3) {
				arquivo.delete();
				throw new IOException("O Codigo da Carteira deve Possuir 3 digitos!");
			} else {
				dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getCarteiraCobranca().getCodigoCarteira(), 3));
				dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 5));
				dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(bToleto.getNumeroTituloInst().toString(), 11));
				// This check digit is computed from the boleto by UtilityBradesco using modulo 11.
				dataWriter.append(UtilityBradesco.calculoDigitoVerificadorBradescoMod11(bToleto));
			}
		} else {
			arquivo.delete();
			throw new IOException("Primeiro informe o código da Carteira de Cobrança!");

		}

		// 058 a 058 - Código da Carteira
		dataWriter.append(UtilityArquivoCnab.getValueByKey("CODIGO_CARTEIRA", configuracaoCnab));

		// 059 a 059 - Forma de Cadastr do Tit. no Banco
		dataWriter.append(UtilityArquivoCnab.getValueByKey("FORMA_CAD_BANCO", configuracaoCnab));

		// 060 a 060 - Tipo de Documento
		dataWriter.append(UtilityArquivoCnab.getValueByKey("TIPO_DOCUMENTO", configuracaoCnab));

		// 061 a 061 - Identific. da Emissão do Bloqueto
		dataWriter.append(UtilityArquivoCnab.getValueByKey("EMISSAO_BLOQUETO", configuracaoCnab));

		// 062 a 062 - Identific. da Distribuição do Bloqueto
		dataWriter.append(UtilityArquivoCnab.getValueByKey("DISTRIBUICAO_BLOQUETO", configuracaoCnab));

		// 063 a 077 - Número do Documento de Cobrança
		if (tipoNumeroArquivoTitulo == 1) {
			if (titulo.getNotaFiscalPropria() != null) {
				dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getNotaFiscalPropria().getNumeroNota().toString(), 15));
			} else if (titulo.getFaturaCte() != null) {
				dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getFaturaCte().getIdentificador().toString(), 15));
			} else if (titulo.getCupomFiscal() != null) {
				dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getCupomFiscal().getIdentificador().toString(), 15));
			} else if (titulo.getRps() != null) {
				dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getRps().getNumero().toString(), 15));
			} else if (titulo.getOrdemCompra() != null) {
				dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getOrdemCompra().getIdentificador().toString(), 15));
			} else if (titulo.getPedido() != null) {
				dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPedido().getIdentificador().toString(), 15));
			} else if (titulo.getPedidoComercio() != null) {
				dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPedidoComercio().getIdentificador().toString(), 15));
			} else if (titulo.getAdiantamentoViagem() != null) {
				dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getAdiantamentoViagem().getIdentificador().toString(), 15));
			} else if (titulo.getNotaContratoLocacao() != null) {
				dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getNotaContratoLocacao().getNumero().toString(), 15));
			} else if (titulo.getOrdemServicoInspecao() != null) {
				dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getOrdemServicoInspecao().getNumeroOS().toString(), 15));
			} else if (titulo.getContratoLocacao() != null) {
				dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getContratoLocacao().getNumeroContrato().toString(), 15));
			} else if (titulo.getApuracaoLocacaoContrato() != null) {
				dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getApuracaoLocacaoContrato().getIdentificador().toString(), 15));
			} else if (titulo.getCte() != null) {
				dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getCte().getNumero().toString(), 15));
			} else {
				dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 15));
			}
		} else {
			dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 15));
		}

		// 078 a 085 - Data Vencimento do Título
		dataWriter.append(UtilityArquivoCnab.formatarDatas8Digitos(titulo.getDataVencimento()));

		// 086 a 100 - Valor Nominal do Título
		Double vrBoleto = bToleto.getValorBoleto()!=null && bToleto.getValorBoleto() > 0 ? bToleto.getValorBoleto() : titulo.getValor();
		String valorCobrado = ContatoFormatUtil.formataNumero(vrBoleto, 2);
		// The formatted number keeps two decimals, and refina removes the separators. For example,
		// 1234.50 becomes 123450, which is then zero-padded to 15 digits.
		valorCobrado = StringUtil.refina(valorCobrado);
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(valorCobrado, 15));

		// 101 a 105 - Agência Encarregada da Cobrança
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 5));

		// 106 a 106 - Dígito Verificador da Agências
		dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));

		// 107 a 108 - Espécie do Título
		dataWriter.append(UtilityArquivoCnab.getValueByKey("ESPECIE_TITULO", configuracaoCnab));

		// 109 a 109 - Identificação de Título Aceito / Não Aceito
		dataWriter.append(UtilityArquivoCnab.getValueByKey("ACEITE", configuracaoCnab));

		// 110 a 117 - Data da Emissão do Título
		dataWriter.append(UtilityArquivoCnab.formatarDatas8Digitos(titulo.getDataEmissao()));
		
		// 118 a 118 - Código do Juros de Mora
		String codigoJuros = UtilityArquivoCnab.getValueByKey("COD_JUROS_MORA", configuracaoCnab);
		dataWriter.append(codigoJuros);

		// 119 a 126 - Data do Juros de Mora
		Date dtJuros = null;
		// Only codes 1 and 2 carry an interest date. When the title has no start date, interest
		// begins one day after the due date. For any other code the date stays null.
		if (codigoJuros.equals("1") || codigoJuros.equals("2")) {
			if (titulo.getDataInicioJuros() == null) {
				dtJuros = DateUtil.nextDays(titulo.getDataVencimento(), 1);
			} else {
				dtJuros = titulo.getDataInicioJuros();
			}

		}
		dataWriter.append(UtilityArquivoCnab.formatarDatas8Digitos(dtJuros));

		// 127 a 141 - Juros de Mora por Dia / Taxa
		if (codigoJuros.equals("1")) {
			Double vrJuros = titulo.getVrJurosDia();
			if (vrJuros == null) {
				vrJuros = 0.0;
			}
			String vrJurosString = ContatoFormatUtil.formataNumero(vrJuros, 2);
			vrJurosString = StringUtil.refina(vrJurosString);
			dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(vrJurosString, 15));
		} else if (codigoJuros.equals("2")) {
			String vrTaxa = ContatoFormatUtil.formataNumero(titulo.getPercJurosMes(), 2);
			vrTaxa = StringUtil.refina(vrTaxa);
			dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(vrTaxa, 15));
		} else {
			dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15));
		}

		// 142 a 142 - Código do Desconto 1
		String codigoDesconto1 = UtilityArquivoCnab.getValueByKey("COD_DESCONTO_1", configuracaoCnab);
		dataWriter.append(codigoDesconto1);
		
		// Discount codes 1 and 2 require a limit date. Without one, the file is deleted and
		// generation stops.
		if ((codigoDesconto1.equals("1") || codigoDesconto1.equals("2")) && titulo.getDataLimiteDesconto() == null) {
			arquivo.delete();
			throw new IOException("Primeiro informe a Data de Limite Desconto para o Título: " + titulo.toString() + "!");
		} else {
			// 143 a 150 - Data do Desconto 1
			dataWriter.append(UtilityArquivoCnab.formatarDatas8Digitos(titulo.getDataLimiteDesconto()));

			// 151 a 165 - Valor / Percentual a ser Concedido
			if ((codigoDesconto1.equals("1") || codigoDesconto1.equals("3") || codigoDesconto1.equals("4"))) {
				String vrDesconto = ContatoFormatUtil.formataNumero(titulo.getDescontoFinanceiro(), 2);
				vrDesconto = StringUtil.refina(vrDesconto);
				dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(vrDesconto, 15));

			} else if ((codigoDesconto1.equals("2") || codigoDesconto1.equals("5") || codigoDesconto1.equals("6"))) {
				String vrDesconto = ContatoFormatUtil.formataNumero(titulo.getPercDescontoMes(), 2);
				vrDesconto = StringUtil.refina(vrDesconto);
				dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(vrDesconto, 15));
			} else {
				dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15));
			}
		}

		// 166 a 180 - Valor do IOF a ser Recolhido
		String vrIOF = ContatoFormatUtil.formataNumero(titulo.getVrIofPago(), 2);
		vrIOF = StringUtil.refina(vrIOF);
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(vrIOF, 15));

		// 181 a 195 - Valor do Abatimento
		String vrAbatimento = ContatoFormatUtil.formataNumero(titulo.getVrAbatimento(), 2);
		vrAbatimento = StringUtil.refina(vrAbatimento);
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(vrAbatimento, 15));

		// 196 a 220 - Identificação do Título na Empresa
		dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 25));

		// 221 a 221 - Código para Protesto
		dataWriter.append(UtilityArquivoCnab.getValueByKey("COD_PROTESTO", configuracaoCnab));

		// 222 a 223 - Número de Dias para Protesto
		dataWriter.append(UtilityArquivoCnab.getValueByKey("NUM_DIAS_PROTESTO", configuracaoCnab));

		// 224 a 224 - Código para Baixa/Devolução
		dataWriter.append(UtilityArquivoCnab.getValueByKey("COD_BAIXA_DEVOLUCAO", configuracaoCnab));

		// 225 a 227 - Número de Dias para Baixa/Devolução
		dataWriter.append(UtilityArquivoCnab.getValueByKey("NUM_DIAS_BAIXA_DEVOLUCAO", configuracaoCnab));

		// 228 a 229 - Código da Moeda
		dataWriter.append("09");

		// 230 a 239 - Uso Exclusivo FEBRABAN / CNAB
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 10));

		// 240 a 240 - Uso Exclusivo FEBRABAN / CNAB
		dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));

		// The Q and R segments of this title take the next two sequence numbers. Moving this
		// increment would misnumber them and shift both trailer counts.
		numeroSequencial++;
		dataWriter.println();
		dataWriter.flush();
		dataWriter.close();
	}

	private void buildDetailSegmentoQ(Titulo titulo) throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter dataWriter = new PrintWriter(fileWriter);
		ConfiguracaoCnab configuracaoCnab = titulo.getConfiguracaoCnab();

		// 001 a 003 - Código do Banco de Compensação
		dataWriter.append("237");

		// 004 a 007 - Lote de Serviço
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 4));

		// 008 a 008 - Tipo de Registro
		dataWriter.append("3");

		// 009 a 013 - Nº Sequencial do Registro de Lote
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5));

		// 014 a 014 - Código Segmento do Registro Detalhe
		dataWriter.append("Q");

		// 015 a 015 - Uso Exclusivo FEBRABAN/CNAB
		dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));

		// 016 a 017 - Código de Movimento Remessa
		dataWriter.append(UtilityArquivoCnab.getValueByKey("COD_MOVIMENTO_REMESSA", configuracaoCnab));

		// The variable is named cpf, but it holds the value from getCnpj. The same field holds
		// either kind of registration number, and getTipoInscricaoUmDigito sets the type digit.
		String cpf = titulo.getPessoa().getComplemento().getCnpj();

		// A payer with no registration number stops the file. The partial file is deleted first.
		if (cpf == null || cpf.length() <= 0) {
			arquivo.delete();
			throw new IOException("Pessoa " + titulo.getPessoa().getIdentificador().toString() + " - " + titulo.getPessoa().getNome() + " não existe CPF/CNPJ!");
		} else {
			// 018 a 018 - Tipo de Inscrição do Sacado
			dataWriter.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(titulo.getPessoa()));

			// 019 a 033 - Número de Inscrição do Sacado
			dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(titulo.getPessoa().getComplemento().getCnpj()), 15));

			// 034 a 073 - Nome do Sacado
			String nome = StringUtil.substituiCaractereEspecial(titulo.getPessoa().getNome());
			if (nome.length() > 40) {
				dataWriter.append(nome.substring(0, 40).toUpperCase());
			} else {
				dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita(nome, 40).toUpperCase());
			}

			Endereco enderecoCliente;
			// The billing address takes precedence. The main address is used only when there is no
			// billing address.
			if (titulo.getPessoa().getEnderecoCobranca() != null) {
				enderecoCliente = titulo.getPessoa().getEnderecoCobranca();
			} else {
				enderecoCliente = titulo.getPessoa().getEndereco();
			}

			// The address is validated before any of its fields are read. The error text returned
			// by the validator is raised as is.
			String erro = UtilityValidationCnab.isValidAddress(enderecoCliente, titulo.getPessoa());
			if (erro != null && !erro.isEmpty()) {
				throw new IOException(erro);
			}
			// 074 a 113 - Endereço do Sacado
			String logradouro = StringUtil.substituiCaractereEspecial(enderecoCliente.getLogradouro().toUpperCase() + " " + enderecoCliente.getNumero() + " "
					+ (enderecoCliente.getComplemento() != null ? enderecoCliente.getComplemento().toUpperCase() : ""));
			if (logradouro.length() > 40) {
				dataWriter.append(logradouro.substring(0, 40).toUpperCase());
			} else {
				dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita(logradouro, 40).toUpperCase());
			}

			// 114 a 128 - Bairro do Sacado
			String bairro = StringUtil.substituiCaractereEspecial(enderecoCliente.getBairro());
			if (bairro.length() > 15) {
				dataWriter.append(bairro.substring(0, 15).toUpperCase());
			} else {
				dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita(bairro, 15).toUpperCase());
			}

			// 129 a 133 - CEP do Sacado
			dataWriter.append(UtilityArquivoCnab.getDadosCep(enderecoCliente.getCep(), 1, titulo.getPessoa().getNome()));

			// 134 a 136 - Sufixo do CEP do Sacado
			dataWriter.append(UtilityArquivoCnab.getDadosCep(enderecoCliente.getCep(), 2, titulo.getPessoa().getNome()));

			// 137 a 151 - Cidade do Sacado
			String cidade = StringUtil.substituiCaractereEspecial(enderecoCliente.getCidade().getDescricao());
			// For the city, the text is uppercased before it is cut to 15 characters. The other
			// fields are cut first and uppercased afterwards.
			if (cidade.length() > 15) {
				dataWriter.append(cidade.toUpperCase().substring(0, 15));
			} else {
				dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita(cidade.toUpperCase(), 15));
			}

			// 152 a 153 - Estado do Sacado
			dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita(enderecoCliente.getCidade().getUf().getSigla(), 2));
		}

		// The company itself is sent as the sacador avalista. It must also have a registration
		// number.
		String cpfEmpresa = titulo.getEmpresa().getPessoa().getComplemento().getCnpj();

		if (cpfEmpresa == null || cpfEmpresa.length() <= 0) {
			arquivo.delete();
			throw new IOException("Pessoa " + titulo.getEmpresa().getPessoa().getIdentificador().toString() + " - " + titulo.getEmpresa().getPessoa().getNome() + " não existe CPF/CNPJ!");
		} else {
			// 154 a 154 - Tipo de Inscrição do Sacado Avalista
			dataWriter.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(titulo.getEmpresa().getPessoa()));

			// 155 a 169 - Número de Inscrição do Sacado Avalista
			dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(titulo.getEmpresa().getPessoa().getComplemento().getCnpj()), 15));

			// 170 a 209 - Nome do Sacado Avalista
			String nomeSacadoAvalista = StringUtil.substituiCaractereEspecial(titulo.getEmpresa().getPessoa().getNome());
			if (nomeSacadoAvalista.length() > 40) {
				dataWriter.append(nomeSacadoAvalista.substring(0, 40).toUpperCase());
			} else {
				dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita(nomeSacadoAvalista, 40).toUpperCase());
			}

			// 210 a 212 - Identificador Banco
			dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 3));
			// 213 a 232 - Nosso Número do Banco Correspondente
			dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 20));

			// 233 a 240 - Uso Exclusivo FEBRABAN / CNAB
			dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 8));

			// The counter only advances when both registration numbers are present. Every
			// exception path leaves it untouched.
			numeroSequencial++;
			dataWriter.println();
			dataWriter.flush();
			dataWriter.close();
		}
	}

	private void buildDetailSegmentoR(Titulo titulo) throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter dataWriter = new PrintWriter(fileWriter);
		ConfiguracaoCnab configuracaoCnab = titulo.getConfiguracaoCnab();

		// 001 a 003 - Código do Banco de Compensação
		dataWriter.append("237");

		// 004 a 007 - Lote de Serviço
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 4));

		// 008 a 008 - Tipo de Registro
		dataWriter.append("3");

		// 009 a 013 - Nº Sequencial do Registro de Lote
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5));

		// 014 a 014 - Código Segmento do Registro Detalhe
		dataWriter.append("R");

		// 015 a 015 - Uso Exclusivo FEBRABAN/CNAB
		dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));

		// 016 a 017 - Código de Movimento Remessa
		dataWriter.append(UtilityArquivoCnab.getValueByKey("COD_MOVIMENTO_REMESSA", configuracaoCnab));

		// 018 a 018 - Código de Desconto 2
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 1));

		// 019 a 026 - Data de Desconto 2
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 8));

		// 027 a 041 - Valor/Percentual a ser Concedido
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15));

		// 042 a 042 - Código de Desconto 3
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 1));

		// 043 a 050 - Data de Desconto 3
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 8));

		// 051 a 065 - Valor/Percentual a ser Concedido
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15));

		// 066 a 066 - Código da Multa
		String codigoMulta = UtilityArquivoCnab.getValueByKey("COD_MULTA", configuracaoCnab);
		dataWriter.append(codigoMulta);

		// 067 a 074 - Data da Multa
		Date dtMulta = null;
		// The fine date follows the same rule as the interest date. Only codes 1 and 2 carry one,
		// defaulting to one day after the due date.
		if (codigoMulta.equals("1") || codigoMulta.equals("2")) {
			if (titulo.getDataAplicacaoMulta() == null) {
				dtMulta = DateUtil.nextDays(titulo.getDataVencimento(), 1);
			} else {
				dtMulta = titulo.getDataAplicacaoMulta();
			}

		}
		dataWriter.append(UtilityArquivoCnab.formatarDatas8Digitos(dtMulta));

		// 075 a 089 - Valor/Percentual a ser Aplicado
		if (codigoMulta.equals("1")) {
			Double vrmulta = 0.0;
			Double percMulta = titulo.getPercMulta(); 

			if (percMulta != null && percMulta > 0) {
				vrmulta = ContatoFormatUtil.arrredondarNumero((titulo.getValor() * (percMulta / 100)), 2);
			}

			String vrMulta = ContatoFormatUtil.formataNumero(vrmulta, 2);
			vrMulta = StringUtil.refina(vrMulta);
			dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(vrMulta, 15));
		} else if (codigoMulta.equals("2")) {
			String percMulta = ContatoFormatUtil.formataNumero(titulo.getPercMulta(), 2);
			percMulta = StringUtil.refina(percMulta);
			dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(percMulta, 15));
		} else {
			dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15));
		}

		// 090 a 099 - Informação ao Sacado
		dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));

		// 100 a 139 - Mensagem 3
		if (titulo.getNotaFiscalPropria() != null) {
			dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita("Referente NF: " + titulo.getNotaFiscalPropria().getNumeroNota().toString() + " da parcela "
					+ titulo.getNumParcTituloEstnota().toString() + "/" + titulo.getNumeroParcelas().toString(), 40));
		} else {
			dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 40));
		}

		// 140 a 179 - Mensagem 4
		dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 40));

		// 180 a 199 - Uso Exclusivo ESPÍRITO SANTO - > VT
		dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 20));

		// 200 a 207 - Uso Exclusivo FEBRABAN / CNAB
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 8));

		// 208 a 210 - Código Ocorrência do Sacado
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 3));

		// 211 a 215 - Agência do Débito Automático
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 5));

		// 216 a 216 - Dígito Verificador Agência do Débito Automático
		dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));

		// 217 a 228 - Conta Corrente do Débito Automático
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 12));

		// 229 a 229 - Dígito Verificador da Conta Corrente
		dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));

		// 230 a 230 - Dígito Verificador da Ag/Conta
		dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));

		// 231 a 231 - Aviso do Débito Automático
		dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));

		// 232 a 240 - Uso Exclusivo FEBRABAN – CNAB
		dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 9));

		// This is the last of the three increments per title, so after n titles the counter is
		// 3n+1.
		numeroSequencial++;
		dataWriter.println();
		dataWriter.flush();
		dataWriter.close();
	}

	@Override
	public void buildTrailerPackage() throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter dataWriter = new PrintWriter(fileWriter);

		// 001 a 003 - Código do Banco de Compensação
		dataWriter.append("237");
		// 004 a 007 - Lote de Serviço
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 4));
		// 008 a 008 - Tipo de Registro
		dataWriter.append("5");
		// 009 a 017 - Uso Exclusivo FEBRABAN/CNAB
		dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 9));

		// 018 a 023 - Quantidade de Registros do Lote
		Integer numBoletoTotal = numeroSequencial + 1;
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(numBoletoTotal.toString(), 6));

		// 024 a 029 - Quantidade de Títulos em Cobrança Simples
		// 030 a 046 - Valor Total dos Títulos em Cobrança Simples
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6));
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 17));

		// 047 a 052 - Quantidade de Títulos em Cobrança Vinculada
		// 053 a 069 - Valor Total dos Títuloss em Cobrança Vinculada
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6));
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 17));

		// 070 a 075 - Quantidade de Títulos em Cobrança Caucionada
		// 076 a 092 - Valor Total dos Títulos em Cobrança Caucionada
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6));
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 17));

		// 093 a 098 - Quantidade de Títulos em Cobrança Descontada
		// 099 a 115 - Valor Total dos Títulos em Cobrança Descontada
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6));
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 17));

		// 116 a 123 - Número do Aviso de Lançamento
		dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 8));

		// 124 a 240 - Uso Exclusivo FEBRABAN / CNAB
		dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 117));

		dataWriter.println();
		dataWriter.flush();
		dataWriter.close();
	}

	@Override
	public void buildTrailerFile() throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter dataWriter = new PrintWriter(fileWriter);

		// 001 a 003 - Código do Banco de Compensação
		dataWriter.append("237");
		// 004 a 007 - Lote de Serviço
		dataWriter.append("9999");
		// 008 a 008 - Tipo de Registro
		dataWriter.append("9");
		// 009 a 017 - Uso Exclusivo FEBRABAN/CNAB
		dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 9));
		// 018 a 023 - Quantidade de Lotes do Arquivo
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 6));
		// 024 a 029 - Quantidade de Registros do Arquivo
		Integer numBoletoTotal = numeroSequencial + 3;
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(numBoletoTotal.toString(), 6));
		// 030 a 035 - Quantidade de Contas Para Conciliação (Lotes)
		dataWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6));
		// 036 a 240 - Uso Exclusivo FEBRABAN / CNAB
		dataWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 205));
		dataWriter.println();
		dataWriter.flush();
		dataWriter.close();
	}

	@Override
	public void validationBeforePrint() throws FileNotFoundException, IOException {
		// The finished file is checked against a record width of 240.
		UtilityArquivoCnab.validationBeforePrintCnab(getFile(), 240);
	}

	@Override
	public File getFile() throws IOException {
		return arquivo;
	}
}

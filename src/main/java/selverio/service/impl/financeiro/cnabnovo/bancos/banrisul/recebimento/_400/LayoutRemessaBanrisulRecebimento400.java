/*
 * Builds a Banrisul CNAB remittance file with 400-column records: one header line, two detail
 * lines per title, and a trailer line carrying the summed title values. Each build method opens
 * the file in append mode, writes exactly one line, and closes it, so lines land in the order the
 * methods are called. Three fields are shared across calls: the file set by createFile, the
 * sequence counter that every record writes in columns 395-400, and the running total that each
 * title line adds to and the trailer prints. A working order is createFile, resetCounter,
 * buildHeaderFile, buildDetail for the titles, buildTrailerFile, then validationBeforePrint.
 */
package selverio.service.impl.financeiro.cnabnovo.bancos.banrisul.recebimento._400;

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
import selverio.service.impl.financeiro.cnabnovo.bancos.banrisul.recebimento.UtilityBanrisul;
import selverio.service.impl.financeiro.cnabnovo.interfaces.RemessaRecebimentoCnabInterface;
import selverio.service.impl.financeiro.utility.UtilityArquivoCnab;
import selverio.tools.StringUtil;
import selverio.utilities.impl.boleto.UtilityBoleto;
import selverio.utilities.impl.financeiro.UtilityValidationCnab;

/**
 * All state lives in the instance, so the counter and the total describe the single file held in
 * arquivo.
 */
public class LayoutRemessaBanrisulRecebimento400 implements RemessaRecebimentoCnabInterface {

	/**
	 * Set only by createFile. Every build method opens a writer on it, so none of them can run
	 * before createFile.
	 */
	private File arquivo;
	/**
	 * This counter belongs to each instance. resetCounter must run before buildHeaderFile, or
	 * numeroSequencial.toString() throws a NullPointerException.
	 */
	private Integer numeroSequencial;
	/**
	 * Starts at 0 and only grows. resetCounter does not touch it, so the trailer total covers
	 * every title line this instance has written.
	 */
	private Double valorTotalTitulo = 0D;
	
	@Override
	public void createFile(File empresaDir, String arqstatus, Long numSequencialRemessa) throws IOException {
		// The name comes from UtilityBanrisul.getFileName() with the .REM extension added, inside
		// the company directory passed in.
		arquivo = new File(empresaDir, UtilityBanrisul.getFileName() + ".REM");
		// An existing file with the same name is refused rather than reused. Every later write
		// appends, so reusing a file would mix old lines with new ones.
		if (!arquivo.exists()) {
			arquivo.createNewFile();
		} else {
			throw new IOException("Já existe um arquivo com o mesmo nome na pasta selecionada!");
		}
	}

	@Override
	public void resetCounter() {
		// Restarts numbering at 1, so the header becomes record 000001 and each later record takes
		// the next number.
		numeroSequencial = 1;
	}

	@Override
	public void buildHeaderFile(RemessaCnabCobranca remessaCobranca) throws IOException {

		// Append mode keeps the lines already written. After createFile the file is empty, so the
		// header ends up as the first line.
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter gravarArquivo = new PrintWriter(fileWriter);

		// The CNAB configuration is read from the first title of the bordero. If the title list is
		// empty, get(0) throws IndexOutOfBoundsException before anything is written.
		ConfiguracaoCnab configuracao = remessaCobranca.getBordero().getItemBorderoTitulos().get(0).getConfiguracaoCnab();

		// 001-001 Identificação do Registro -
		gravarArquivo.append("01REMESSA");
		// 003-009 Literal de Remessa - REMESSA
		// 010-026 Brancos - 17 CARACTERES BRANCOS

		gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita("", 17));
		// 027-039 Agencia + Convênio - (AGENCIA + 9 'CAMPOS DO CONVENIO)
		String codigoCedente = remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia();
		// The agency number is followed by the convênio padded to 9 zeros-left characters, and the
		// result is fitted to 13 columns. A 4-character agency fills the field exactly (4 + 9 =
		// 13).
		codigoCedente += UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getNumeroConvenio(), 9);
		// Without COD_SERVICO and TIPO_PROCESSAMENTO, this header's fixed pieces add up to 395
		// columns (9+17+13+7+30+11+7+6+9+1+1+10+268+6). Those two configuration values must
		// therefore supply 5 characters between them for the line to reach 400.
		gravarArquivo.append(UtilityArquivoCnab.completarComZeroEsquerda(codigoCedente, 13));
		// 040-046 Brancos - ESPAÇO EM BRANCO
		gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita("", 7));
		// 047-076 Nome do BENEFICIARIO (SERÁ EMPRESA)
		if (remessaCobranca.getEmpresa().getPessoa().getNome().length() > 30) {
			// A name longer than 30 characters is cut to its first 30. A name of 30 or fewer is
			// padded by the helper, so the field always takes 30 columns.
			gravarArquivo.append(remessaCobranca.getEmpresa().getPessoa().getNome().substring(0, 30));
		} else {
			gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita(remessaCobranca.getEmpresa().getPessoa().getNome(), 30));
		}
		// 077-079 Código do Banco na Compensação - 041
		// 080-094 Nome do Banco - BANRISUL
		gravarArquivo.append("041BANRISUL");
		// 088-094 Brancos - 7 ESPAÇOS EM BRANCO
		gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita("", 7));
		// 095-100 Data da Gravação - Data de geração do arquivo
		gravarArquivo.append(UtilityArquivoCnab.formatarDatas6Digitos(remessaCobranca.getDataCadastro()));
		// 101-109 Brancos - 9 CARACTERES BRANCOS
		gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita("", 9));
		// Cod.Serv.Multiempr. - MULTI-BANRISUL
		gravarArquivo.append(UtilityArquivoCnab.getValueByKey("COD_SERVICO", configuracao));
		// Brancos - 1 CARACTERES BRANCOS
		gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
		// Cod.Process. - PRESENCIAL=2
		gravarArquivo.append(UtilityArquivoCnab.getValueByKey("TIPO_PROCESSAMENTO", configuracao));
		// Brancos - 1 CARACTERES BRANCOS
		gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
		// Brancos - 10 CARACTERES BRANCOS
		gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));
		// Brancos - 268 CARACTERES BRANCOS
		gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita("", 268));
		// 395-400 Sequencial do Registro - SEQUEÊNCIAL DE REGISTROS
		gravarArquivo.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 6));
		// Incremented right after being written, so the first title line that buildDetail writes
		// gets number 2.
		numeroSequencial++;

		// println ends the record with the platform line separator. Each record is one line of the
		// file.
		gravarArquivo.println();
		gravarArquivo.flush();

		// Closing the PrintWriter also closes the FileWriter under it. Each build method opens its
		// own writer, so none stays open between calls.
		gravarArquivo.close();
	}

	/**
	 * Writes nothing. This layout has only a file header and trailer, with no batch-level records.
	 */
	@Override
	public void buildHeaderPackage(RemessaCnabCobranca remessaCobranca) throws IOException {

	}

	/**
	 * Each title produces two lines in fixed order: the title data line, then the sacador line.
	 * The counter therefore advances by 2 per title. With the header at 1, two titles take numbers
	 * 2 to 5 and the trailer gets 6.
	 */
	@Override
	public void buildDetail(BorderoTitulos borderoTitulos, Short tipoNumero) throws IOException {
		// An empty title list writes no detail lines and adds nothing to valorTotalTitulo.
		for (Titulo titulo : borderoTitulos.getItemBorderoTitulos()) {
			buildDetailTipo1DadosTitulo(borderoTitulos, titulo, tipoNumero);
			buildDetailTipo1DadosSacador(borderoTitulos, titulo);
		}
	}

	/**
	 * Writes the first type-1 line for a title: the bank title number, due date, amount,
	 * discounts, and the debtor's document, name and address. It also adds the charged amount to
	 * the running total.
	 */
	private void buildDetailTipo1DadosTitulo(BorderoTitulos borderoTitulos, Titulo titulo, Short tipoNumero) throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter gravarArquivo = new PrintWriter(fileWriter);

		ConfiguracaoCnab configuracao = titulo.getConfiguracaoCnab();
		// The active boleto supplies the bank title number in columns 63-72 and, when it holds a
		// positive value, the amount that is charged.
		BoletoTitulo boleto = new UtilityBoleto().verificarBoletoTituloAtivo(titulo);

		// 001-001 Identificação do Registro - FIXO=1
		gravarArquivo.append("1");
		// 002-017 Brancos - 16 CARACTERES BRANCOS
		gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita("", 16));
		// 018-030 Agencia + Convênio - (AGENCIA + 9 'CAMPOS DO CONVENIO)
		String codigoCedente = borderoTitulos.getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia();
		codigoCedente += UtilityArquivoCnab.completarComZeroEsquerda(borderoTitulos.getCarteiraCobranca().getContaValor().getNumeroConvenio(), 9);
		gravarArquivo.append(UtilityArquivoCnab.completarComZeroEsquerda(codigoCedente, 13));
		// 031-037 Brancos - 7 CARACTERES BRANCOS
		gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita("", 7));
		// 38-062 Nº DE CONTROLE O.DEVEDOR - número do documento de origem
		// do título ou ID do título no sistema
		if (tipoNumero == 1) {
			if (titulo.getNotaFiscalPropria() != null) {
				gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getNotaFiscalPropria().getNumeroNota().toString(), 25));
			} else if (titulo.getFaturaCte() != null) {
				gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getFaturaCte().getIdentificador().toString(), 25));
			} else if (titulo.getCupomFiscal() != null) {
				gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getCupomFiscal().getIdentificador().toString(), 25));
			} else if (titulo.getRps() != null) {
				gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getRps().getNumero().toString(), 25));
			} else if (titulo.getOrdemCompra() != null) {
				gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getOrdemCompra().getIdentificador().toString(), 25));
			} else if (titulo.getPedido() != null) {
				gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPedido().getIdentificador().toString(), 25));
			} else if (titulo.getPedidoComercio() != null) {
				gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPedidoComercio().getIdentificador().toString(), 25));
			} else if (titulo.getAdiantamentoViagem() != null) {
				gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getAdiantamentoViagem().getIdentificador().toString(), 25));
			} else if (titulo.getNotaContratoLocacao() != null) {
				gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getNotaContratoLocacao().getNumero().toString(), 25));
			} else if (titulo.getOrdemServicoInspecao() != null) {
				gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getOrdemServicoInspecao().getNumeroOS().toString(), 25));
			} else if (titulo.getContratoLocacao() != null) {
				gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getContratoLocacao().getNumeroContrato().toString(), 25));
			} else if (titulo.getApuracaoLocacaoContrato() != null) {
				gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getApuracaoLocacaoContrato().getIdentificador().toString(), 25));
			} else if (titulo.getCte() != null) {
				gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getCte().getNumero().toString(), 25));
			} else {
				// Reached when the title has none of the origin documents listed above.
				gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 25));
			}
		} else {
			// For any tipoNumero other than 1, the title identifier is always used, even when an
			// origin document exists.
			gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 25));
		}

		// 63-072 Nº dO TITULO FEBRABAN - numero do banco
		gravarArquivo.append(UtilityArquivoCnab.completarComZeroEsquerda(boleto.getNumeroTituloInst().toString(), 10));
		// 73-104 Brancos - 32 CARACTERES BRANCOS
		gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita("", 32));
		// 105-107 Brancos - 3 CARACTERES BRANCOS
		gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita("", 3));
		// 108 - Tipo de Carteira
		gravarArquivo.append(UtilityArquivoCnab.getValueByKey("TIPO_CARTEIRA", configuracao));
		// 109-110 Identificação de Ocorrência
		gravarArquivo.append(UtilityArquivoCnab.getValueByKey("TIPO_OCORRENCIA", configuracao));
		// 111-120 Nº DOCUMENTO - ID DO TITULO REEPETE A MESMA SITUAÇÃO DOS
		// ITENS DE POSIÇÕES 38-062
		if (tipoNumero == 1) {
			// Repeats the priority order of the 25-column control field, now fitted to 10 columns.
			// A change to either chain has to be made in both, or the two fields would name
			// different documents for the same title.
			if (titulo.getNotaFiscalPropria() != null) {
				gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getNotaFiscalPropria().getNumeroNota().toString(), 10));
			} else if (titulo.getFaturaCte() != null) {
				gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getFaturaCte().getIdentificador().toString(), 10));
			} else if (titulo.getCupomFiscal() != null) {
				gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getCupomFiscal().getIdentificador().toString(), 10));
			} else if (titulo.getRps() != null) {
				gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getRps().getNumero().toString(), 10));
			} else if (titulo.getOrdemCompra() != null) {
				gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getOrdemCompra().getIdentificador().toString(), 10));
			} else if (titulo.getPedido() != null) {
				gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPedido().getIdentificador().toString(), 10));
			} else if (titulo.getPedidoComercio() != null) {
				gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPedidoComercio().getIdentificador().toString(), 10));
			} else if (titulo.getAdiantamentoViagem() != null) {
				gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getAdiantamentoViagem().getIdentificador().toString(), 10));
			} else if (titulo.getNotaContratoLocacao() != null) {
				gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getNotaContratoLocacao().getNumero().toString(), 10));
			} else if (titulo.getOrdemServicoInspecao() != null) {
				gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getOrdemServicoInspecao().getNumeroOS().toString(), 10));
			} else if (titulo.getContratoLocacao() != null) {
				gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getContratoLocacao().getNumeroContrato().toString(), 10));
			} else if (titulo.getApuracaoLocacaoContrato() != null) {
				gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getApuracaoLocacaoContrato().getIdentificador().toString(), 10));
			} else if (titulo.getCte() != null) {
				gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getCte().getNumero().toString(), 10));
			} else {
				gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 10));
			}
		} else {
			// Same fallback as the control field: the title identifier whenever tipoNumero is not
			// 1.
			gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 10));
		}

		// 121-126 Data Vencimento
		gravarArquivo.append(UtilityArquivoCnab.formatarDatas6Digitos(titulo.getDataVencimento()));
		// 127-139 Valor Tit. Reajust. - valor do Titulo para para o Banco
		Double valorBoleto = ((boleto.getValorBoleto() != null) && (boleto.getValorBoleto().doubleValue() > 0)) ? boleto.getValorBoleto() : titulo.getValor();

		// The amount is the boleto value when that value is present and greater than zero,
		// otherwise the title value. For example, a boleto value of 0.0 and a title value of 150.5
		// gives 150.5.
		String valorCobrado = ContatoFormatUtil.formataNumero(valorBoleto, 2);

		// Each monetary field follows the same three steps: format to two decimals, pass through
		// StringUtil.refina, then fit into 13 zero-padded columns. The same steps are used for the
		// discount, IOF, abatement and trailer total.
		valorCobrado = StringUtil.refina(valorCobrado);
		gravarArquivo.append(UtilityArquivoCnab.completarComZeroEsquerda(valorCobrado, 13));
		// The trailer total adds the valorBoleto written above.
		valorTotalTitulo += valorBoleto;

		// 140-142 Código do Banco -
		gravarArquivo.append("041");
		// 143-147 Ag. Cobradora -
		gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita("", 5));
		// 148-149 Espécie Título (Duplicata) - SERÁ CONFORME O TIPO
		gravarArquivo.append(UtilityArquivoCnab.getValueByKey("TIPO_DOCUMENTO", configuracao));
		// 150-150 Aceite
		gravarArquivo.append(UtilityArquivoCnab.getValueByKey("COD_ACEITE", configuracao));
		// 151-156 Data de Emissão - Data de emissão do titulo
		gravarArquivo.append(UtilityArquivoCnab.formatarDatas6Digitos(titulo.getDataEmissao()));
		// 157-158 1ª Instrução Codificada - Brancos
		gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita("", 2));
		// 159-160 2ª Instrução Codificada - Brancos
		gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita("", 2));
		// 161-161 Código de mora - Branco
		gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
		// 162-173 Taxa de mora - Brancos
		gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita("", 12));
		// 174-179 DATA DE PRIMEIRO DESCONTO
		gravarArquivo.append(UtilityArquivoCnab.formatarDatas6Digitos(titulo.getDataLimiteDesconto()));
		// 180-192 VALOR PRIMEIRO DESCONTO
		String valorDesconto = ContatoFormatUtil.formataNumero(titulo.getDescontoFinanceiro(), 2);

		// The discount amount and its limit date in columns 174-179 both come from the title, not
		// from the boleto.
		valorDesconto = StringUtil.refina(valorDesconto);
		gravarArquivo.append(UtilityArquivoCnab.completarComZeroEsquerda(valorDesconto, 13));
		// 193-205 VALOR DE I.O.F
		String valorIOF = ContatoFormatUtil.formataNumero(titulo.getVrIofPago(), 2);
		valorIOF = StringUtil.refina(valorIOF);
		// The IOF field uses the title's paid IOF value.
		gravarArquivo.append(UtilityArquivoCnab.completarComZeroEsquerda(valorIOF, 13));
		// 206-218 Valor Abatimento
		String valorAbatimento = ContatoFormatUtil.formataNumero(titulo.getVrAbatimento(), 2);
		valorAbatimento = StringUtil.refina(valorAbatimento);
		// The abatement is taken from the title.
		gravarArquivo.append(UtilityArquivoCnab.completarComZeroEsquerda(valorAbatimento, 13));
		// 219-220 Tipo de Inscrição do Sacado - 01 = CPF / 02 = CNPJ
		// 221-234 Nº de Inscrição do Sacado - CPF ou CNPJ do SACADO
		// 235-269 Nome do Sacado - NOME DO SACADO
		String cnpj = titulo.getPessoa().getComplemento().getCnpj();
		// Only the CNPJ field of the debtor's complemento is checked. If it is null or empty, the
		// file is deleted and the method throws. The two-digit inscription type comes from
		// getTipoInscricaoDoisDigitos, applied to the same person.
		if ((cnpj != null) && (cnpj.length() > 0)) {
			gravarArquivo.append(UtilityArquivoCnab.getTipoInscricaoDoisDigitos(titulo.getPessoa()));
			// The document number is refined and fitted into 14 zero-padded columns (221-234).
			gravarArquivo.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(titulo.getPessoa().getComplemento().getCnpj()), 14));
			if (titulo.getPessoa().getNome().length() > 35) {
				// A name longer than 35 characters is cut and upper-cased. A shorter name is
				// padded, then upper-cased.
				gravarArquivo.append(titulo.getPessoa().getNome().substring(0, 35).toUpperCase());
			} else {
				gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPessoa().getNome(), 35).toUpperCase());
			}
			// 270-274 - Brancos - 5 ESPAÇOS EM BRANCO
			gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita("", 5));

			// The billing address is preferred. The main address is used only when no billing
			// address is set.
			Endereco enderecoCliente = ( titulo.getPessoa().getEnderecoCobranca() != null ) ? titulo.getPessoa().getEnderecoCobranca() : titulo.getPessoa().getEndereco();
			// A non-empty message from the address check aborts with an IOException carrying that
			// text. Unlike the missing-document branch, this branch does not delete the file, so
			// lines written by earlier calls stay on disk.
			String erro = UtilityValidationCnab.isValidAddress(enderecoCliente, titulo.getPessoa());
			if ((erro != null) && (!erro.isEmpty()))
				throw new IOException(erro);

			// Street, number and district are joined with single spaces and special characters are
			// replaced. The text is then fitted to 40 columns, upper-cased.
			String endereco = StringUtil.substituiCaractereEspecial(enderecoCliente.getLogradouro() + " " + enderecoCliente.getNumero() + " " + enderecoCliente.getBairro());

			// 275-314 Endereço do Sacado
			if (endereco.length() > 40) {
				// Text longer than 40 characters keeps its first 40.
				gravarArquivo.append(endereco.substring(0, 40).toUpperCase());
			} else {
				gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita(endereco, 40).toUpperCase());
			}
			// 315-321 - Brancos
			gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita("", 7));
			// 322-324 - Reservado * Zeros
			gravarArquivo.append(UtilityArquivoCnab.completarComZeroEsquerda("", 3));
			// 325-326 - Reservado * Zeros
			gravarArquivo.append(UtilityArquivoCnab.completarComZeroEsquerda("", 2));
			// 327-334 - CEP * Cep do sacado
			gravarArquivo.append(UtilityArquivoCnab.completarComZeroEsquerda(enderecoCliente.getCep(), 8));

			// 335-349 - Cidade * Nome da cidade do sacado * sem acentos
			String cidade = StringUtil.substituiCaractereEspecial(enderecoCliente.getCidade().getDescricao());
			// A city name shorter than 15 characters is padded. A name of 15 or more takes its
			// first 15, so a name of exactly 15 is kept whole.
			if (cidade.length() < 15) {
				gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita(cidade, 15).toUpperCase());
			} else {
				gravarArquivo.append(cidade.substring(0, 15).toUpperCase());
			}
			// 350-351 - Estado * Sigla da UF do Sacado
			gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita(enderecoCliente.getCidade().getUf().getSigla(), 2));
			// 352-355 - Branco * Brancos
			gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita("", 4));
			// 356-356 - Reservado * Branco
			gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
			// 357-369 - Branco * Brancos
			gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita("", 13));
			// 370-371 - Brancos * 2 ESPAÇOS
			gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita("", 2));
			// 372-394 - Brancos * 23 CARACTERES BRANCOS
			gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita("", 23));
			// 395-400 Sequencial do Registro
			gravarArquivo.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 6));
			// The increment happens only on this successful branch. Both error paths throw before
			// the counter moves.
			numeroSequencial++;
		} else {
			// The file is deleted before throwing, so a remittance with a debtor that has no
			// document does not stay on disk with part of its lines.
			arquivo.delete();
			// The message names the debtor by identifier and name so the record can be found and
			// corrected.
			throw new IOException("Pessoa " + titulo.getPessoa().getIdentificador().toString() + " - " + titulo.getPessoa().getNome() + " não existe CPF/CNPJ!");
		}

		// Reached only after the valid-document branch has filled every column up to 400. Like the
		// title fields, that total assumes TIPO_CARTEIRA with TIPO_OCORRENCIA, and TIPO_DOCUMENTO
		// with COD_ACEITE, each supply 3 characters.
		gravarArquivo.println();
		gravarArquivo.flush();
		gravarArquivo.close();
	}

	/**
	 * Writes the second type-1 line for the same title. It repeats the agency and convênio code
	 * and the bank title number, and fills the sacador fields with the document, name, address and
	 * CEP of the title's company.
	 */
	private void buildDetailTipo1DadosSacador(BorderoTitulos borderoTitulos, Titulo titulo) throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter gravarArquivo = new PrintWriter(fileWriter);

		ConfiguracaoCnab configuracao = titulo.getConfiguracaoCnab();
		// The active boleto is looked up again for this line, so each title triggers two lookups.
		BoletoTitulo boleto = new UtilityBoleto().verificarBoletoTituloAtivo(titulo);

		// 001-001 Identificação do Registro - FIXO=1
		gravarArquivo.append("1");
		// 002-017 Brancos - 16 CARACTERES BRANCOS
		gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita("", 16));
		// 018-030 Agencia + Convênio - (AGENCIA + 9 'CAMPOS DO CONVENIO)
		String codigoCedente = borderoTitulos.getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia();
		codigoCedente += UtilityArquivoCnab.completarComZeroEsquerda(borderoTitulos.getCarteiraCobranca().getContaValor().getNumeroConvenio(), 9);
		// Built exactly as in the title line, so both lines of a title carry the same 13-column
		// code.
		gravarArquivo.append(UtilityArquivoCnab.completarComZeroEsquerda(codigoCedente, 13));

		// 031-062 Brancos - 32 CARACTERES BRANCOS
		gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita("", 32));

		// 063-072 Nº DO TITULO - numero do banco
		gravarArquivo.append(UtilityArquivoCnab.completarComZeroEsquerda(boleto.getNumeroTituloInst().toString(), 10));
		// 73-108 Brancos - 36 CARACTERES BRANCOS
		gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita("", 36));

		// 109-110 Identificação de Ocorrência
		gravarArquivo.append(UtilityArquivoCnab.getValueByKey("COD_OCORRENCIA", configuracao));
		// 111-147 ESPAÇOS EM BRANCOS
		gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita("", 37));
		// 148-149 Especie
		gravarArquivo.append(UtilityArquivoCnab.getValueByKey("TIPO_DOCUMENTO", configuracao));
		// 150-218 ESPAÇO EM BRANCO
		gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita("", 69));
		// 219-220 Tipo de Inscrição do Sacador - 01 = CPF / 02 = CNPJ
		gravarArquivo.append(UtilityArquivoCnab.getTipoInscricaoDoisDigitos(titulo.getEmpresa().getPessoa()));

		// 221-234 CPF ou CNPJ do SACADOR
		gravarArquivo.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(titulo.getEmpresa().getPessoa().getComplemento().getCnpj()), 14));
		// 235-274 Nome do Sacador - NOME DO CEDENTE
		if (titulo.getEmpresa().getPessoa().getNome().length() > 40) {
			// The sacador name takes 40 columns, while the debtor name in the title line takes 35.
			// It is upper-cased in both branches.
			gravarArquivo.append(titulo.getEmpresa().getPessoa().getNome().substring(0, 40).toUpperCase());
		} else {
			gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getEmpresa().getPessoa().getNome(), 40).toUpperCase());
		}

		// Only the street is upper-cased before being joined with ", " and the number. No district
		// is included, unlike the debtor address, and the 40-column fit below does not upper-case
		// again.
		String enderecoSacado = StringUtil.substituiCaractereEspecial(titulo.getEmpresa().getPessoa().getEndereco().getLogradouro().toUpperCase() + ", " + titulo.getEmpresa().getPessoa().getEndereco().getNumero());

		// 275-314 Endereço do SACADOR
		if (enderecoSacado.length() > 40) {
			gravarArquivo.append(enderecoSacado.substring(0, 40));
		} else {
			// The fixed pieces of this line add up to 400 columns only when COD_OCORRENCIA and
			// TIPO_DOCUMENTO each give 2 characters.
			gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita(enderecoSacado, 40));
		}

		// 315-326 - Brancos
		gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita("", 12));
		// 327-334 - CEP * Cep do sacador
		gravarArquivo.append(UtilityArquivoCnab.completarComZeroEsquerda(titulo.getEmpresa().getPessoa().getEndereco().getCep(), 8));

		// 335-394 - ESPAÇO EM BRANCO *
		gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita("", 60));
		// 395-400 Sequencial do Registro - SEQUEÊNCIAL DE REGISTROS
		gravarArquivo.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 6));
		// After this increment, the counter holds the next free number, which the trailer writes
		// as the last record.
		numeroSequencial++;

		gravarArquivo.println();
		gravarArquivo.flush();
		// Closing here makes sure the next title's line, or the trailer, is appended after this
		// one.
		gravarArquivo.close();
	}

	/**
	 * Writes nothing, matching the empty buildHeaderPackage.
	 */
	@Override
	public void buildTrailerPackage() throws IOException {
	}

	/**
	 * The trailer is 1 + 26 + 13 + 354 + 6 = 400 columns. It does not increment the counter, so
	 * its sequence number equals the number of lines in the file: 6 for a header, two titles and
	 * the trailer.
	 */
	@Override
	public void buildTrailerFile() throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter gravarArquivo = new PrintWriter(fileWriter);

		// 01 identificação de registro
		gravarArquivo.append("9");
		// 02-27 Brancos
		gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita("", 26));

		// The total sums every amount added by the title lines. For example, 100.0 and 50.5 give
		// 150.5, which is then refined and fitted to 13 columns like each detail amount.
		String valorTitulo = ContatoFormatUtil.formataNumero(valorTotalTitulo, 2);
		valorTitulo = StringUtil.refina(valorTitulo);
		// 28-40 VALOR TOTAL - somatório do valor dos títulos do arquivo
		gravarArquivo.append(UtilityArquivoCnab.completarComZeroEsquerda(valorTitulo, 13));
		// 41-394 Brancos
		gravarArquivo.append(UtilityArquivoCnab.completarComBrancoDireita("", 354));
		// 395-400 Sequencial do Registro
		gravarArquivo.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 6));

		gravarArquivo.println();
		gravarArquivo.flush();
		gravarArquivo.close();
	}

	@Override
	public void validationBeforePrint() throws FileNotFoundException, IOException {
		// Passes the built file and the record width of 400 to the shared CNAB validation.
		UtilityArquivoCnab.validationBeforePrintCnab(getFile(), 400);
	}

	@Override
	public File getFile() throws IOException {
		// Returns null until createFile has run.
		return arquivo;
	}

}

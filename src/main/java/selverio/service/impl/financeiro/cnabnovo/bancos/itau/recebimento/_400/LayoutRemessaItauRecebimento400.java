/*
 * Writes a 400-column collection remittance file made of one header line, one detail line per
 * title in a bordero, and a trailer line, all appended to one file. Callers must run createFile,
 * then resetCounter, then buildHeaderFile, buildDetail and buildTrailerFile in that order, because
 * each write method reopens the file in append mode and lines land in call order. The shared
 * numeroSequencial field numbers every line from 1 upward, and the trailer writes the next number
 * without advancing it. Fixed-width fields come from the UtilityArquivoCnab padding helpers, and
 * several detail fields are read from each title's configuration by KeysItau keys.
 */
package selverio.service.impl.financeiro.cnabnovo.bancos.itau.recebimento._400;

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
import selverio.service.impl.financeiro.cnabnovo.bancos.itau.recebimento.KeysItau;
import selverio.service.impl.financeiro.cnabnovo.bancos.itau.recebimento.UtilityItau;
import selverio.service.impl.financeiro.cnabnovo.interfaces.RemessaRecebimentoCnabInterface;
import selverio.service.impl.financeiro.utility.UtilityArquivoCnab;
import selverio.tools.DateUtil;
import selverio.tools.StringUtil;
import selverio.utilities.impl.boleto.UtilityBoleto;
import selverio.utilities.impl.financeiro.UtilityValidationCnab;

public class LayoutRemessaItauRecebimento400 implements RemessaRecebimentoCnabInterface {

	/**
	 * Set only by createFile. Every build method appends to this file, so it must exist before any
	 * of them runs, and getFile returns null until then.
	 */
	private File arquivo;
	/**
	 * Each instance keeps its own sequence; resetCounter must run before buildHeaderFile or the
	 * first toString fails on null.
	 */
	private Integer numeroSequencial;

	/**
	 * The name is UtilityItau.getFileName() plus extName. An existing file with that name raises
	 * an IOException instead of being reused or overwritten, so nothing is appended to an old
	 * remittance.
	 */
	@Override
	public void createFile(File folder, String extName, Long numSequencialRemessa) throws IOException {

		arquivo = new File(folder, UtilityItau.getFileName() + extName);

		if (!arquivo.exists()) {

			arquivo.createNewFile();

		} else {
			throw new IOException("Já existe um arquivo com o mesmo nome na pasta selecionada!");
		}

	}

	/**
	 * Starts a new numbering: the header gets 1, the details get 2 upward, and the trailer gets
	 * the total line count. It must run again before another file is built with the same instance.
	 */
	@Override
	public void resetCounter() {

		numeroSequencial = 1;

	}

	/**
	 * Record type 0 is followed by literals, the collection account (agency, two zero columns,
	 * account, check digit), the company name, bank code and name, the remittance date and the
	 * sequence. With a one-character check digit the widths add to 400:
	 * 1+1+7+2+15+4+2+5+1+8+30+3+15+6+294+6.
	 */
	@Override
	public void buildHeaderFile(RemessaCnabCobranca remessaCobranca) throws IOException {

		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);

		p.append("0");
		p.append("1");
		p.append("REMESSA");
		p.append("01");

		p.append(UtilityArquivoCnab.completarComBrancoDireita("COBRANCA", 15));

		p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 4));
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 2));

		p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getNrConta(), 5));

		p.append(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getCodigoDac());

		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 8));

		// A name longer than 30 characters is cut to 30 and upper-cased. A shorter name is padded
		// with blanks to 30, so the bank code always starts at the same column.
		if (remessaCobranca.getBordero().getEmpresa().getPessoa().getNome().length() > 30)
			p.append(remessaCobranca.getEmpresa().getPessoa().getNome().substring(0, 30).toUpperCase());
		else
			p.append(UtilityArquivoCnab.completarComBrancoDireita(remessaCobranca.getEmpresa().getPessoa().getNome(), 30));

		p.append("341");
		p.append(UtilityArquivoCnab.completarComBrancoDireita("BANCO ITAU SA", 15));

		p.append(UtilityArquivoCnab.formatarDatas6Digitos(remessaCobranca.getDataCadastro()));

		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 294));
		// The header takes the first number. The increment that follows makes the first detail
		// line get the next one.
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 6));

		numeroSequencial++;

		// println ends the record with the platform line separator. Closing releases the file so
		// the next build method can reopen it for append.
		p.println();
		p.flush();
		p.close();

	}

	/**
	 * This layout has no batch header, so the call writes nothing and leaves the counter
	 * unchanged.
	 */
	@Override
	public void buildHeaderPackage(RemessaCnabCobranca remessaCobranca) throws IOException {

	}

	/**
	 * Writes one detail line per title, in list order. An empty list writes nothing. An
	 * IOException from one title stops the loop, so later titles are not written.
	 */
	@Override
	public void buildDetail(BorderoTitulos borderoTitulos, Short tipoNumero) throws IOException {

		for (Titulo titulo : borderoTitulos.getItemBorderoTitulos()) {

			buildDetail(borderoTitulos, titulo, tipoNumero);

		}

	}

	/**
	 * Builds one detail line with the payee identity and account, document numbers, bank title
	 * number, portfolio, amounts, dates, payer identity and address, mora date and sequence. A
	 * payer without CPF/CNPJ, or with an address rejected by UtilityValidationCnab, raises an
	 * IOException before the counter is advanced.
	 */
	private void buildDetail(BorderoTitulos borderoTitulos, Titulo titulo, Short tipoNumero) throws IOException {

		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);

		// configuracao supplies the values read with KeysItau keys. The active boleto supplies the
		// bank title number and, when positive, the amount to charge.
		ConfiguracaoCnab configuracao = titulo.getConfiguracaoCnab();
		BoletoTitulo boleto = new UtilityBoleto().verificarBoletoTituloAtivo(titulo);

		p.append("1");

		p.append(UtilityArquivoCnab.getTipoInscricaoDoisDigitos(titulo.getEmpresa().getPessoa()));
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(titulo.getEmpresa().getPessoa().getComplemento().getCnpj()), 14));

		p.append(UtilityArquivoCnab.completarComZeroEsquerda(borderoTitulos.getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 4));
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 2));

		p.append(UtilityArquivoCnab.completarComZeroEsquerda(borderoTitulos.getCarteiraCobranca().getContaValor().getNrConta(), 5));
		p.append(borderoTitulos.getCarteiraCobranca().getContaValor().getCodigoDac());
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 4));
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 4));

		// tipoNumero is unboxed for this comparison, so it must not be null. With 1, the 25-column
		// field takes the number of the first non-null linked document, checked in the order
		// below, and falls back to the title identifier. Any other value always uses the title
		// identifier.
		if (tipoNumero == 1) {

			if (titulo.getNotaFiscalPropria() != null)
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getNotaFiscalPropria().getNumeroNota().toString(), 25));
			else if (titulo.getFaturaCte() != null)
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getFaturaCte().getIdentificador().toString(), 25));
			else if (titulo.getCupomFiscal() != null)
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getCupomFiscal().getIdentificador().toString(), 25));
			else if (titulo.getRps() != null)
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getRps().getNumero().toString(), 25));
			else if (titulo.getOrdemCompra() != null)
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getOrdemCompra().getIdentificador().toString(), 25));
			else if (titulo.getPedido() != null)
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPedido().getIdentificador().toString(), 25));
			else if (titulo.getPedidoComercio() != null)
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPedidoComercio().getIdentificador().toString(), 25));
			else if (titulo.getAdiantamentoViagem() != null)
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getAdiantamentoViagem().getIdentificador().toString(), 25));
			else if (titulo.getNotaContratoLocacao() != null)
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getNotaContratoLocacao().getNumero().toString(), 25));
			else if (titulo.getOrdemServicoInspecao() != null)
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getOrdemServicoInspecao().getNumeroOS().toString(), 25));
			else if (titulo.getContratoLocacao() != null)
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getContratoLocacao().getNumeroContrato().toString(), 25));
			else if (titulo.getApuracaoLocacaoContrato() != null)
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getApuracaoLocacaoContrato().getIdentificador().toString(), 25));
			else if (titulo.getCte() != null)
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getCte().getNumero().toString(), 25));
			else
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 25));

		} else
			p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 25));

		// The boleto's institution title number, left-padded with zeros to 8 columns, followed by
		// 13 zero columns and the portfolio code padded to 3.
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(boleto.getNumeroTituloInst().toString(), 8));

		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 13));

		p.append(UtilityArquivoCnab.completarComZeroEsquerda(borderoTitulos.getCarteiraCobranca().getCodigoCarteira(), 3));

		String infoAdicionaisBoleto = "";

		// Only titles with an own invoice get the text "NF: number/installment", and a missing
		// installment is written as 1. For example, invoice 4521 with no installment gives "NF:
		// 4521/1", 10 characters padded to 21. A text longer than 21 keeps its first 20 characters
		// plus one blank.
		if (titulo.getNotaFiscalPropria() != null) {
			infoAdicionaisBoleto = "NF: " + titulo.getNotaFiscalPropria().getNumeroNota().toString() + "/" + (titulo.getNumParcTituloEstnota() != null ? titulo.getNumParcTituloEstnota().toString() : "1");

			if (infoAdicionaisBoleto.length() > 21)
				p.append(UtilityArquivoCnab.completarComBrancoDireita(infoAdicionaisBoleto.substring(0, 20), 21));
			else
				p.append(UtilityArquivoCnab.completarComBrancoDireita(infoAdicionaisBoleto, 21));

		} else
			p.append(UtilityArquivoCnab.completarComBrancoDireita("", 21));

		p.append(borderoTitulos.getCarteiraCobranca().getVariacaoCarteira());

		p.append(UtilityArquivoCnab.getValueByKey(KeysItau.COD_OCORRENCIA, configuracao));

		// Chooses the same linked document as the 25-column field above, this time written in 10
		// columns.
		if (tipoNumero == 1) {

			if (titulo.getNotaFiscalPropria() != null)
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getNotaFiscalPropria().getNumeroNota().toString(), 10));
			else if (titulo.getFaturaCte() != null)
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getFaturaCte().getIdentificador().toString(), 10));
			else if (titulo.getCupomFiscal() != null)
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getCupomFiscal().getIdentificador().toString(), 10));
			else if (titulo.getRps() != null)
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getRps().getNumero().toString(), 10));
			else if (titulo.getOrdemCompra() != null)
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getOrdemCompra().getIdentificador().toString(), 10));
			else if (titulo.getPedido() != null)
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPedido().getIdentificador().toString(), 10));
			else if (titulo.getPedidoComercio() != null)
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPedidoComercio().getIdentificador().toString(), 10));
			else if (titulo.getAdiantamentoViagem() != null)
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getAdiantamentoViagem().getIdentificador().toString(), 10));
			else if (titulo.getNotaContratoLocacao() != null)
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getNotaContratoLocacao().getNumero().toString(), 10));
			else if (titulo.getOrdemServicoInspecao() != null)
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getOrdemServicoInspecao().getNumeroOS().toString(), 10));
			else if (titulo.getContratoLocacao() != null)
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getContratoLocacao().getNumeroContrato().toString(), 10));
			else if (titulo.getApuracaoLocacaoContrato() != null)
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getApuracaoLocacaoContrato().getIdentificador().toString(), 10));
			else if (titulo.getCte() != null)
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getCte().getNumero().toString(), 10));
			else
				p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 10));

		} else
			p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 10));

		p.append(UtilityArquivoCnab.formatarDatas6Digitos(titulo.getDataVencimento()));

		// The boleto amount is used when it is set and above zero. Otherwise the title value is
		// used, so a boleto of 0.0 on a 150.00 title sends 150.00.
		Double valorBoleto = (boleto.getValorBoleto() != null && boleto.getValorBoleto() > 0) ? boleto.getValorBoleto() : titulo.getValor();

		// Each money field here and below (amount, daily interest, discount, IOF, abatement) is
		// formatted with two decimals and passed through StringUtil.refina before zero-padding to
		// 13 columns.
		String valorCobrado = ContatoFormatUtil.formataNumero(valorBoleto, 2);
		valorCobrado = StringUtil.refina(valorCobrado);

		p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorCobrado, 13));

		// Bank code, then five zero columns.
		p.append("341");

		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 5));

		// Species, acceptance and the two instructions come from the title's ConfiguracaoCnab
		// through the KeysItau keys, with the emission date between them.
		p.append(UtilityArquivoCnab.getValueByKey(KeysItau.ESPECIE_TITULO, configuracao));
		p.append(UtilityArquivoCnab.getValueByKey(KeysItau.ACEITE, configuracao));
		p.append(UtilityArquivoCnab.formatarDatas6Digitos(titulo.getDataEmissao()));

		p.append(UtilityArquivoCnab.getValueByKey(KeysItau.INSTRUCAO_1, configuracao));
		p.append(UtilityArquivoCnab.getValueByKey(KeysItau.INSTRUCAO_2, configuracao));

		String valorJurosDia = ContatoFormatUtil.formataNumero(titulo.getVrJurosDia(), 2);
		valorJurosDia = StringUtil.refina(valorJurosDia);

		p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorJurosDia, 13));

		p.append(UtilityArquivoCnab.formatarDatas6Digitos(titulo.getDataLimiteDesconto()));

		String valorDesconto = ContatoFormatUtil.formataNumero(titulo.getDescontoFinanceiro(), 2);
		valorDesconto = StringUtil.refina(valorDesconto);

		p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorDesconto, 13));

		String valorIof = ContatoFormatUtil.formataNumero(titulo.getVrIofPago(), 2);
		valorIof = StringUtil.refina(valorIof);
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorIof, 13));

		String valorAbatimento = ContatoFormatUtil.formataNumero(titulo.getVrAbatimento(), 2);
		valorAbatimento = StringUtil.refina(valorAbatimento);
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorAbatimento, 13));

		// The payer's CPF/CNPJ is required. Null or empty text throws an IOException naming the
		// payer's identifier and name.
		String cnpj = titulo.getPessoa().getComplemento().getCnpj();

		if (cnpj != null && cnpj.length() > 0) {

			p.append(UtilityArquivoCnab.getTipoInscricaoDoisDigitos(titulo.getPessoa()));

			p.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(titulo.getPessoa().getComplemento().getCnpj()), 14));

		} else
			throw new IOException("Pessoa " + titulo.getPessoa().getIdentificador().toString() + " - " + titulo.getPessoa().getNome() + " não existe CPF/CNPJ!");

		// The payer name is always upper-cased, then cut or blank-padded to 30 columns.
		if (titulo.getPessoa().getNome().length() > 30)
			p.append(titulo.getPessoa().getNome().substring(0, 30).toUpperCase());
		else
			p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPessoa().getNome(), 30).toUpperCase());

		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));

		Endereco enderecoCliente;

		// The billing address is preferred, and the main address is used when it is absent.
		if (titulo.getPessoa().getEnderecoCobranca() != null)
			enderecoCliente = titulo.getPessoa().getEnderecoCobranca();
		else
			enderecoCliente = titulo.getPessoa().getEndereco();

		// isValidAddress returns error text. Null or empty text means the address passed, and
		// anything else becomes the IOException message.
		String erro = UtilityValidationCnab.isValidAddress(enderecoCliente, titulo.getPessoa());

		if (erro == null || erro.isEmpty()) {

			// Street, number and complement are joined with spaces; a null complement is taken
			// as empty text before the 40-column cut.
			String endereco = StringUtil.substituiCaractereEspecial(enderecoCliente.getLogradouro() + " " + enderecoCliente.getNumero() + " " + (enderecoCliente.getComplemento() != null ? enderecoCliente.getComplemento() : ""));

			if (endereco.length() > 40)
				p.append(endereco.substring(0, 40).toUpperCase());
			else
				p.append(UtilityArquivoCnab.completarComBrancoDireita(endereco, 40).toUpperCase());

			String bairro = StringUtil.substituiCaractereEspecial(enderecoCliente.getBairro());

			// The neighbourhood is fit to 12 columns. It is followed by the CEP zero-padded to 8,
			// the city upper-cased and fit to 15, and the state abbreviation in 2.
			if (bairro.length() > 12)
				p.append(bairro.substring(0, 12).toUpperCase());
			else
				p.append(UtilityArquivoCnab.completarComBrancoDireita(bairro, 12).toUpperCase());

			p.append(UtilityArquivoCnab.completarComZeroEsquerda(enderecoCliente.getCep(), 8));

			String cidade = StringUtil.substituiCaractereEspecial(enderecoCliente.getCidade().getDescricao());

			if (cidade.length() > 15)
				p.append(cidade.toUpperCase().substring(0, 15));
			else
				p.append(UtilityArquivoCnab.completarComBrancoDireita(cidade.toUpperCase(), 15));

			p.append(UtilityArquivoCnab.completarComBrancoDireita(enderecoCliente.getCidade().getUf().getSigla(), 2));

		} else
			throw new IOException(erro);

		// 30 blank columns, then 4 more blank columns.
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 30));

		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 4));

		// The mora start date is dataInicioJuros when set. Otherwise it is DateUtil.nextDays
		// applied to the due date with 1.
		Date dataMora = null;

		if (titulo.getDataInicioJuros() != null)
			dataMora = titulo.getDataInicioJuros();
		else
			dataMora = DateUtil.nextDays(titulo.getDataVencimento(), 1);

		p.append(UtilityArquivoCnab.formatarDatas6Digitos(dataMora));

		// The protest term from configuration, one blank, then this line's sequence number.
		p.append(UtilityArquivoCnab.getValueByKey(KeysItau.PRAZO_P_PROTESTO, configuracao));

		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));

		p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 6));

		// Each detail advances the counter, so with three titles the details get 2, 3 and 4.
		numeroSequencial++;

		p.println();
		p.flush();
		p.close();

	}

	/**
	 * This layout has no batch trailer, so nothing is written.
	 */
	@Override
	public void buildTrailerPackage() throws IOException {

	}

	/**
	 * Record type 9, 393 blanks and a six-digit sequence make 400 columns. The counter is read but
	 * not advanced, so two titles give header 1, details 2 and 3, and trailer 4, which equals the
	 * file's line count.
	 */
	@Override
	public void buildTrailerFile() throws IOException {

		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);

		p.append("9");

		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 393));

		p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 6));

		p.println();
		p.flush();
		p.close();

	}

	/**
	 * Must run after buildTrailerFile, since it passes the finished file and the width 400 to
	 * UtilityArquivoCnab.validationBeforePrintCnab.
	 */
	@Override
	public void validationBeforePrint() throws FileNotFoundException, IOException {

		UtilityArquivoCnab.validationBeforePrintCnab(getFile(), 400);

	}

	@Override
	public File getFile() throws IOException {
		return this.arquivo;
	}

}

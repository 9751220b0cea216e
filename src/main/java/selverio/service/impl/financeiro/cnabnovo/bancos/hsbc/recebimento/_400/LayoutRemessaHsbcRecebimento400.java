/*
 * Writes a fixed-width remittance file of 400-column records for collection titles under bank code
 * 399. The file holds one header, one detail record per title of each bordero, and one trailer.
 * createFile must run first to set the target file. Each build method then reopens that file in
 * append mode, writes one line and closes it, so records land in the order the methods are called.
 * A shared counter numbers every record: resetCounter sets it to 1, the header and each detail
 * increment it, and the trailer writes the current value without incrementing. The package-level
 * header and trailer methods are empty, so no batch records are written.
 */
package selverio.service.impl.financeiro.cnabnovo.bancos.hsbc.recebimento._400;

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

public class LayoutRemessaHsbcRecebimento400 implements RemessaRecebimentoCnabInterface {

	/**
	 * Set only by createFile and read by every writer and by getFile, so createFile has to run
	 * before any build method.
	 */
	private File arquivo;

	/**
	 * Each instance keeps its own counter. resetCounter() must run before buildHeaderFile(), or
	 * toString() on the null value throws.
	 */
	private Integer numeroSequencial = null;

	@Override
	public void createFile(File diretorio, String nomeArquivo, Long numeroRemessa) throws IOException {
		// The name is built inside diretorio from UtilityHsbc.getFileName() followed by the ".REM"
		// extension.
		arquivo = new File(diretorio, UtilityHsbc.getFileName() + ".REM");
		// An existing file is never overwritten: a second run that produces the same name throws
		// before any record is written.
		if (!arquivo.exists())
			arquivo.createNewFile();
		else
			throw new IOException("Já existe um arquivo com o mesmo nome na pasta selecionada!");
	}

	@Override
	public void resetCounter() {
		// Starting at 1 makes the header record number 000001 and the first detail 000002.
		numeroSequencial = 1;
	}

	@Override
	public void buildHeaderFile(RemessaCnabCobranca remessaCobranca) throws IOException {

		// Append mode (true) adds this record after whatever earlier calls wrote instead of
		// truncating the file.
		FileWriter arq = new FileWriter(arquivo, true);
		PrintWriter gravarArq = new PrintWriter(arq);

		// The first character marks the record type: 0 for this header, 1 for each detail and 9
		// for the trailer.
		gravarArq.append("0");

		gravarArq.append("1");

		gravarArq.append("REMESSA");

		gravarArq.append("01");

		gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita("COBRANCA", 15));

		gravarArq.append(UtilityArquivoCnab.completarComZeroEsquerda("", 1));

		gravarArq.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 4));

		gravarArq.append("55");

		// Agency padded to 4 digits, then account number joined with its check digit and padded to
		// 7. For example, agency "123", account "4567" and digit "8" give "0123" + "0045678".
		gravarArq.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 4)
				+ UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getNrConta() + remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getDvConta(), 7));

		gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita("", 2));

		// A name longer than 30 is cut and a shorter one is padded with blanks, so the field
		// always takes exactly 30 columns.
		if (remessaCobranca.getEmpresa().getPessoa().getNome().length() > 30)
			gravarArq.append(remessaCobranca.getEmpresa().getPessoa().getNome().substring(0, 30));
		else
			gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita(remessaCobranca.getEmpresa().getPessoa().getNome(), 30));

		gravarArq.append("399");

		gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita("HSBC", 15));

		gravarArq.append(UtilityArquivoCnab.formatarDatas6Digitos(remessaCobranca.getDataCadastro()));

		gravarArq.append("01600");

		gravarArq.append("BPI");

		gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita("", 2));

		gravarArq.append("LANCV08");

		// The fields before this one add up to 117 columns, so 277 blanks bring the record to 394,
		// and the 6-digit sequence completes 400.
		gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita("", 277));

		// Written before incrementing, so the header carries 000001 and leaves the counter at 2
		// for the first detail.
		gravarArq.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 6));
		numeroSequencial++;

		gravarArq.println();

		gravarArq.flush();

		// Closing flushes and releases the handle; the next build method reopens the same file in
		// append mode.
		gravarArq.close();
	}

	@Override
	public void buildHeaderPackage(RemessaCnabCobranca remessaCobranca) throws IOException {

	}

	@Override
	public void buildDetail(BorderoTitulos borderoTitulos, Short tipoNumero) throws IOException {

		// One detail line per title, in list order; an empty list adds no lines and leaves the
		// counter unchanged.
		for (Titulo titulo : borderoTitulos.getItemBorderoTitulos())
			buildDetail(borderoTitulos, titulo, tipoNumero);
	}

	/**
	 * Writes one detail record for a single title. The issuing company and the payer must both
	 * have a non-empty CNPJ, and the payer address must pass validation; otherwise it throws
	 * IOException with a message.
	 */
	private void buildDetail(BorderoTitulos borderoTitulos, Titulo titulo, Short tipoNumero) throws IOException {

		FileWriter arq = new FileWriter(arquivo, true);
		PrintWriter gravarArq = new PrintWriter(arq);

		ConfiguracaoCnab configuracao = titulo.getConfiguracaoCnab();

		// The active boleto supplies the bank title number below and an optional amount that
		// overrides the title value.
		BoletoTitulo boleto = (new UtilityBoleto()).verificarBoletoTituloAtivo(titulo);

		gravarArq.append("1");

		String cnpj = titulo.getEmpresa().getPessoa().getComplemento().getCnpj();
		// A missing or empty company CNPJ skips the whole record and leads to the exception in the
		// outer else branch.
		if (cnpj != null && cnpj.length() > 0) {

			gravarArq.append(UtilityArquivoCnab.getTipoInscricaoDoisDigitos(titulo.getEmpresa().getPessoa()));

			gravarArq.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(titulo.getEmpresa().getPessoa().getComplemento().getCnpj()), 14));

			gravarArq.append(UtilityArquivoCnab.completarComZeroEsquerda("", 1));

			gravarArq.append(UtilityArquivoCnab.completarComZeroEsquerda(borderoTitulos.getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 4));

			gravarArq.append("55");

			gravarArq.append(UtilityArquivoCnab.completarComZeroEsquerda(borderoTitulos.getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 4) + UtilityArquivoCnab.completarComZeroEsquerda(borderoTitulos.getCarteiraCobranca().getContaValor().getNrConta()
					+ borderoTitulos.getCarteiraCobranca().getContaValor().getDvConta(), 7));

			gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita("", 2));

			// When tipoNumero is 1, the document number comes from the first linked source found,
			// in the fixed order listed, falling back to the title identifier. Any other
			// tipoNumero always uses the identifier, right-padded to 25 columns.
			if (tipoNumero == 1) {
				if (titulo.getNotaFiscalPropria() != null)
					gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getNotaFiscalPropria().getNumeroNota().toString(), 25));
				else if (titulo.getFaturaCte() != null)
					gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getFaturaCte().getIdentificador().toString(), 25));
				else if (titulo.getCupomFiscal() != null)
					gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getCupomFiscal().getIdentificador().toString(), 25));
				else if (titulo.getRps() != null)
					gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getRps().getNumero().toString(), 25));
				else if (titulo.getOrdemCompra() != null)
					gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getOrdemCompra().getIdentificador().toString(), 25));
				else if (titulo.getPedido() != null)
					gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPedido().getIdentificador().toString(), 25));
				else if (titulo.getPedidoComercio() != null)
					gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPedidoComercio().getIdentificador().toString(), 25));
				else if (titulo.getAdiantamentoViagem() != null)
					gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getAdiantamentoViagem().getIdentificador().toString(), 25));
				else if (titulo.getNotaContratoLocacao() != null)
					gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getNotaContratoLocacao().getNumero().toString(), 25));
				else if (titulo.getOrdemServicoInspecao() != null)
					gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getOrdemServicoInspecao().getNumeroOS().toString(), 25));
				else if (titulo.getContratoLocacao() != null)
					gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getContratoLocacao().getNumeroContrato().toString(), 25));
				else if (titulo.getApuracaoLocacaoContrato() != null)
					gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getApuracaoLocacaoContrato().getIdentificador().toString(), 25));
				else if (titulo.getCte() != null)
					gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getCte().getNumero().toString(), 25));
				else
					gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 25));
			} else
				gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 25));

			// The boleto's title number is zero-padded to 11 digits; this line needs a boleto from
			// the lookup above.
			gravarArq.append(UtilityArquivoCnab.completarComZeroEsquerda(boleto.getNumeroTituloInst().toString(), 11));

			gravarArq.append(UtilityArquivoCnab.formatarDatas6Digitos(titulo.getDataLimiteDesconto()));

			// Three zero-filled fields of 11, 6 and 11 columns.
			gravarArq.append(UtilityArquivoCnab.completarComZeroEsquerda("", 11));
			gravarArq.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6));
			gravarArq.append(UtilityArquivoCnab.completarComZeroEsquerda("", 11));

			// These values are copied as stored in the title's ConfiguracaoCnab, with no padding.
			// Their length must match the layout, or every later column shifts.
			gravarArq.append(UtilityArquivoCnab.getValueByKey("TIPO_COBRANCA", configuracao));
			gravarArq.append(UtilityArquivoCnab.getValueByKey("COD_OCORRENCIA", configuracao));

			// Same source order as the 25-column reference above, this time padded to 10 columns.
			if (tipoNumero == 1) {
				if (titulo.getNotaFiscalPropria() != null)
					gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getNotaFiscalPropria().getNumeroNota().toString(), 10));
				else if (titulo.getFaturaCte() != null)
					gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getFaturaCte().getIdentificador().toString(), 10));
				else if (titulo.getCupomFiscal() != null)
					gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getCupomFiscal().getIdentificador().toString(), 10));
				else if (titulo.getRps() != null)
					gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getRps().getNumero().toString(), 10));
				else if (titulo.getOrdemCompra() != null)
					gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getOrdemCompra().getIdentificador().toString(), 10));
				else if (titulo.getPedido() != null)
					gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPedido().getIdentificador().toString(), 10));
				else if (titulo.getPedidoComercio() != null)
					gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPedidoComercio().getIdentificador().toString(), 10));
				else if (titulo.getAdiantamentoViagem() != null)
					gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getAdiantamentoViagem().getIdentificador().toString(), 10));
				else if (titulo.getNotaContratoLocacao() != null)
					gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getNotaContratoLocacao().getNumero().toString(), 10));
				else if (titulo.getOrdemServicoInspecao() != null)
					gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getOrdemServicoInspecao().getNumeroOS().toString(), 10));
				else if (titulo.getContratoLocacao() != null)
					gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getContratoLocacao().getNumeroContrato().toString(), 10));
				else if (titulo.getApuracaoLocacaoContrato() != null)
					gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getApuracaoLocacaoContrato().getIdentificador().toString(), 10));
				else if (titulo.getCte() != null)
					gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getCte().getNumero().toString(), 10));
				else
					gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 10));
			} else
				gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 10));

			gravarArq.append(UtilityArquivoCnab.formatarDatas6Digitos(titulo.getDataVencimento()));

			// The boleto amount wins only when it is set and greater than zero. A boleto amount of
			// 0 or null falls back to the title value.
			Double valorBoleto = (boleto.getValorBoleto() != null && boleto.getValorBoleto() > 0) ? boleto.getValorBoleto() : titulo.getValor();
			String valorCobrado = ContatoFormatUtil.formataNumero(valorBoleto, 2);
			valorCobrado = StringUtil.refina(valorCobrado);
			// The amount is formatted with two decimals, passed through StringUtil.refina and
			// zero-padded to 13 columns; the same steps are used for interest, discount, IOF and
			// abatement below.
			gravarArq.append(UtilityArquivoCnab.completarComZeroEsquerda(valorCobrado, 13));

			gravarArq.append("399");

			gravarArq.append(UtilityArquivoCnab.completarComZeroEsquerda("", 5));

			gravarArq.append(UtilityArquivoCnab.getValueByKey("ESPECIE_TITULO", configuracao));

			gravarArq.append(UtilityArquivoCnab.getValueByKey("ACEITE", configuracao));

			gravarArq.append(UtilityArquivoCnab.formatarDatas6Digitos(titulo.getDataEmissao()));

			gravarArq.append(UtilityArquivoCnab.getValueByKey("INSTRUCAO_1", configuracao));

			gravarArq.append(UtilityArquivoCnab.getValueByKey("INSTRUCAO_2", configuracao));

			String valorJurosDia = ContatoFormatUtil.formataNumero(titulo.getVrJurosDia(), 2);
			valorJurosDia = StringUtil.refina(valorJurosDia);
			gravarArq.append(UtilityArquivoCnab.completarComZeroEsquerda(valorJurosDia, 13));

			// The discount limit date appears a second time here, ahead of the discount amount it
			// belongs with.
			gravarArq.append(UtilityArquivoCnab.formatarDatas6Digitos(titulo.getDataLimiteDesconto()));

			String valorDesconto = ContatoFormatUtil.formataNumero(titulo.getDescontoFinanceiro(), 2);
			valorDesconto = StringUtil.refina(valorDesconto);
			gravarArq.append(UtilityArquivoCnab.completarComZeroEsquerda(valorDesconto, 13));

			String valorIOF = ContatoFormatUtil.formataNumero(titulo.getVrIofPago(), 2);
			valorIOF = StringUtil.refina(valorIOF);
			gravarArq.append(UtilityArquivoCnab.completarComZeroEsquerda(valorIOF, 13));

			String valorAbatimento = ContatoFormatUtil.formataNumero(titulo.getVrAbatimento(), 2);
			valorAbatimento = StringUtil.refina(valorAbatimento);
			gravarArq.append(UtilityArquivoCnab.completarComZeroEsquerda(valorAbatimento, 13));

			String cnpjPagador = titulo.getPessoa().getComplemento().getCnpj();
			// The payer needs a CNPJ as well; without one the exception below reports the payer's
			// identifier and name.
			if (cnpjPagador != null && cnpjPagador.length() > 0) {
				gravarArq.append(UtilityArquivoCnab.getTipoInscricaoDoisDigitos(titulo.getPessoa()));

				gravarArq.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(titulo.getPessoa().getComplemento().getCnpj()), 14));

				// The payer name is uppercased, then cut or padded to exactly 40 columns.
				if (titulo.getPessoa().getNome().length() > 40)
					gravarArq.append(titulo.getPessoa().getNome().toUpperCase().substring(0, 40));
				else
					gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPessoa().getNome().toUpperCase(), 40));

				// The billing address is preferred; the main address is used only when no billing
				// address is set.
				Endereco enderecoCliente = (titulo.getPessoa().getEnderecoCobranca() != null) ? titulo.getPessoa().getEnderecoCobranca() : titulo.getPessoa().getEndereco();

				// Any non-empty message from validation aborts this title with that message,
				// before any address field is written.
				String erro = UtilityValidationCnab.isValidAddress(enderecoCliente, titulo.getPessoa());
				if (erro != null && !erro.isEmpty())
					throw new IOException(erro);

				// Street, number and complement are joined with spaces, and a null complement
				// becomes empty. For example, "Rua A", "10" and null give "Rua A 10 ", which is
				// then padded to 38 and uppercased.
				String endereco = StringUtil.substituiCaractereEspecial(enderecoCliente.getLogradouro() + ' ' + enderecoCliente.getNumero() + ' ' + (enderecoCliente.getComplemento() != null ? enderecoCliente.getComplemento() : ""));
				if (endereco.length() > 38)
					gravarArq.append(endereco.substring(0, 38).toUpperCase());
				else
					gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita(endereco, 38).toUpperCase());

				gravarArq.append(UtilityArquivoCnab.getValueByKey("INSTRUCAO_REC_BOLETO", configuracao));

				// The neighbourhood has special characters replaced and is cut or padded to 12
				// columns.
				String bairro = StringUtil.substituiCaractereEspecial(enderecoCliente.getBairro());
				if (bairro.length() > 12)
					gravarArq.append(bairro.substring(0, 12).toUpperCase());
				else
					gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita(bairro, 12).toUpperCase());

				// getDadosCep is called twice, with part 1 and then part 2, to write the postal
				// code as two consecutive fields; the payer name is passed along each time.
				gravarArq.append(UtilityArquivoCnab.getDadosCep(enderecoCliente.getCep(), 1, titulo.getPessoa().getNome()));

				gravarArq.append(UtilityArquivoCnab.getDadosCep(enderecoCliente.getCep(), 2, titulo.getPessoa().getNome()));

				// The city is cut or padded to 15 columns, and the state abbreviation to 2.
				String cidade = StringUtil.substituiCaractereEspecial(enderecoCliente.getCidade().getDescricao());
				if (cidade.length() > 15)
					gravarArq.append(cidade.toUpperCase().substring(0, 15));
				else
					gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita(cidade.toUpperCase(), 15));

				gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita(enderecoCliente.getCidade().getUf().getSigla(), 2));

				gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita("", 39));

				gravarArq.append(UtilityArquivoCnab.getValueByKey("TIPO_BOLETO", configuracao));

				gravarArq.append(UtilityArquivoCnab.getValueByKey("NUM_DIAS_PROTESTO", configuracao));

				gravarArq.append("09");

				// Each detail takes the next number and increments it, so three titles get 000002
				// to 000004.
				gravarArq.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 6));
				numeroSequencial++;

				gravarArq.println();

				gravarArq.flush();

				gravarArq.close();

			} else {
				throw new IOException("Pessoa " + titulo.getPessoa().getIdentificador().toString() + " - " + titulo.getPessoa().getNome() + " não existe CPF/CNPJ!");
			}

		} else {
			throw new IOException("Pessoa " + titulo.getEmpresa().getPessoa().getIdentificador().toString() + " - " + titulo.getEmpresa().getPessoa() + " não existe CPF/CNPJ!");
		}
	}

	/**
	 * Empty: this layout writes no batch trailer.
	 */
	@Override
	public void buildTrailerPackage() throws IOException {

	}

	@Override
	public void buildTrailerFile() throws IOException {

		// The trailer is "9", 393 blanks and the 6-digit sequence, 400 columns in all.
		FileWriter arq = new FileWriter(arquivo, true);
		PrintWriter gravarArq = new PrintWriter(arq);

		gravarArq.append("9");

		gravarArq.append(UtilityArquivoCnab.completarComBrancoDireita("", 393));

		// Not incremented, because the counter already points past the last detail. With three
		// titles the trailer is 000005, which equals the total number of records in the file.
		gravarArq.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 6));

		gravarArq.println();

		gravarArq.flush();

		gravarArq.close();
	}

	@Override
	public void validationBeforePrint() throws FileNotFoundException, IOException {
		// Checks the finished file against the 400-column record width.
		UtilityArquivoCnab.validationBeforePrintCnab(getFile(), 400);
	}

	@Override
	public File getFile() throws IOException {
		// Returns null until createFile has run.
		return arquivo;
	}
}

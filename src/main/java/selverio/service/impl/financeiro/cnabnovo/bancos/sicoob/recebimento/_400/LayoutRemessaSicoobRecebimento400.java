/*
 * Writes a 400-position CNAB remittance file for bank collection. createFile makes a new file, and
 * resetCounter starts the record sequence at 1. buildHeaderFile then writes the type-0 header,
 * buildDetail appends one type-1 record per título of the borderô, and buildTrailerFile ends with
 * a type-9 record. Every record-writing method reopens the file in append mode and closes it
 * again, so records land in call order in the file set by createFile. numeroSequencial is the
 * running record number shared by all three record kinds, and each record ends with its current
 * value in six positions.
 */
package selverio.service.impl.financeiro.cnabnovo.bancos.sicoob.recebimento._400;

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
import selverio.service.impl.financeiro.cnabnovo.bancos.sicoob.recebimento.UtilitySicoob;
import selverio.service.impl.financeiro.cnabnovo.interfaces.RemessaRecebimentoCnabInterface;
import selverio.service.impl.financeiro.utility.UtilityArquivoCnab;
import selverio.tools.StringUtil;
import selverio.utilities.impl.boleto.UtilityBoleto;
import selverio.utilities.impl.financeiro.UtilityValidationCnab;

public class LayoutRemessaSicoobRecebimento400 implements RemessaRecebimentoCnabInterface {

	/**
	 * Target of every write, set only by createFile, so createFile must run before any build
	 * method.
	 */
	private File arquivo;
	/**
	 * Each instance keeps its own record counter; resetCounter must run before the
	 * header, or the header dereferences a null counter.
	 */
	private Integer numeroSequencial;

	@Override
	public void createFile(File folder, String fileLabel, Long numSequencialRemessa) throws IOException {
		// The file is created inside folder, named from the remittance sequence number through
		// UtilitySicoob.getFileName with fileLabel appended as a suffix.
		arquivo = new File(folder, UtilitySicoob.getFileName(numSequencialRemessa) + fileLabel);
		// An existing file is never reused: a name clash raises IOException instead of appending
		// records to an earlier remittance.
		if (!arquivo.exists()) {
			arquivo.createNewFile();
		} else {
			throw new IOException("Já existe um arquivo com o mesmo nome na pasta selecionada!");
		}

	}

	@Override
	public void resetCounter() {
		// The header takes 1; with two títulos the details get 2 and 3 and the trailer gets 4.
		this.numeroSequencial = 1;
	}

	@Override
	public void buildHeaderFile(RemessaCnabCobranca remessaCobranca) throws IOException {
		// Append mode keeps whatever is already in the file; on the fresh file from createFile the
		// header becomes the first line.
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter writer = new PrintWriter(fileWriter);

		// Fixed part before the agency: 1 + 1 + 7 + 2 + 8 + 7 = 26 positions, so the agency starts
		// at position 27.
		writer.append("0"); // TIPO REGISTRO
		writer.append("1"); // OPERACAO
		writer.append("REMESSA"); // LITERAL REMESSA
		writer.append("01"); // CODIGO DO SERVICO
		writer.append("COBRANÇA"); // LITERAL
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 7)); // BRANCOS

		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 4)); // AGENCIA
		// The DV is written as stored, with no padding, so the header reaches exactly 400
		// positions only when it is one character.
		writer.append(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia()); // DV AGENCIA
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getNumeroConvenio(), 9)); // NUMERO DO CONVÊNIO
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 6)); // BRANCOS

		// Names longer than 30 are cut to their first 30 characters; shorter ones are right-padded
		// with spaces to 30.
		if (remessaCobranca.getBordero().getEmpresa().getPessoa().getNome().length() > 30) {

			writer.append(remessaCobranca.getEmpresa().getPessoa().getNome().substring(0, 30)); // NOME DA EMPRESA

		} else {

			writer.append(UtilityArquivoCnab.completarComBrancoDireita(remessaCobranca.getEmpresa().getPessoa().getNome(), 30)); // NOME DA EMPRESA
		}

		writer.append(UtilityArquivoCnab.completarComBrancoDireita("756BANCOOBCED", 18)); // CODIGO E NOME DO BANCO

		writer.append(UtilityArquivoCnab.formatarDatas6Digitos(remessaCobranca.getDataCadastro())); // DATA DE GRAVAÇÃO DO ARQUIVO

		// Remittance file sequence number, padded to 7 digits; this is separate from the
		// per-record counter written at the end of the line.
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getNumeroSequenciaArquivo().toString(), 7)); // SEQUENCIA DO ARQUIVO REMESSA

		// These 287 blanks bring the header to 394 positions, so the six-digit record number ends
		// it at 400.
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 287)); // BRANCOS

		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 6)); // NUMERO SEQUENCIAL
		// Advanced after writing, so the first detail gets the next number.
		this.numeroSequencial++;

		writer.println();
		writer.flush();
		writer.close();
	}

	/**
	 * Writes nothing and leaves the record counter untouched, so only the file header, details and
	 * trailer appear in the file.
	 */
	@Override
	public void buildHeaderPackage(RemessaCnabCobranca remessaCobranca) throws IOException {
	}

	@Override
	public void buildDetail(BorderoTitulos borderoTitulos, Short tipoNumero) throws IOException {
		// One detail per título, in the order returned by getItemBorderoTitulos; an IOException on
		// any título stops the loop and leaves the later títulos unwritten.
		for (Titulo titulo : borderoTitulos.getItemBorderoTitulos()) {
			this.buildDetail(borderoTitulos, titulo, tipoNumero);
		}

	}

	/**
	 * Builds one detail line for titulo. tipoNumero must be non-null because shortValue is called
	 * on it. The boleto returned by verificarBoletoTituloAtivo supplies the nosso número and the
	 * preferred value.
	 */
	private void buildDetail(BorderoTitulos borderoTitulos, Titulo titulo, Short tipoNumero) throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter writer = new PrintWriter(fileWriter);
		// Per-título configuration that supplies the coded fields read through getValueByKey
		// below.
		ConfiguracaoCnab configuracao = titulo.getConfiguracaoCnab();
		BoletoTitulo boleto = new UtilityBoleto().verificarBoletoTituloAtivo(titulo);

		writer.append("1"); /* 001-001 TIPO DE REGISTRO */
		writer.append(UtilityArquivoCnab.getTipoInscricaoDoisDigitos(titulo.getEmpresa().getPessoa())); /* 002-003 TIPO DE INSCRIÇÃO DA EMPRESA */

		// The company CNPJ is passed through StringUtil.refina and left-padded with zeros to 14
		// positions.
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(titulo.getEmpresa().getPessoa().getComplemento().getCnpj()), 14)); /* 004-017 NRO. INSCRIÇÃO DA EMPRESA */

		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(borderoTitulos.getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 4)); /* 018-021 AGÊNCIA */

		writer.append(borderoTitulos.getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia()); /* 022-022 DV DA AGÊNCIA */

		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(borderoTitulos.getCarteiraCobranca().getContaValor().getNrConta(), 8)); /* 023-030 CONTA CORRENTE */

		writer.append(borderoTitulos.getCarteiraCobranca().getContaValor().getDvConta()); /* 031-031 DV DA CONTA */

		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6)); /* 032-037 ZEROS */

		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 25)); /* 038-062 BRANCOS */

		// The nosso número DV is derived from three inputs: the agency number passed as the
		// cooperative number, the convênio passed as the client code, and the boleto number.
		String numCooperativa = borderoTitulos.getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia();
		String codigoCliente = borderoTitulos.getCarteiraCobranca().getContaValor().getNumeroConvenio();
		String nossoNumero = boleto.getNumeroTituloInst().toString();
		String dvNossoNumero = UtilitySicoob.getDvNossoNumero(numCooperativa, codigoCliente, nossoNumero);

		// Example: boleto number 1234 becomes 00000001234 followed by its DV, filling positions 63
		// to 74 when the DV is one character.
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(nossoNumero, 11) + dvNossoNumero); /* 063-074 NOSSO NÚMERO COM DV */

		writer.append("01"); /* 075-076 */

		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("", 2)); /* 077-078 ZEROS */

		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 3)); /* 079-081 BRANCOS */

		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 1)); /* 082-082 BRANCO */

		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 3)); /* 083-085 BRANCOS */

		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("", 3)); /* 086-088 ZEROS */

		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("", 1)); /* 089-089 ZERO */

		// A carteira with code "3" stops the record here with an IOException; for any other
		// carteira the contract and borderô fields are written as zeros.
		if (borderoTitulos.getCarteiraCobranca().getCodigoCarteira().equals("3")) {
			throw new IOException("Número do Contrato Garantia inválido!");
		}

		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("", 5)); /* 090-094 Nº DO CONTRATO GARANTIA */

		if (borderoTitulos.getCarteiraCobranca().getCodigoCarteira().equals("3")) {
			throw new IOException("DV do contrato inválido!");
		}

		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("", 1)); /* 095-095 DV DO CONTRATO GARANTIA */

		if (borderoTitulos.getCarteiraCobranca().getCodigoCarteira().equals("3")) {
			throw new IOException("Número do borderô inválido!");
		}

		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6)); /* 096-101 Nº DO BORDERÔ */

		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 4)); /* 102-105 BRANCOS */

		// Configured values are appended exactly as getValueByKey returns them, with no padding,
		// so their stored length decides where the following fields fall.
		writer.append(UtilityArquivoCnab.getValueByKey("EMISSAO_BOLETO", configuracao)); /* CÓDIGO EMISSÃO BOLETO */

		String codSituacao = borderoTitulos.getCarteiraCobranca().getSituacaoCobranca().getCodigoSituacao(); /* CÓDIGO DA SITUAÇÃO DE COBRANÇA */
		// Only a code of exactly two characters passes; null, empty or any other length aborts
		// with a message naming the situação de cobrança to correct.
		if (codSituacao == null || codSituacao.isEmpty() || codSituacao.length() != 2) {
			throw new IOException("Código da Situação de Cobrança inválido. \n" + "Vá até a Situação de Cobrança " + borderoTitulos.getCarteiraCobranca().getSituacaoCobranca().getNome() + " para corrigir!");
		}
		writer.append(codSituacao);

		writer.append(UtilityArquivoCnab.getValueByKey("COMANDO_MOVIMENTO", configuracao)); /* COMANDO DE MOVIMENTO */

		// NÚMERO DO DOCUMENTO: conforme tipoNumero, usa o número da origem do título ou o identificador do título
		if (tipoNumero.shortValue() == 1) {
			// Origins are tried in this fixed order and the first non-null one wins; for example,
			// a título linked to both a nota fiscal and a pedido uses the nota number.
			if (titulo.getNotaFiscalPropria() != null) {
				writer.append(UtilityArquivoCnab.completarComBrancoDireita((titulo.getNotaFiscalPropria().getNumeroNota().toString()), 10));
			} else if (titulo.getFaturaCte() != null) {
				writer.append(UtilityArquivoCnab.completarComBrancoDireita((titulo.getFaturaCte().getIdentificador().toString()), 10));
			} else if (titulo.getCupomFiscal() != null) {
				writer.append(UtilityArquivoCnab.completarComBrancoDireita((titulo.getCupomFiscal().getIdentificador().toString()), 10));
			} else if (titulo.getRps() != null) {
				writer.append(UtilityArquivoCnab.completarComBrancoDireita((titulo.getRps().getNumero().toString()), 10));
			} else if (titulo.getOrdemCompra() != null) {
				writer.append(UtilityArquivoCnab.completarComBrancoDireita((titulo.getOrdemCompra().getIdentificador().toString()), 10));
			} else if (titulo.getPedido() != null) {
				writer.append(UtilityArquivoCnab.completarComBrancoDireita((titulo.getPedido().getIdentificador().toString()), 10));
			} else if (titulo.getPedidoComercio() != null) {
				writer.append(UtilityArquivoCnab.completarComBrancoDireita((titulo.getPedidoComercio().getIdentificador().toString()), 10));
			} else if (titulo.getAdiantamentoViagem() != null) {
				writer.append(UtilityArquivoCnab.completarComBrancoDireita((titulo.getAdiantamentoViagem().getIdentificador().toString()), 10));
			} else if (titulo.getNotaContratoLocacao() != null) {
				writer.append(UtilityArquivoCnab.completarComBrancoDireita((titulo.getNotaContratoLocacao().getNumero().toString()), 10));
			} else if (titulo.getOrdemServicoInspecao() != null) {
				writer.append(UtilityArquivoCnab.completarComBrancoDireita((titulo.getOrdemServicoInspecao().getNumeroOS().toString()), 10));
			} else if (titulo.getContratoLocacao() != null) {
				writer.append(UtilityArquivoCnab.completarComBrancoDireita((titulo.getContratoLocacao().getNumeroContrato().toString()), 10));
			} else if (titulo.getApuracaoLocacaoContrato() != null) {
				writer.append(UtilityArquivoCnab.completarComBrancoDireita((titulo.getApuracaoLocacaoContrato().getIdentificador().toString()), 10));
			} else if (titulo.getCte() != null) {
				writer.append(UtilityArquivoCnab.completarComBrancoDireita((titulo.getCte().getNumero().toString()), 10));
			} else {
				// With no linked origin, the título identifier is used, the same value written for
				// any tipoNumero other than 1.
				writer.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 10));
			}
		} else {
			writer.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 10));
		}
		writer.append(UtilityArquivoCnab.formatarDatas6Digitos(titulo.getDataVencimento())); /* VENCIMENTO */

		// usa o valor do boleto quando informado e positivo, senão o valor do título
		Double valorBoleto = (boleto.getValorBoleto() != null && boleto.getValorBoleto().doubleValue() > 0.00) ? boleto.getValorBoleto() : titulo.getValor();

		// The chosen amount is formatted with two decimals, passed through StringUtil.refina and
		// left-padded with zeros to 13 positions; the same steps are used for the discount and
		// abatement below.
		String valorBaseBoleto = ContatoFormatUtil.formataNumero(valorBoleto, 2);
		valorBaseBoleto = StringUtil.refina(valorBaseBoleto);
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(valorBaseBoleto, 13)); /* VALOR DO TÍTULO */

		writer.append("756"); /* CÓDIGO DO BANCO - SICOOB */

		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(borderoTitulos.getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 4)); /* AGÊNCIA COBRADORA */

		writer.append(borderoTitulos.getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia()); /* DV AGÊNCIA COBRADORA */

		// Species, aceite and both instructions are configured codes written unpadded, in this
		// order.
		writer.append(UtilityArquivoCnab.getValueByKey("ESPECIE_TITULO", configuracao)); /* ESPÉCIE DO TÍTULO */

		writer.append(UtilityArquivoCnab.getValueByKey("ACEITE", configuracao)); /* ACEITE */

		writer.append(UtilityArquivoCnab.formatarDatas6Digitos(titulo.getDataEmissao())); /* DATA DE EMISSÃO */

		writer.append(UtilityArquivoCnab.getValueByKey("INSTRUCAO_1", configuracao)); /* 1ª INSTRUÇÃO */
		writer.append(UtilityArquivoCnab.getValueByKey("INSTRUCAO_2", configuracao)); /* 2ª INSTRUÇÃO */
		// Monthly interest and fine percentages use four decimals and a six-position field, unlike
		// the money amounts, which use two decimals and 13 positions.
		String texaMoraMes = ContatoFormatUtil.formataNumero(titulo.getPercJurosMes(), 4);
		texaMoraMes = StringUtil.refina(texaMoraMes);
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(texaMoraMes, 6)); /* TAXA DE JUROS AO MÊS */
		String taxaMulta = ContatoFormatUtil.formataNumero(titulo.getPercMulta(), 4);
		taxaMulta = StringUtil.refina(taxaMulta);
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(taxaMulta, 6)); /* TAXA DE MULTA */

		writer.append(UtilityArquivoCnab.getValueByKey("DISTRIBUICAO_BOLETO", configuracao)); /* CÓDIGO PARA DISTRIBUIÇÃO */

		// The discount limit date uses the same six-digit date format as the due date and issue
		// date.
		writer.append(UtilityArquivoCnab.formatarDatas6Digitos(titulo.getDataLimiteDesconto())); /* DATA LIMITE DE DESCONTO */

		String valorDesconto = ContatoFormatUtil.formataNumero(titulo.getDescontoFinanceiro(), 2);
		valorDesconto = StringUtil.refina(valorDesconto);
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(valorDesconto, 13)); /* VALOR DO DESCONTO */

		// A fixed 13-position value, the digit 9 followed by twelve zeros, written the same way
		// for every título.
		writer.append("9" + UtilityArquivoCnab.completarComZeroEsquerda("", 12));

		String valorAbatimento = ContatoFormatUtil.formataNumero(titulo.getVrAbatimento(), 2);
		valorAbatimento = StringUtil.refina(valorAbatimento);
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(valorAbatimento, 13)); /* VALOR DO ABATIMENTO */

		// The sacado must have a CPF/CNPJ; a null or empty one aborts with the person's identifier
		// and name before any sacado field is written.
		String cnpj = titulo.getPessoa().getComplemento().getCnpj();
		if (cnpj == null || cnpj.length() <= 0) {
			throw new IOException("Pessoa " + titulo.getPessoa().getIdentificador().toString() + " - " + titulo.getPessoa().getNome() + " não existe CPF/CNPJ!");
		}
		writer.append(UtilityArquivoCnab.getTipoInscricaoDoisDigitos(titulo.getPessoa())); /* TIPO INSCRIÇÃO DO SACADO */

		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(titulo.getPessoa().getComplemento().getCnpj()), 14)); /* NR. INSCRIÇÃO DO SACADO */

		// The name is cut to 40 characters or right-padded to 40, then uppercased.
		if (titulo.getPessoa().getNome().length() > 40) { /* NOME DO SACADO */
			writer.append(titulo.getPessoa().getNome().substring(0, 40).toUpperCase());
		} else {
			writer.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPessoa().getNome(), 40).toUpperCase());
		}

		Endereco enderecoCliente;
		// The billing address is used when present; otherwise the person's main address is used.
		if (titulo.getPessoa().getEnderecoCobranca() != null) {
			enderecoCliente = titulo.getPessoa().getEnderecoCobranca();
		} else {
			enderecoCliente = titulo.getPessoa().getEndereco();
		}

		// isValidAddress returns a problem description; null or empty means the address passed,
		// and any other text is thrown as an IOException.
		String erro = UtilityValidationCnab.isValidAddress(enderecoCliente, titulo.getPessoa());
		if (erro == null || erro.isEmpty()) {

			// A null complemento becomes empty, so the logradouro followed by a single space is
			// what gets cut or padded to 37 positions.
			String complemento = (enderecoCliente.getComplemento() == null ? "" : enderecoCliente.getComplemento());
			String endereco = StringUtil.substituiCaractereEspecial(enderecoCliente.getLogradouro().toUpperCase() + " " + complemento.toUpperCase());
			if (endereco.length() > 37) { // ENDERECO
				writer.append(endereco.substring(0, 37).toUpperCase());
			} else {
				writer.append(UtilityArquivoCnab.completarComBrancoDireita(endereco, 37).toUpperCase());
			}

			// Bairro and cidade have special characters replaced, then are cut or right-padded to
			// 15 and uppercased.
			String bairro = StringUtil.substituiCaractereEspecial(enderecoCliente.getBairro());
			if (bairro.length() > 15) { // BAIRRO
				writer.append(bairro.substring(0, 15).toUpperCase());
			} else {
				writer.append(UtilityArquivoCnab.completarComBrancoDireita(bairro, 15).toUpperCase());
			}

			// The CEP is left-padded with zeros to 8 positions.
			writer.append(UtilityArquivoCnab.completarComZeroEsquerda(enderecoCliente.getCep(), 8)); // CEP

			String cidade = StringUtil.substituiCaractereEspecial(enderecoCliente.getCidade().getDescricao());
			if (cidade.length() > 15) { // CIDADE
				writer.append(cidade.toUpperCase().substring(0, 15));
			} else {
				writer.append(UtilityArquivoCnab.completarComBrancoDireita(cidade.toUpperCase(), 15));
			}

			/*
			 * UF - Sigla do Estado
			 */
			writer.append(UtilityArquivoCnab.completarComBrancoDireita(enderecoCliente.getCidade().getUf().getSigla(), 2));

			// The message carries the NF-e number and installment, with the installment defaulting
			// to "1" when null; títulos without an own nota fiscal get 40 blanks.
			String infoAdicionaisBoleto = "";
			if (titulo.getNotaFiscalPropria() != null) {
				infoAdicionaisBoleto = "NF-e nr: " + titulo.getNotaFiscalPropria().getNumeroNota().toString() + ". Parc: " + (titulo.getNumParcTituloEstnota() != null ? titulo.getNumParcTituloEstnota().toString() : "1");

				writer.append(UtilityArquivoCnab.completarComBrancoDireita(infoAdicionaisBoleto, 40)); // MENSAGEM
			} else {
				writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 40));
			}
			// Configured protest deadline, followed by one blank before the record number.
			writer.append(UtilityArquivoCnab.getValueByKey("PRAZO_P_PROTESTO", configuracao)); // PRAZO PARA PROTESTO
			writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 1)); // BRANCO
			// The counter advances only after a complete record, so a título that throws earlier
			// does not use up a number.
			writer.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 6)); // NRO SEQUENCIAL
			this.numeroSequencial++;

			writer.println();
			writer.flush();
			writer.close();

		} else {
			throw new IOException(erro);
		}

	}

	/**
	 * Writes nothing and leaves the counter unchanged, so the file trailer follows the last detail
	 * directly.
	 */
	@Override
	public void buildTrailerPackage() throws IOException {
	}

	@Override
	public void buildTrailerFile() throws IOException {
		// Append mode places the trailer after the last detail written.
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter writer = new PrintWriter(fileWriter);

		writer.append("9"); // TIPO REGISTRO
		// The trailer width is 1 + 193 + 5 × 40 + 6 = 400 positions.
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 193)); // BRANCOS
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 40)); // BRANCOS
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 40)); // BRANCOS
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 40)); // BRANCOS
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 40)); // BRANCOS
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 40)); // BRANCOS

		// Written without incrementing: after a header and N details the trailer carries N + 2.
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 6)); // NUMERO SEQUENCIAL

		writer.println();
		writer.flush();
		writer.close();
	}

	@Override
	public void validationBeforePrint() throws FileNotFoundException, IOException {
		// Passes the built file and the layout size 400 to the shared CNAB check.
		UtilityArquivoCnab.validationBeforePrintCnab(getFile(), 400);
	}

	@Override
	public File getFile() throws IOException {
		// Null until createFile has run.
		return arquivo;
	}

}

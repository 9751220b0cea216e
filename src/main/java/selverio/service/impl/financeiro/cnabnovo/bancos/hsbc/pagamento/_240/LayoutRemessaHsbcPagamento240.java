/*
 * Writes a CNAB 240 payment remittance as fixed-width text lines, one record per method call, each
 * appended to the file that createFile sets up. Callers create the file, reset the counter, then
 * write the file header, the batch header, the detail records, the batch trailer and the file
 * trailer, in that order. Every writer opens the file in append mode, so records land in the order
 * the methods are called. The detail step writes two records per bordero item and advances the
 * instance counter, and both trailers derive their record counts from that counter, so they must
 * run after every detail. Invalid addresses or a missing CPF/CNPJ stop the current step with an
 * IOException.
 */
package selverio.service.impl.financeiro.cnabnovo.bancos.hsbc.pagamento._240;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import selverio.exceptions.ExceptionValidation;
import selverio.model.vo.BorderoPagamento;
import selverio.model.vo.ConfiguracaoCnab;
import selverio.model.vo.Endereco;
import selverio.model.vo.ItemBorderoPagamento;
import selverio.model.vo.RemessaCnabCobranca;
import selverio.model.vo.Titulo;
import selverio.service.impl.financeiro.cnabnovo.bancos.hsbc.recebimento.UtilityHsbc;
import selverio.service.impl.financeiro.cnabnovo.interfaces.RemessaPagamentoCnabInterface;
import selverio.service.impl.financeiro.utility.UtilityArquivoCnab;
import selverio.tools.StringUtil;
import selverio.utilities.impl.financeiro.UtilityValidationCnab;

/**
 * Keeps per-remittance state in its fields, so one instance should build one file at a time;
 * calling the build methods for a second file without createFile and resetCounter would append to
 * the first file and carry its count forward.
 */
public class LayoutRemessaHsbcPagamento240 implements RemessaPagamentoCnabInterface {

	/**
	 * Set only by createFile and read by every writer; while it is null, opening a FileWriter on
	 * it fails with a NullPointerException, so createFile must come first.
	 */
	private File arquivo;
	/**
	 * Each instance of the class keeps its own counter. It holds the number
	 * the next detail record will carry within the batch. After resetCounter and n bordero items
	 * it equals 2n + 1.
	 */
	private Integer numeroSequencial;
	private Double valorTotal;

	@Override
	public void dataValidationBeforeGetStarted(RemessaCnabCobranca remessaPagamento) throws ExceptionValidation {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void createFile(File file, String extension, Long numSequencialRemessa) throws IOException {
		// The file name comes from UtilityHsbc.getFileName() with a fixed ".REM" suffix, placed
		// inside the given directory.
		arquivo = new File(file, UtilityHsbc.getFileName() + ".REM");

		// Refusing to reuse an existing file matters because all writers append: an old file's
		// lines would otherwise stay ahead of the new header.
		if (!arquivo.exists()) {
			arquivo.createNewFile();
		} else {
			// The existing file is left untouched and arquivo already points at it, so a caller
			// that ignores this exception and keeps writing would append to that old file.
			throw new IOException("Já existe um arquivo com o mesmo nome na pasta selecionada!");
		}
	}

	@Override
	public void resetCounter() {
		// Must run before buildDetail, otherwise the counter is null and unboxing it throws.
		// The counter belongs to this instance, so other instances keep their own numbering.
		numeroSequencial = 1;
	}

	@Override
	public void resetValorTotal() {
		valorTotal = Double.valueOf(0.00);
	}

	/**
	 * Writes the file header, record type 0 with lot "0000": company registration, agreement code,
	 * agency and account with their check digits, company name, generation date and time, and the
	 * file sequence number taken from the remittance.
	 */
	@Override
	public void buildHeaderFile(RemessaCnabCobranca remessaPagamento) throws IOException {
		// The true flag opens in append mode; without it this header would overwrite anything
		// already written and each later writer would overwrite this header.
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);

		p.append("001"); // Código do banco
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 4)); // Lote de serviço
		p.append("0"); // Tipo de registro
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 9)); // CNAB
		p.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(remessaPagamento.getEmpresa().getPessoa())); // Tipo
																											// de
																											// inscrição
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(remessaPagamento.getEmpresa().getPessoa().getComplemento().getCnpj()), 14)); // Número
																																								// de
																																								// inscrição
		p.append(UtilityArquivoCnab.completarComBrancoDireita(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumeroConvenioPagamento(), 20));// Código
																																																// Convênio
																																																// Pagamento
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 5));// Número
																																												// da
																																												// agência
		p.append(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia());// DV
																																// da
																																// agência
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNrConta(), 12));// Número
																																							// da
																																							// conta
		p.append(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta());// DV
																											// da
																											// conta
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1)); // DV
																		// da
																		// agência
																		// /
																		// conta

		if (remessaPagamento.getEmpresa().getPessoa().getNome().length() > 30) { // Nome
																					// da
																					// empresa
			p.append(remessaPagamento.getEmpresa().getPessoa().getNome().substring(0, 30).toUpperCase());
		} else {
			// Names longer than 30 characters are cut to their first 30; shorter ones are padded
			// with blanks on the right. For example, a 34-character name keeps characters 0 to 29,
			// and a 12-character name gets 18 trailing blanks. Both results are upper-cased.
			p.append(UtilityArquivoCnab.completarComBrancoDireita(remessaPagamento.getEmpresa().getPessoa().getNome(), 30).toUpperCase());
		}

		p.append(UtilityArquivoCnab.completarComBrancoDireita("BANCO DO BRASIL", 30));// Nome
																						// do
																						// banco
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));// Uso
																		// exclusivo
																		// FEBRABAN
		p.append("1"); // Código de remessa
		// Date and time are formatted by UtilityArquivoCnab from the remittance's registration
		// date and generation time, not from the current clock, so rerunning a remittance
		// reproduces the same values.
		p.append(UtilityArquivoCnab.formatarDatas8Digitos(remessaPagamento.getDataCadastro())); // Data
																								// de
																								// geração
																								// do
																								// arquivo
		p.append(UtilityArquivoCnab.getHoraGeracao(remessaPagamento.getHoraGeracao()));// Informe
																						// a
																						// hora
																						// de
																						// geração
																						// do
																						// arquivo
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getNumeroSequenciaArquivo().toString(), 6)); // Número sequencial do arquivo
		p.append("080"); // Vide Manual
		p.append("01600"); // Vide Manual
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 20));// Campo
																		// para
																		// uso
																		// de
																		// empresa
		p.append(UtilityArquivoCnab.completarComBrancoDireita(remessaPagamento.getIdentificador().toString(), 20));// Identificador
																													// da
																													// remessa
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 29)); // Campo
																		// em
																		// branco
		p.println();
		// Closing the writer closes the FileWriter under it, which releases the file before the
		// next method reopens it for append.
		p.flush();
		p.close();
	}

	/**
	 * Writes the batch header, record type 1 for lot 0001, repeating the company and account data
	 * of the file header and adding the company's address.
	 */
	@Override
	public void buildHeaderPackage(RemessaCnabCobranca remessaPagamento) throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);

		p.append("001"); // Código do banco
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 4)); // Número
																		// Lote
																		// Remessa
		p.append("1"); // Tipo de Registro
		p.append("40"); // Tipo de Operação
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1)); // Tipo
																		// de
																		// Serviço
		p.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(remessaPagamento.getEmpresa().getPessoa())); // Tipo
																											// de
																											// inscrição
																											// da
																											// empresa
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(remessaPagamento.getEmpresa().getPessoa().getComplemento().getCnpj()), 14)); // Número
																																			// de
																																			// inscrição
																																			// da
																																			// empresa
		p.append(UtilityArquivoCnab.completarComBrancoDireita(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumeroConvenioPagamento(), 20));// Código
																																																// Convênio
																																																// Pagamento
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 5));// Código
																																												// agencia
		p.append(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia());// DV
																																// da
																																// Agencia
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNrConta(), 12));// Número
																																							// da
																																							// conta
		p.append(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta());// DV
																											// da
																											// conta
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1)); // DV
																		// da
																		// agência
																		// /
																		// conta
		if (remessaPagamento.getEmpresa().getPessoa().getNome().length() > 30) { // Nome
																					// da
																					// empresa
			p.append(remessaPagamento.getEmpresa().getPessoa().getNome().substring(0, 30).toUpperCase());
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita(remessaPagamento.getEmpresa().getPessoa().getNome(), 30).toUpperCase());
		}

		// Prefers the billing address when the company person has one and falls back to the main
		// address otherwise; the same rule picks the title person's address in the segment Q
		// record.
		Endereco enderecoEmpresa;
		if (remessaPagamento.getEmpresa().getPessoa().getEnderecoCobranca() != null) {
			enderecoEmpresa = remessaPagamento.getEmpresa().getPessoa().getEnderecoCobranca();
		} else {
			enderecoEmpresa = remessaPagamento.getEmpresa().getPessoa().getEndereco();
		}

		// A non-empty message from the address check aborts the batch header before any address
		// field is appended, and that message becomes the IOException text.
		String erro = UtilityValidationCnab.isValidAddress(enderecoEmpresa, remessaPagamento.getEmpresa().getPessoa());
		if (erro != null && !erro.isEmpty()) {
			throw new IOException(erro);
		}

		// The street is upper-cased and passed through StringUtil.substituiCaractereEspecial, then
		// cut to 40 characters or padded right with blanks to 40; the number is not included here
		// because it has its own field.
		String endereco = StringUtil.substituiCaractereEspecial(enderecoEmpresa.getLogradouro().toUpperCase());
		if (endereco.length() > 40) { // Endereco empresa
			p.append(endereco.substring(0, 40).toUpperCase());
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita(endereco, 40).toUpperCase());
		}

		// The street number is zero-padded on the left to 5 characters, so "12" becomes "00012".
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(enderecoEmpresa.getNumero(), 5));// Número
																								// do
																								// Local

		String complemento = StringUtil.substituiCaractereEspecial(enderecoEmpresa.getComplemento() != null ? enderecoEmpresa.getComplemento().toUpperCase() : "");
		// A null complement has already been turned into an empty string, which pads to 15 blanks.
		if (complemento.length() > 15) { // Complemento
			p.append(complemento.substring(0, 15).toUpperCase());
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita(complemento, 15).toUpperCase());
		}

		// The city gets 20 positions here, unlike the segment Q record, which gives it 15.
		String cidade = StringUtil.substituiCaractereEspecial(enderecoEmpresa.getCidade().getDescricao());
		if (cidade.length() > 20) { // Cidade
			p.append(cidade.toUpperCase().substring(0, 20));
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita(cidade.toUpperCase(), 20));
		}

		// The ZIP code is requested twice from the same helper with part 1 and part 2, producing
		// two adjacent fields; the company name is passed along as well.
		p.append(UtilityArquivoCnab.getDadosCep(enderecoEmpresa.getCep(), 1, remessaPagamento.getEmpresa().getPessoa().getNome()));// Cep
		p.append(UtilityArquivoCnab.getDadosCep(enderecoEmpresa.getCep(), 2, remessaPagamento.getEmpresa().getPessoa().getNome()));// Cep

		p.append(UtilityArquivoCnab.completarComBrancoDireita(enderecoEmpresa.getCidade().getUf().getSigla(), 2)); // UF
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 8)); // Código
																		// de
																		// Transmissão
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 10)); // Campo
																		// para uso
																		// de
																		// empresa
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 36)); // Brancos até a posição 240
		// Ends the batch header line with the platform line separator written by println.
		p.println();
		p.flush();
		p.close();
	}

	/**
	 * Writes two detail records per bordero item, in item order. With n items and the counter
	 * reset to 1, the first pair is numbered 1 and 2, and the last pair 2n-1 and 2n.
	 */
	@Override
	public void buildDetail(BorderoPagamento borderoPagto, ConfiguracaoCnab configuracao) throws IOException {
		for (ItemBorderoPagamento item : borderoPagto.getItemBordero()) {
			// The segment Q record must precede its segment R record because each one takes the
			// current counter value and then increments it.
			buildDetailSegmentoA(item.getItemLiberacao().getTitulo());
			buildDetailSegmentoB(item.getItemLiberacao().getTitulo());
		}
	}

	/**
	 * Writes the segment Q detail record for one title: movement code from the title's own CNAB
	 * configuration, plus the title person's registration, name, address, ZIP code, city and
	 * state. The guarantor and correspondent-bank fields are zeros or blanks.
	 */
	private void buildDetailSegmentoA(Titulo titulo) throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		ConfiguracaoCnab configuracao = titulo.getConfiguracaoCnab();

		p.append("001"); // Código do banco
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 4)); // Lote
																		// de
																		// serviço
		p.append("3"); // 3 – Registro Detalhe
		// Uses the counter as the record's sequence within the batch, zero-padded to 5 digits, so
		// a counter of 3 is written as "00003".
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5)); // Número
																								// sequêncial
																								// do
																								// lote
		p.append("Q"); // Segmento Q
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));

		p.append(UtilityArquivoCnab.getValueByKey("COD_MOVIMENTO_REMESSA", configuracao)); // CodigoDeOcorrencia

		// A null or empty CPF/CNPJ sends control to the else branch, which throws before the
		// counter moves, so the numbering of earlier records stays unchanged.
		String cnpj = titulo.getPessoa().getComplemento().getCnpj();
		if (cnpj != null && cnpj.length() > 0) {
			p.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(titulo.getPessoa()));
			p.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(titulo.getPessoa().getComplemento().getCnpj()), 15)); // Número
																														// da
																														// inscrição

			String nomeSacado = StringUtil.substituiCaractereEspecial(titulo.getPessoa().getNome());
			// The person's name is passed through StringUtil.substituiCaractereEspecial before it
			// is cut or padded to 40 characters.
			if (nomeSacado.length() > 40) { // Nome do sacado
				p.append(nomeSacado.substring(0, 40).toUpperCase());
			} else {
				p.append(UtilityArquivoCnab.completarComBrancoDireita(nomeSacado, 40).toUpperCase());
			}

			Endereco enderecoCliente;
			if (titulo.getPessoa().getEnderecoCobranca() != null) {
				enderecoCliente = titulo.getPessoa().getEnderecoCobranca();
			} else {
				enderecoCliente = titulo.getPessoa().getEndereco();
			}

			String erro = UtilityValidationCnab.isValidAddress(enderecoCliente, titulo.getPessoa());
			if (erro != null && !erro.isEmpty()) {
				throw new IOException(erro);
			}

			// Street, number and complement are joined with single spaces into one 40-character
			// field. For example, "Rua A", "10" and no complement give "RUA A 10 " plus 31 blanks,
			// and anything past 40 characters is cut.
			String endereco = StringUtil.substituiCaractereEspecial(enderecoCliente.getLogradouro().toUpperCase() + " " + enderecoCliente.getNumero() + " "
					+ (enderecoCliente.getComplemento() != null ? enderecoCliente.getComplemento().toUpperCase() : ""));
			if (endereco.length() > 40) { // Endereco do sacado
				p.append(endereco.substring(0, 40).toUpperCase());
			} else {
				p.append(UtilityArquivoCnab.completarComBrancoDireita(endereco, 40).toUpperCase());
			}

			// The district is cut or blank-padded to 15 characters and upper-cased after padding.
			String bairro = StringUtil.substituiCaractereEspecial(enderecoCliente.getBairro());
			if (bairro.length() > 15) { // Bairro do sacado
				p.append(bairro.substring(0, 15).toUpperCase());
			} else {
				p.append(UtilityArquivoCnab.completarComBrancoDireita(bairro, 15).toUpperCase());
			}

			p.append(UtilityArquivoCnab.getDadosCep(enderecoCliente.getCep(), 1, titulo.getPessoa().getNome()));// Cep
																												// Sacado
			p.append(UtilityArquivoCnab.getDadosCep(enderecoCliente.getCep(), 2, titulo.getPessoa().getNome()));

			// The city is cut to 15 characters here; a 20-character city in the batch header would
			// lose its last 5 characters in this record.
			String cidade = StringUtil.substituiCaractereEspecial(enderecoCliente.getCidade().getDescricao());
			if (cidade.length() > 15) { // Cidade do sacado
				p.append(cidade.toUpperCase().substring(0, 15));
			} else {
				p.append(UtilityArquivoCnab.completarComBrancoDireita(cidade.toUpperCase(), 15));
			}

			p.append(UtilityArquivoCnab.completarComBrancoDireita(enderecoCliente.getCidade().getUf().getSigla(), 2));// UF
																														// Sacado
			p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 1)); // Reservado
			p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15)); // InscricaoDoSacadoAvalista
																			// Opcional
																			// para
																			// empresa
			p.append(UtilityArquivoCnab.completarComBrancoDireita("", 40)); // Nome
																			// do
																			// sacado
																			// Avalista
																			// Opcional
																			// para
																			// empresa
			p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 3)); // Código
																			// do
																			// Banco
																			// Correspondente
			p.append(UtilityArquivoCnab.completarComBrancoDireita("", 20)); // Nosso
																			// Numero
																			// no
																			// Banco
																			// Correspondente
			p.append(UtilityArquivoCnab.completarComBrancoDireita("", 8)); // Em
																			// branco

			numeroSequencial += 1;

			// The counter was incremented before the line ends, so the following segment R record
			// gets the next number.
			p.println();
			p.flush();
			p.close();
		} else {
			// The message names the person's identifier and name.
			throw new IOException("Pessoa " + titulo.getPessoa().getIdentificador().toString() + " - " + titulo.getPessoa().getNome() + " não existe CPF/CNPJ!");
		}
	}

	/**
	 * Writes the segment R detail record for the same title: movement code, three discount groups
	 * filled with zeros, an optional invoice note and zero or blank payment fields.
	 */
	private void buildDetailSegmentoB(Titulo titulo) throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		ConfiguracaoCnab configuracao = titulo.getConfiguracaoCnab();

		p.append("001"); // Código do banco
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 4)); // Lote
																		// de
																		// Serviço
		p.append("3"); // 3 – Registro Detalhe
		// Reads the counter after segment Q has incremented it, so this record's number is one
		// higher than its partner's.
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5)); // Número
																								// Sequêncial
																								// do
																								// Lote
		p.append("R"); // Segmento R
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
		// The movement code is read again from the title's configuration under the same key, so
		// both records of a pair carry the same code.
		p.append(UtilityArquivoCnab.getValueByKey("COD_MOVIMENTO_REMESSA", configuracao)); // Código
																							// de
																							// Movimento

		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 1)); // Código
																		// de
																		// desconto
																		// dois
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 8)); // Data
																		// de
																		// desconto
																		// dois
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15)); // Valor
																		// ou
																		// percetual
																		// a ser
																		// concedido
																		// dois
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 1)); // Código
																		// de
																		// desconto
																		// três
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 8)); // Data
																		// de
																		// desconto
																		// três
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15)); // Valor
																		// ou
																		// percetual
																		// a ser
																		// concedido
																		// três
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 1)); // Código
																		// de
																		// desconto
																		// quatro
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 8)); // Data
																		// de
																		// desconto
																		// quatro
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15)); // Valor
																		// ou
																		// percetual
																		// a ser
																		// concedido
																		// quatro
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 10)); // Uso
																		// FEBRABAN/CNAB

		if (titulo.getNotaFiscalPropria() != null) {
			// Builds the note from the invoice number and the installment position, for example NF
			// 123 with installment 2 of 5 gives "Referente NF: 123 da parcela 2/5", blank-padded
			// to 40.
			p.append(UtilityArquivoCnab.completarComBrancoDireita(
					"Referente NF: " + titulo.getNotaFiscalPropria().getNumeroNota().toString() + " da parcela " + titulo.getNumParcTituloEstnota().toString() + "/"
							+ titulo.getNumeroParcelas().toString(), 40)); // Informações
																			// ao
																			// favorecido
		} else {
			// Titles without their own invoice get 40 blanks in the same field.
			p.append(UtilityArquivoCnab.completarComBrancoDireita("", 40)); // Informações
																			// ao
																			// favorecido
		}

		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 40)); // Mensagem
																			// três
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 20)); // Código
																		// do
																		// Documento
																		// Atribuído
																		// pela
																		// Empresa
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 8)); // Data
																		// da
																		// Efetivação
																		// do
																		// Débito
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 3)); // Código
																		// do
																		// Banco
																		// Correspondente
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 5));
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 12));
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));// IdentificacaoContaAForamar

		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));// Forma
																		// de
																		// Pagamento
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));// Mensagem
																		// para
																		// forma
																		// de
																		// pagamento
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 9)); // Campo
																		// Reservado

		numeroSequencial += 1;

		// Each segment R increments the counter once, so after the last item the counter equals 2n
		// + 1.
		p.println();
		p.flush();
		p.close();
	}

	/**
	 * Writes the batch trailer, record type 5 for lot 0001. It needs only the counter, so it must
	 * run after buildDetail and before resetCounter is called again.
	 */
	@Override
	public void buildTrailerPackge(RemessaCnabCobranca remessaPagamento, ItemBorderoPagamento item) throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);

		p.append("001"); // Código do banco
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 4)); // Lote
																		// de
																		// Serviço
		p.append("5"); // Tipo de registro
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 9)); // Uso
																		// FEBRABAN
		Integer registros = numeroSequencial + 1; // Número de registro
		// The record count is counter + 1, which is 2n + 2 for n items: the batch header, the 2n
		// details and this trailer. With 3 items the counter is 7 and "000008" is written.
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(registros.toString(), 6)); // Número
																						// de
																						// Registro
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6)); // Quantidade
																		// de
																		// Títulos
																		// em
																		// carteira
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 17)); // Valor
																		// total
																		// dos
																		// títulos
																		// em
																		// carteira
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6)); // Quantidade
																		// de
																		// Títulos
																		// em
																		// cobranca
																		// simples
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 17)); // Valor
																		// total
																		// dos
																		// títulos
																		// em
																		// cobranca
																		// simples
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6)); // Quantidade
																		// de
																		// Títulos
																		// em
																		// cobrança
																		// descontada
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 17)); // Valor
																		// total
																		// dos
																		// títulos
																		// em
																		// descontada
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6)); // Quantidade
																		// de
																		// Títulos
																		// em
																		// vinculada
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 17)); // Valor
																		// total
																		// dos
																		// títulos
																		// em
																		// vinculada
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 8));
		// The shown field widths add up to 240: 3, 4, 1 and 9, six 6-digit counts, four 17-digit
		// totals, then 8 and 117.
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 117));

		p.println();
		p.flush();
		p.close();
	}

	/**
	 * Writes the file trailer, record type 9 with lot "9999", reporting one batch and the total
	 * line count of the file.
	 */
	@Override
	public void buildTrailerFile() throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);

		p.append("001"); // Código do banco
		p.append("9999"); // Lote de serviço
		p.append("9"); // Tipo de registro
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 9));
		// The batch count is fixed at one because every header, detail and batch trailer written
		// here uses lot 0001.
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 6)); // Quantidade
																		// de
																		// Lote
		Integer registros = numeroSequencial + 3; // Número de registro
		// The total is counter + 3, which is 2n + 4: the file header, batch header, 2n details,
		// batch trailer and this trailer. With 3 items the counter is 7 and "000010" is written.
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(registros.toString(), 6));
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6));
		// The padding fills the line to 240: 3 + 4 + 1 + 9 + 6 + 6 + 6 + 205.
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 205));
		p.println();
		p.flush();
		p.close();
	}

	/**
	 * Passes the finished file and the 240-character record width to the shared CNAB check in
	 * UtilityArquivoCnab, so it belongs after buildTrailerFile.
	 */
	@Override
	public void validationBeforePrint() throws FileNotFoundException, IOException {
		UtilityArquivoCnab.validationBeforePrintCnab(getFile(), 240);
	}

	/**
	 * Returns whatever createFile last set, or null if it has not run.
	 */
	@Override
	public File getFile() throws IOException {
		return arquivo;
	}

	@Override
	public void buildHeaderPackage(RemessaCnabCobranca remessaPagamento, ItemBorderoPagamento item) throws IOException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

}

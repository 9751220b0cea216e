/*
 * Builds a payroll remittance text file in the 240-position CNAB layout, one fixed-width line per
 * record, from a RemessaFolhaCnab and its items. The entry point checks the layout size and hands
 * off to a synchronized builder. The builder creates the file and calls the record writers in a
 * fixed order: file header, lot header, a segment A and a segment B line for each item, lot
 * trailer, file trailer. Each writer reopens the file in append mode, so call order is line order.
 * Two static fields carry a running record sequence and the summed payment value between writers,
 * and both are reset at the start of each file.
 */
package selverio.service.impl.financeiro.cnab.caixa;

import contatocore.util.ContatoFormatUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.HashMap;

import selverio.model.vo.ItemRemessaFolhaCnab;
import selverio.model.vo.RemessaFolhaCnab;
import selverio.service.impl.financeiro.cnabfolha.UtilCnabFolha;
import selverio.service.impl.financeiro.utility.UtilityArquivoCnab;
import selverio.tools.DateUtil;
import selverio.tools.StringUtil;

/**
 * All members are static, so the counters below are shared by every caller; the private writers
 * are reached only through the synchronized builder, which serializes runs on the class lock so
 * two files cannot mix their counts.
 */
public class LayoutArquivoRemessaCnabCaixa {

	/**
	 * Sequence number written in positions 9–13 of every detail line; it starts at 1 and is
	 * incremented once per segment A and once per segment B, so after n items it equals 2n+1,
	 * which the two trailers turn into record counts.
	 */
	private static Integer numeroSequencial = 1;
	/**
	 * Sum of every item's payment value, added in segment A only; the lot trailer writes it as the
	 * lot total. It is held as a Double, so it is a floating-point sum.
	 */
	private static Double valorTotalFolha = 0D;

	/**
	 * Only a layout whose posicoes equals "240" produces a file; for any other value the method
	 * returns without writing anything or raising an error.
	 */
	public static void gerarArquivoCnabFolhaCaixa(RemessaFolhaCnab remessaFolhaCnab, File file) throws IOException {
		if (remessaFolhaCnab.getLayoutFolhaPagamento().getPosicoes().equals("240")) {
			gerarArquivoCnabFolhaCaixa240(remessaFolhaCnab, file);
		}
	}

	/**
	 * Creates the file in the given directory, resets the shared counters and writes the records;
	 * being synchronized on the class keeps concurrent runs from interleaving updates to the
	 * static counters.
	 */
	@SuppressWarnings("unused")
	private static synchronized void gerarArquivoCnabFolhaCaixa240(RemessaFolhaCnab remessaFolhaCnab, File file) throws IOException {

		// The name is "SIAC" plus today's day and month with ".REM", so a second run on the same
		// day in the same directory finds the file already present and is refused below.
		File arquivo = new File(file, criarNomeArquivoFolhaCaixa() + ".REM");

		// The reset is required because the fields are static: without it a second file would
		// continue the previous run's sequence and total.
		numeroSequencial = 1;
		valorTotalFolha = 0D;

		if (!arquivo.exists()) {
			try {
				arquivo.createNewFile();

				escreverHeaderFolhaCaixa240(remessaFolhaCnab, arquivo);

				escreverHeaderLoteFolhaCaixa240(remessaFolhaCnab, arquivo);

				// Each item yields two lines, A then B, and B reads the sequence A has just
				// incremented; for the first item A carries 1 and B carries 2.
				for (ItemRemessaFolhaCnab itemRemessa : remessaFolhaCnab.getItemRemessaFolhaCnab()) {
					escreverDetailSegmentoAFolhaCaixa240(itemRemessa, arquivo);
					escreverDetailSegmentoBFolhaCaixa240(itemRemessa, arquivo);
				}

				// Trailers must come last because they read the counters the detail loop leaves
				// behind; with three items the sequence ends at 7.
				escreverTrailerLoteFolhaCaixa240(remessaFolhaCnab, arquivo);

				escreverTrailerFolhaCaixa240(remessaFolhaCnab, arquivo);

			} catch (IOException ex) {
				// Any IOException from a writer, including the validation failures they raise,
				// removes the partially written file before rethrowing; other exception types pass
				// through without this cleanup.
				arquivo.delete();
				ex.printStackTrace();
				// The rethrown exception carries only the message text of the original.
				throw new IOException(ex.getMessage());
			}

		} else {
			// When a file with the same name already exists, it is kept and the operation is
			// reported as cancelled.
			throw new IOException("Já existem um outro arquivo com mesmo nome na mesma pasta. Operacao cancelada.");
		}
	}

	/**
	 * Day and month come from two separate new Date() calls, each passed to
	 * completarComZeroEsquerda with width 2, giving names made of SIAC plus four characters.
	 */
	@SuppressWarnings("static-access")
	private static String criarNomeArquivoFolhaCaixa() {

		Integer dia = DateUtil.dayFromDate(new Date());

		Integer mes = DateUtil.monthFromDate(new Date());

		return ("SIAC" + UtilityArquivoCnab.completarComZeroEsquerda(dia.toString(), 2) + UtilityArquivoCnab.completarComZeroEsquerda(mes.toString(), 2));
	}

	/**
	 * Writes the file header (record type 0). The agreement, agency, ledger, account and check
	 * digits are validated here in nesting order, each missing or malformed value raising an
	 * IOException with its own message; the lot header later reuses most of these values without
	 * checking them again, so it relies on this method having succeeded first.
	 */
	private static void escreverHeaderFolhaCaixa240(RemessaFolhaCnab remessaFolhaCnab, File file) throws IOException {

		// Opening with append set to true adds to the file instead of truncating it; each writer
		// closes its own PrintWriter after the println, which also closes the underlying
		// FileWriter.
		FileWriter arq = new FileWriter(file, true);
		PrintWriter p = new PrintWriter(arq);

		// 1 a 3 codigo do banco
		p.append(remessaFolhaCnab.getLayoutFolhaPagamento().getCnabFolhaAtivos().getNrBanco());

		// 4 a 7 fixo "0000"
		p.append("0000");

		// 8 tipo de registro
		p.append("0");

		// 9 a 17
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 9));

		// 18 tipo de inscricao
		p.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(remessaFolhaCnab.getEmpresa().getPessoa()));

		// 19 a 32 numero CNPJ
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaFolhaCnab.getEmpresa().getPessoa().getComplemento().getCnpj(), 14));

		// Validation happens while fields are already being appended; on any failure the method
		// throws before println, and the caller deletes the file.
		if (remessaFolhaCnab.getContaValor().getNumeroConvenioPagamentoFolha() != null) {

			// 33 a 38 CNAB - convenio pagamento folha
			p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaFolhaCnab.getContaValor().getNumeroConvenioPagamentoFolha(), 6));

			// 39 a 40 CNAB - Tipo de Movimento
			p.append("01");

			// 41 CNAB - Tipo de Produto
			p.append("P");

			// 42
			p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));

			// 43 a 45
			p.append(UtilityArquivoCnab.completarComBrancoDireita("", 3));

			// 46 a 49
			p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 4));

			// 50 a 52 CNAB - Uso/Funcao
			p.append(UtilityArquivoCnab.completarComBrancoDireita("", 3));

			if (remessaFolhaCnab.getContaValor().getAgenciaValor().getNrAgencia() != null) {

				// 53 a 57 Agencia Valor
				p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaFolhaCnab.getContaValor().getAgenciaValor().getNrAgencia(), 5));

				// 58 DV Agencia Valor
				if (remessaFolhaCnab.getContaValor().getAgenciaValor().getDvAgencia() != null && remessaFolhaCnab.getContaValor().getAgenciaValor().getDvAgencia().length() == 1) {
					// The check digit must be exactly one character, so it fills position 58
					// alone.
					p.append(remessaFolhaCnab.getContaValor().getAgenciaValor().getDvAgencia());

					if (remessaFolhaCnab.getContaValor().getNumRazaoContaBancaria() != null) {

						// 59 a 62 CNAB - RASE - Razao Conta Banco
						p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaFolhaCnab.getContaValor().getNumRazaoContaBancaria().getCodigo(), 4));

						if (remessaFolhaCnab.getContaValor().getNrConta() != null) {

							// 63 a 70 CNAB - Conta Centralizadora
							p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaFolhaCnab.getContaValor().getNrConta(), 8));

							if (remessaFolhaCnab.getContaValor().getDvConta() != null && remessaFolhaCnab.getContaValor().getDvConta().length() == 1) {

								// 71 a 71
								p.append(remessaFolhaCnab.getContaValor().getDvConta());

								// 72 a 72
								p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));

								// 73 a 102
								String nomeEmpresa = remessaFolhaCnab.getEmpresa().getPessoa().getNome();

								// Names longer than 30 characters are cut to the first 30; shorter
								// ones go through completarComBrancoDireita at width 30, keeping
								// positions 73–102 fixed.
								if (nomeEmpresa.length() <= 30) {
									p.append(UtilityArquivoCnab.completarComBrancoDireita(nomeEmpresa, 30));
								} else {
									p.append(nomeEmpresa.substring(0, 30));
								}

								// 103 a 132 nome do banco
								String nomeBanco = "CAIXA";

								// nomeBanco is a fixed 5-character constant, so only the first
								// branch runs.
								if (nomeBanco.length() <= 30) {
									p.append(UtilityArquivoCnab.completarComBrancoDireita(nomeBanco, 30));
								} else {
									p.append(nomeBanco.substring(0, 30));
								}

								// 133 a 142
								p.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));

								// 143 Fixo '1'
								p.append("1");

								// 144 a 151 Data Geração Arquivo Formato
								// '03062010'
								p.append(UtilityArquivoCnab.formatarDatas8Digitos(remessaFolhaCnab.getDataCadastro()));

								// 152 a 157 Hora Geração Arquivo Formato
								// '151402'
								p.append(UtilityArquivoCnab.getHoraGeracao(remessaFolhaCnab.getHoraGeracao()));

								// 158 a 163 Numero Sequencial Arquivo Remessa
								// usa-se o numero de registro diario
								p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaFolhaCnab.getNumRegistroDiario().toString(), 6));

								// 164 a 166 Fixo '080'
								p.append("080");

								// 167 a 171 Fixo '01600'
								p.append("01600");

								// 172 a 191 em branco
								p.append(UtilityArquivoCnab.completarComBrancoDireita("", 20));

								// 192 a 211 identificador da remessa
								p.append(UtilityArquivoCnab.completarComBrancoDireita(remessaFolhaCnab.getIdentificador().toString(), 20));

								// 212 a 222
								p.append(UtilityArquivoCnab.completarComBrancoDireita("", 11));

								// 223 a 225
								p.append(UtilityArquivoCnab.completarComBrancoDireita("", 3));

								// 226 a 228
								p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 3));

								// 229 a 230
								p.append(UtilityArquivoCnab.completarComBrancoDireita("", 2));

								// 231 a 240
								p.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));

								// println ends the record with the line separator PrintWriter uses
								// by default; flush and close follow so the next writer appends
								// after this line.
								p.println();
								p.flush();
								p.close();
							} else {
								throw new IOException("A Conta utilizada pela Empresa está sem dígito ou o dígito informado contém mais de um caractere. ");
							}
						} else {
							throw new IOException("A Conta utilizada pela Empresa está sem o Número da Conta. ");
						}
					} else {
						throw new IOException("A Conta utilizada pela Empresa está sem o Número da Razão Conta Bancária. ");
					}
				} else {
					throw new IOException("A Agência utilizada pela Empresa está sem o dígito verificador ou o dígito contém mais de um caractere. ");
				}
			} else {
				throw new IOException("A Conta utilizada pela Empresa está sem o número da Agência. ");
			}
		} else {
			throw new IOException("No cadastro da Agencia Valores está faltando informar o numero do Convênio de Pagamento Folha");
		}
	}

	/**
	 * Writes the lot header (record type 1). Positions 4–7 use the remittance's numRegistroDiario
	 * as the lot number, the same value the detail lines and the lot trailer write there, so every
	 * record of the single lot shares it.
	 */
	@SuppressWarnings("static-access")
	private static void escreverHeaderLoteFolhaCaixa240(RemessaFolhaCnab remessaFolhaCnab, File file) throws IOException {

		FileWriter arq = new FileWriter(file, true);
		PrintWriter p = new PrintWriter(arq);

		// 1 a 3
		p.append(remessaFolhaCnab.getLayoutFolhaPagamento().getCnabFolhaAtivos().getNrBanco());

		// 4 a 7 Lote Servico
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaFolhaCnab.getNumRegistroDiario().toString(), 4));

		// 8 tipo de registro
		p.append("1");

		// 9 tipo de operacao
		p.append("C");

		// 10,11 tipo de serviço
		p.append("30");

		// 12, 13 Fixo '01'
		p.append("01");

		// 14, 16 Versao layout
		p.append("041");

		// 17
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));

		// 18 tipo de inscricao
		p.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(remessaFolhaCnab.getEmpresa().getPessoa()));

		// 19 a 32 numero CNPJ
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaFolhaCnab.getEmpresa().getPessoa().getComplemento().getCnpj(), 14));

		// Only the agreement number is checked again here; the agency, ledger and account fields
		// below are read straight from the account, relying on the file header having already
		// validated them.
		if (remessaFolhaCnab.getContaValor().getNumeroConvenioPagamentoFolha() != null) {

			// 33 a 38 convenio pagamento folha
			p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaFolhaCnab.getContaValor().getNumeroConvenioPagamentoFolha(), 6));

			// 39 a 40 CNAB - Mensagem da Operacao
			p.append("06");

			// 41 a 44 Fixo '0001'
			p.append("0001");

			// 45 a 46 neste lote é fixo "01"
			p.append("01");

			// 47 a 52 EM BRANCO
			p.append(UtilityArquivoCnab.completarComBrancoDireita("", 6));

			// 53 a 57 Agencia Valor
			p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaFolhaCnab.getContaValor().getAgenciaValor().getNrAgencia(), 5));

			// 58 DV Agencia Valor
			p.append(remessaFolhaCnab.getContaValor().getAgenciaValor().getDvAgencia());

			// 59 a 62 CNAB - RASE - Razao Conta Banco
			p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaFolhaCnab.getContaValor().getNumRazaoContaBancaria().getCodigo(), 4));

			// 63 a 70 CNAB - Conta Centralizadora
			p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaFolhaCnab.getContaValor().getNrConta(), 8));

			// 71
			p.append(remessaFolhaCnab.getContaValor().getDvConta());

			// 72
			p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));

			// 73 a 102
			String nomeEmpresa = remessaFolhaCnab.getEmpresa().getPessoa().getNome();

			if (nomeEmpresa.length() <= 30) {
				p.append(UtilityArquivoCnab.completarComBrancoDireita(nomeEmpresa, 30));
			} else {
				p.append(nomeEmpresa.substring(0, 30));
			}

			// 103 a 142
			p.append(UtilityArquivoCnab.completarComBrancoDireita("", 40));

			// 143 a 172
			String logradouro = remessaFolhaCnab.getEmpresa().getPessoa().getEndereco().getLogradouro();

			if (logradouro.length() <= 30) {
				p.append(UtilityArquivoCnab.completarComBrancoDireita(logradouro, 30));
			} else {
				p.append(logradouro.substring(0, 30));
			}

			// 173 a 177
			if (remessaFolhaCnab.getEmpresa().getPessoa().getEndereco().getNumero().length() <= 5) {
				// Reached only when the number has at most 5 characters; a longer one is refused
				// rather than truncated, unlike the text fields around it.
				p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaFolhaCnab.getEmpresa().getPessoa().getEndereco().getNumero(), 5));
			} else {
				throw new IOException("Para este arquivo de remessa, número do endereço da agência não pode conter mais de 5 dígitos. " + "Maior número permitido: Nº: 99999");
			}

			// 178 a 192
			String complemento = remessaFolhaCnab.getEmpresa().getPessoa().getEndereco().getComplemento();

			// complemento is cut to 15 characters, and cidade below to 20, the widths of their
			// positions.
			if (complemento.length() <= 15) {
				p.append(UtilityArquivoCnab.completarComBrancoDireita(complemento, 15));
			} else {
				p.append(complemento.substring(0, 15));
			}

			// 193 a 212 CIDADE
			String cidade = remessaFolhaCnab.getEmpresa().getPessoa().getEndereco().getCidade().getDescricao();

			if (cidade.length() <= 20) {
				p.append(UtilityArquivoCnab.completarComBrancoDireita(cidade, 20));
			} else {
				p.append(cidade.substring(0, 20));
			}

			// 213 a 220 CEP
			p.append(UtilityArquivoCnab.getDadosCep(remessaFolhaCnab.getEmpresa().getPessoa().getEndereco().getCep(), 1, remessaFolhaCnab.getEmpresa().getPessoa().getNome()));

			// 221 a 222 CEP
			p.append(UtilityArquivoCnab.getDadosCep(remessaFolhaCnab.getEmpresa().getPessoa().getEndereco().getCep(), 2, remessaFolhaCnab.getEmpresa().getPessoa().getNome()));

			// 223 a 224
			p.append(remessaFolhaCnab.getEmpresa().getPessoa().getEndereco().getCidade().getUf().getSigla());

			// 225 a 232
			p.append(UtilityArquivoCnab.completarComBrancoDireita("", 8));

			// 233 a 240
			p.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));

			p.println();
			p.flush();
			p.close();

		} else {
			throw new IOException("No cadastro da Agencia Valores está faltando informar o numero do Convênio de Pagamento Folha");
		}
	}

	/**
	 * Writes the segment A detail (record type 3) for one item: the employee's bank data and the
	 * payment value. It also advances the shared sequence and adds the item's value to the running
	 * total, the two numbers the trailers depend on.
	 */
	@SuppressWarnings("static-access")
	private static void escreverDetailSegmentoAFolhaCaixa240(ItemRemessaFolhaCnab itemRemessa, File file) throws IOException {
		FileWriter arq = new FileWriter(file, true);
		PrintWriter p = new PrintWriter(arq);

		// 1 a 3
		p.append(itemRemessa.getRemessaFolhaCnab().getLayoutFolhaPagamento().getCnabFolhaAtivos().getNrBanco());

		// 4 a 7 Lote Servico
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(itemRemessa.getRemessaFolhaCnab().getNumRegistroDiario().toString(), 4));

		// 8 tipo de registro
		p.append("3");

		// 9 a 13 numero sequencial do registro do lote
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5));

		// 14 segmento código segmento
		p.append("A");

		// 15 tipo de movimento
		p.append("0");

		// 16 a 17 Código de instrução para movimento
		p.append("00");

		// 18 a 20 Códio câmara centralizadora
		p.append("000");

		// 21 a 23 Codigo do banco
		p.append(itemRemessa.getRemessaFolhaCnab().getLayoutFolhaPagamento().getCnabFolhaAtivos().getNrBanco());

		// VALIDAR CONTA
		HashMap dadosColaborador = UtilCnabFolha.getDadosColaborador(itemRemessa.getColaborador());

		// Bank data comes from the map returned by UtilCnabFolha.getDadosColaborador; a null or
		// empty map means the employee has no bank data, and the whole file is deleted with an
		// error naming the employee.
		if ((dadosColaborador != null) && (!dadosColaborador.isEmpty())) {
			// 24 a 28 Agencia Favorecido
			p.append(UtilityArquivoCnab.completarComZeroEsquerda((String) dadosColaborador.get("AGENCIA_COL"), 5));

			// 29 DV Agencia Favorecido
			p.append((String) dadosColaborador.get("DIG_AGENCIA_COL"));

			// 30 a 33 Tipo Conta Favorecido
			p.append(UtilityArquivoCnab.completarComZeroEsquerda((String) dadosColaborador.get("TIPO_CONTA"), 4));

			// 34 a 41 Conta nº
			p.append(UtilityArquivoCnab.completarComZeroEsquerda((String) dadosColaborador.get("CONTA_COL"), 8));

			// 42 a 42
			String digitoConta = (((String) dadosColaborador.get("DIG_CONTA_COL")).length() == 2) ? ((String) dadosColaborador.get("DIG_CONTA_COL")).substring(0, 1) : (String) dadosColaborador.get("DIG_CONTA_COL");
			// A two-character account digit keeps only its first character, so "12" becomes "1";
			// any other length is written as it stands.
			p.append(digitoConta);

			// 43 a 43
			p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));

			// 44 a 73
			String nomeColaborador = itemRemessa.getColaborador().getPessoa().getNome();

			if (nomeColaborador.length() <= 30) {
				p.append(UtilityArquivoCnab.completarComBrancoDireita(nomeColaborador, 30));
			} else {
				p.append(nomeColaborador.substring(0, 30));
			}

			// 74 a 79
			p.append(UtilityArquivoCnab.completarComZeroEsquerda(itemRemessa.getTitulo().getIdentificador().toString(), 6));

			// 80 a 92
			p.append(UtilityArquivoCnab.completarComBrancoDireita("", 13));

			// 93 a 93 Indicativo de Rateio
			p.append("1");

			// 94 a 101 Data Vencimento
			p.append(UtilityArquivoCnab.formatarDatas8Digitos(itemRemessa.getRemessaFolhaCnab().getDataDebitoContaEmpresa()));

			// 102 a 104 Tipo de moeda
			p.append("BRL");

			// 105 a 119 Qtde da Moeda
			p.append(UtilityArquivoCnab.completarComZeroEsquerda("0", 15));

			// 120 a 134 Valor do Pagamento
			valorTotalFolha = valorTotalFolha + itemRemessa.getValorPgto();
			// The total is updated before the value is formatted: with items of 1500.00 and
			// 2300.50 it reaches 3800.50 for the lot trailer. The item value is formatted with two
			// decimals by formataNumero and passed through StringUtil.refina before being fitted
			// to 15 positions.
			String valorSalarioLiquido = ContatoFormatUtil.formataNumero(itemRemessa.getValorPgto(), 2);
			valorSalarioLiquido = StringUtil.refina(valorSalarioLiquido);
			p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorSalarioLiquido, 15));

			// 135 a 143
			p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 9));

			// 144 a 146
			p.append(UtilityArquivoCnab.completarComBrancoDireita("", 3));

			// 147 a 148
			p.append("01");

			// 149 confirmação
			p.append("N");

			// 150 Status Colaboradores
			p.append("1");

			// 151 a 152 Tipo Pagamento
			p.append(UtilityArquivoCnab.completarComBrancoDireita("", 2));

			// 153 a 154
			p.append("00");

			// 155 a 162
			p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 8));

			// 163 a 177
			p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15));

			// 178 a 217
			p.append(UtilityArquivoCnab.completarComBrancoDireita("", 40));

			// 218 a 219
			p.append("00");

			// 220 a 229
			p.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));

			// 230
			p.append(itemRemessa.getRemessaFolhaCnab().getAvisoFavorecido().getCodigo());

			// 231 a 240
			p.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));

			// Incremented only after every field of the line is built, so the line carries the
			// value the counter had on entry.
			numeroSequencial++;

			p.println();
			p.flush();
			p.close();
		} else {
			// Deletes the file here, in addition to the deletion the caller performs when it
			// catches this exception.
			file.delete();
			throw new IOException("Existem Colaboradores sem Dados Bancarios. Vá até o Recurso Manutenção de Colaborador e atualize o cadastro dos colaboradores sem Dados Bancários. Operação cancelada! " + "Colaborador: " + itemRemessa.getColaborador().getIdentificador() + " - " + itemRemessa.getColaborador().getPessoa().getNome());
		}
	}

	/**
	 * Writes the segment B detail for the same item: the employee's tax number, address and the
	 * debit date. It takes the next sequence number, so the A and B lines of one item are
	 * consecutive.
	 */
	@SuppressWarnings("static-access")
	private static void escreverDetailSegmentoBFolhaCaixa240(ItemRemessaFolhaCnab itemRemessa, File file) throws IOException {
		FileWriter arq = new FileWriter(file, true);
		PrintWriter p = new PrintWriter(arq);

		// 1 a 3
		p.append(itemRemessa.getRemessaFolhaCnab().getLayoutFolhaPagamento().getCnabFolhaAtivos().getNrBanco());

		// 4 a 7 Lote Servico
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(itemRemessa.getRemessaFolhaCnab().getNumRegistroDiario().toString(), 4));

		// 8 tipo de registro
		p.append("3");

		// 9 a 13 numero sequencial do registro do lote
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5));

		// 14 segmento código segmento
		p.append("B");

		// 15 a 17 Espacos em Branco
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 3));

		// 18 Tipo de inscricao
		p.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(itemRemessa.getColaborador().getPessoa()));

		// 19 a 32 CPF
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(itemRemessa.getColaborador().getPessoa().getComplemento().getCnpj(), 14));

		// 33 a 62 Endereço
		String logradouro = itemRemessa.getColaborador().getPessoa().getEndereco().getLogradouro();

		// Address text fields are cut or padded to fixed widths: logradouro 30, complemento and
		// bairro 15, cidade 20.
		if (logradouro.length() <= 30) {
			p.append(UtilityArquivoCnab.completarComBrancoDireita(logradouro, 30));
		} else {
			p.append(logradouro.substring(0, 30));
		}

		// 63 a 67
		if (itemRemessa.getColaborador().getPessoa().getEndereco().getNumero().length() <= 5) {
			// As in the lot header, an address number over 5 characters stops the file, here with
			// an error naming the employee.
			p.append(UtilityArquivoCnab.completarComZeroEsquerda(itemRemessa.getColaborador().getPessoa().getEndereco().getNumero(), 5));
		} else {
			throw new IOException(" Para este arquivo de remessa, " + "número do endereço dos Colaboradores " + "não pode conter mais de 5 dígitos. " + " Maior número permitido: Nº: 99999 \n " + "Verifique o Colaborador: " + itemRemessa.getColaborador().getIdentificador() + " - " + itemRemessa.getColaborador().getPessoa().getNome());
		}

		// 68 a 82
		String complemento = itemRemessa.getColaborador().getPessoa().getEndereco().getComplemento();

		if (complemento.length() <= 15) {
			p.append(UtilityArquivoCnab.completarComBrancoDireita(complemento, 15));
		} else {
			p.append(complemento.substring(0, 15));
		}

		// 83 a 97
		String bairro = itemRemessa.getColaborador().getPessoa().getEndereco().getBairro();

		if (bairro.length() <= 15) {
			p.append(UtilityArquivoCnab.completarComBrancoDireita(bairro, 15));
		} else {
			p.append(bairro.substring(0, 15));
		}

		// 98 a 117
		String cidade = itemRemessa.getColaborador().getPessoa().getEndereco().getCidade().getDescricao();

		if (cidade.length() <= 20) {
			p.append(UtilityArquivoCnab.completarComBrancoDireita(cidade, 20));
		} else {
			p.append(cidade.substring(0, 20));
		}

		// 118 a 125
		p.append(UtilityArquivoCnab.getDadosCep(itemRemessa.getColaborador().getPessoa().getEndereco().getCep(), 1, itemRemessa.getColaborador().getPessoa().getNome()));

		// 126 a 127
		p.append(UtilityArquivoCnab.getDadosCep(itemRemessa.getColaborador().getPessoa().getEndereco().getCep(), 2, itemRemessa.getColaborador().getPessoa().getNome()));

		// 128 a 129
		p.append(itemRemessa.getColaborador().getPessoa().getEndereco().getCidade().getUf().getSigla());

		// 130 a 137 Data Vencimento
		p.append(UtilityArquivoCnab.formatarDatas8Digitos(itemRemessa.getRemessaFolhaCnab().getDataDebitoContaEmpresa()));

		// 138 a 152
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("0", 15));

		// 153 a 167
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("0", 15));

		// 168 a 182
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("0", 15));

		// 183 a 197
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("0", 15));

		// 198 a 212
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("0", 15));

		// 213 a 227
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 15));

		// 228 em diante
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 15));

		// Second increment per item; after the last item the counter equals twice the item count
		// plus one.
		numeroSequencial++;

		p.println();
		p.flush();
		p.close();
	}

	/**
	 * Writes the lot trailer (record type 5) with the lot's record count and the payroll total
	 * accumulated by the segment A writer.
	 */
	@SuppressWarnings("static-access")
	private static void escreverTrailerLoteFolhaCaixa240(RemessaFolhaCnab remessaFolhaCnab, File file) throws IOException {
		FileWriter arq = new FileWriter(file, true);
		PrintWriter p = new PrintWriter(arq);

		// 1 a 3
		p.append(remessaFolhaCnab.getLayoutFolhaPagamento().getCnabFolhaAtivos().getNrBanco());

		// 4 a 7
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaFolhaCnab.getNumRegistroDiario().toString(), 4));

		// 8
		p.append("5");

		// 9 a 17
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 9));

		// 18 a 23
		Integer registros = numeroSequencial + 1;
		// numeroSequencial + 1 counts the lot header, every detail line and this trailer: with 3
		// items the sequence ends at 7, giving 8 = 1 + 6 + 1.
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(registros.toString(), 6));

		// 24 a 41
		String valorSalarioLiquido = ContatoFormatUtil.formataNumero(valorTotalFolha, 2);
		// The total gets the same formatting as each payment value but is fitted to 18 positions
		// instead of 15.
		valorSalarioLiquido = StringUtil.refina(valorSalarioLiquido);
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorSalarioLiquido, 18));

		// 42 a 59
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("0", 18));

		// 60 a 65
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("0", 6));

		// 66 a 230
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 165));

		// 231 a 240
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));

		p.println();
		p.flush();
		p.close();
	}

	/**
	 * Writes the file trailer (record type 9); positions 18–23 hold a lot count fixed at "000001",
	 * matching the single lot header written per file.
	 */
	@SuppressWarnings("static-access")
	private static void escreverTrailerFolhaCaixa240(RemessaFolhaCnab remessaFolhaCnab, File file) throws IOException {
		FileWriter arq = new FileWriter(file, true);
		PrintWriter p = new PrintWriter(arq);

		// 1 a 3
		p.append(remessaFolhaCnab.getLayoutFolhaPagamento().getCnabFolhaAtivos().getNrBanco());

		// 4 a 7
		p.append("9999");

		// 8
		p.append("9");

		// 9 a 17
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 9));

		// 18 a 23
		p.append("000001");

		// 24 a 29
		Integer registros = numeroSequencial + 3;
		// numeroSequencial + 3 counts every line in the file: with 3 items, 7 + 3 = 10 = file
		// header + lot header + 6 details + lot trailer + file trailer.
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(registros.toString(), 6));

		// 30 a 35
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("0", 6));

		// 36 a 240
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 205));

		p.println();
		p.flush();
		p.close();
	}

}

/*
 * Builds a payroll remittance file of fixed 240-character lines in a given folder. gerarArquivo240
 * names the file and refuses to overwrite one. It then writes the file header, the lot header, one
 * segment A per item without a return, the lot trailer and the file trailer in that order, and
 * escreverLinha appends each line after a length check. The segment A writer counts details and
 * sums their values in instance fields that both trailers read, so the trailers must come after
 * all details. Subclasses supply the 20-position agreement and the file name prefix, and any
 * failure removes the partial file.
 */
package selverio.service.impl.financeiro.cnab;

import contatocore.util.ContatoFormatUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;

import selverio.model.vo.ContaValores;
import selverio.model.vo.Endereco;
import selverio.model.vo.ItemRemessaFolhaCnab;
import selverio.model.vo.Pessoa;
import selverio.model.vo.RemessaFolhaCnab;
import selverio.service.impl.financeiro.cnabfolha.UtilCnabFolha;
import selverio.service.impl.financeiro.utility.UtilityArquivoCnab;
import selverio.tools.DateUtil;
import selverio.tools.StringUtil;

/**
 * Payroll remittance file in the FEBRABAN 240-position layout (service 30, salary credit in
 * current account): file header, one lot with its header, one segment A per pending item and
 * the lot trailer, then the file trailer. The banks differ in the agreement field and in the
 * file name, which the subclasses give.
 */
public abstract class LayoutArquivoRemessaCnabFolha240 {

	/**
	 * Running count and total of the segment A lines written so far. Both are reset at the start
	 * of each file and read by the trailers, so one instance must not generate two files at the
	 * same time.
	 */
	private Integer quantidadeDetalhes = 0;
	private Double valorTotalFolha = 0D;

	/**
	 * The 20 positions of the company agreement in the headers.
	 */
	protected abstract String getConvenio(ContaValores contaValores) throws IOException;

	/**
	 * The payroll agreement of the account, required and at most the given size.
	 */
	protected static String getConvenioPagamentoFolha(ContaValores contaValores, int tamanhoMaximo) throws IOException {
		// The limit is checked on the trimmed text, and the trimmed text is returned without
		// padding, so the subclass must still bring it to 20 positions or escreverLinha rejects
		// the header.
		String convenio = contaValores.getNumeroConvenioPagamentoFolha();
		if (convenio == null || convenio.trim().isEmpty()) {
			throw new IOException("No cadastro da Conta Bancária da Empresa está faltando o número do convênio de Pagamento Folha. Vá até o Recurso Agência de Valores e adicione este número na Conta Bancária utilizada pela Empresa!");
		}
		if (convenio.trim().length() > tamanhoMaximo) {
			throw new IOException("O Codigo de Convênio de Pagamento Folha excede a quantidade permitida no layout de " + tamanhoMaximo + " caracteres!");
		}
		return convenio.trim();
	}

	/**
	 * Start of the file name; criarNomeArquivo adds the day, month, hour and minute after it.
	 */
	protected abstract String getPrefixoNomeArquivo();

	/**
	 * Validation throws before the counters are touched, and the counters are cleared before
	 * writing so totals from an earlier run on this instance do not carry over.
	 */
	protected void gerarArquivo240(RemessaFolhaCnab remessaFolhaCnab, File file) throws IOException {
		// file is the target folder. The name has minute precision, so a second file in the same
		// folder within the same minute is refused by the check below.
		File arquivo = new File(file, criarNomeArquivo() + ".REM");
		if (arquivo.exists()) {
			throw new IOException("Já existem um outro arquivo com mesmo nome na mesma pasta. Operacao cancelada.");
		}
		quantidadeDetalhes = 0;
		valorTotalFolha = 0D;
		try {
			arquivo.createNewFile();
			escreverHeaderArquivo(remessaFolhaCnab, arquivo);
			escreverHeaderLote(remessaFolhaCnab, arquivo);
			// Items already linked to a return are left out and count neither in the record
			// numbers nor in the total; with no pending items the file still has its four header
			// and trailer lines.
			for (ItemRemessaFolhaCnab item : remessaFolhaCnab.getItemRemessaFolhaCnab()) {
				if (item.getRetornoFolhaCnab() == null) {
					escreverDetalheSegmentoA(remessaFolhaCnab, item, arquivo);
				}
			}
			escreverTrailerLote(remessaFolhaCnab, arquivo);
			escreverTrailerArquivo(remessaFolhaCnab, arquivo);
		} catch (IOException ex) {
			// Removing the partial file frees the name for a retry, which the existence check
			// would otherwise block; the new exception keeps only the message.
			arquivo.delete();
			throw new IOException(ex.getMessage());
		}
	}

	@SuppressWarnings("deprecation")
	private String criarNomeArquivo() {
		// Each part is two digits, so day 5, month 3 at 14:07 gives the prefix followed by
		// 0503_1407.
		Timestamp t = DateUtil.toTimestamp(new Date());
		return getPrefixoNomeArquivo() + dois(DateUtil.dayFromDate(new Date())) + dois(DateUtil.monthFromDate(new Date())) + "_" + dois(t.getHours())
				+ dois(t.getMinutes());
	}

	/**
	 * Zero-pads a number to two digits, e.g. 7 becomes 07.
	 */
	private static String dois(Integer valor) {
		return UtilityArquivoCnab.completarComZeroEsquerda(valor.toString(), 2);
	}

	/**
	 * Null becomes blank; special characters are replaced and letters upper-cased before
	 * right-padding with blanks to the width.
	 */
	private static String texto(String valor, int tamanho) {
		return UtilityArquivoCnab.completarComBrancoDireita(valor == null ? "" : StringUtil.substituiCaractereEspecial(valor).toUpperCase(), tamanho);
	}

	/**
	 * Keeps only digits and left-pads with zeros, e.g. "12.345-6" in 8 positions becomes 00123456;
	 * null gives all zeros.
	 */
	private static String numero(String valor, int tamanho) {
		return UtilityArquivoCnab.completarComZeroEsquerda(valor == null ? "" : valor.replaceAll("[^0-9]", ""), tamanho);
	}

	/**
	 * The amount is formatted with two decimals and stripped of every non-digit, so the field
	 * holds it in cents, e.g. 1234.5 becomes 123450 left-padded with zeros.
	 */
	private static String valor(Double valor, int tamanho) {
		return numero(StringUtil.refina(ContatoFormatUtil.formataNumero(valor, 2)), tamanho);
	}

	private static String getTipoInscricao(Pessoa pessoa) {
		// After punctuation is removed, a document of 11 digits gives 1 and any other length gives
		// 2.
		return pessoa.getComplemento().getCnpj().replaceAll("[^0-9]", "").length() == 11 ? "1" : "2";
	}

	private String getNrBanco(RemessaFolhaCnab remessa) {
		// Used for positions 001-003 of every line and also as the favored bank in segment A.
		return remessa.getLayoutFolhaPagamento().getCnabFolhaAtivos().getNrBanco();
	}

	/**
	 * Company, agreement, agency and account: positions 018 to 072 of both headers.
	 */
	private String getDadosEmpresa(RemessaFolhaCnab remessa) throws IOException {
		// Agency and account numbers are required; their check digits are not, and a null digit is
		// written as a blank.
		ContaValores conta = remessa.getContaValor();
		if (conta.getAgenciaValor().getNrAgencia() == null) {
			throw new IOException("A Conta utilizada pela Empresa está sem o número da Agência.");
		}
		if (conta.getNrConta() == null) {
			throw new IOException("A Conta utilizada pela Empresa está sem o Número da Conta.");
		}
		Pessoa pessoa = remessa.getEmpresa().getPessoa();
		// The widths add up to the 55 positions 018-072 (1 + 14 + 20 + 5 + 1 + 12 + 1 + 1), which
		// holds only when getConvenio returns exactly 20 characters.
		return getTipoInscricao(pessoa) + numero(pessoa.getComplemento().getCnpj(), 14) + getConvenio(conta)
				+ numero(conta.getAgenciaValor().getNrAgencia(), 5) + texto(conta.getAgenciaValor().getDvAgencia(), 1)
				+ numero(conta.getNrConta(), 12) + texto(conta.getDvConta(), 1) + " ";
	}

	private void escreverLinha(File arquivo, String linha) throws IOException {
		// The length is checked before the file is opened, so a wrong-sized line is never written;
		// any field that comes out at another width than its slot surfaces here.
		if (linha.length() != 240) {
			throw new IOException("Registro do arquivo de remessa com " + linha.length() + " posições; o layout exige 240.");
		}
		// Each call reopens the file in append mode, so lines land in call order; println ends
		// each line with the platform line separator.
		PrintWriter writer = new PrintWriter(new FileWriter(arquivo, true));
		writer.append(linha);
		writer.println();
		writer.flush();
		writer.close();
	}

	/**
	 * The whole line is built before it is written, so a missing field throws before any part of
	 * this line reaches the file.
	 */
	private void escreverHeaderArquivo(RemessaFolhaCnab remessa, File arquivo) throws IOException {
		// The fixed widths sum to 240, provided the bank number has 3 characters, the generation
		// date 8 and the time 6.
		StringBuilder l = new StringBuilder();
		l.append(getNrBanco(remessa));                                                    // 001-003 banco
		l.append("0000");                                                                 // 004-007 lote
		l.append("0");                                                                    // 008-008 tipo registro
		l.append(texto("", 9));                                                           // 009-017
		l.append(getDadosEmpresa(remessa));                                               // 018-072
		l.append(texto(remessa.getEmpresa().getPessoa().getNome(), 30));                  // 073-102 nome empresa
		l.append(texto(remessa.getLayoutFolhaPagamento().getCnabFolhaAtivos().getNomeBanco(), 30)); // 103-132 nome banco
		l.append(texto("", 10));                                                          // 133-142
		l.append("1");                                                                    // 143-143 remessa
		l.append(UtilityArquivoCnab.formatarDatas8Digitos(remessa.getDataCadastro()));    // 144-151 data geracao
		l.append(UtilityArquivoCnab.getHoraGeracao(remessa.getHoraGeracao()));            // 152-157 hora geracao
		l.append(numero(remessa.getNumRegistroDiario(), 6));                              // 158-163 sequencial
		l.append("089");                                                                  // 164-166 versao layout
		l.append("00000");                                                                // 167-171 densidade
		l.append(texto("", 20));                                                          // 172-191 reservado banco
		l.append(texto("", 20));                                                          // 192-211 reservado empresa
		l.append(texto("", 29));                                                          // 212-240
		escreverLinha(arquivo, l.toString());
	}

	private void escreverHeaderLote(RemessaFolhaCnab remessa, File arquivo) throws IOException {
		// The company address must have a city with a state, which fills positions 193-212 and
		// 221-222.
		Endereco endereco = remessa.getEmpresa().getPessoa().getEndereco();
		String cep = numero(endereco.getCep(), 8);
		StringBuilder l = new StringBuilder();
		l.append(getNrBanco(remessa));                                                    // 001-003 banco
		// 0001 is the single lot; the details and the lot trailer repeat this number.
		l.append("0001");                                                                 // 004-007 lote
		l.append("1");                                                                    // 008-008 tipo registro
		l.append("C");                                                                    // 009-009 operacao credito
		l.append("30");                                                                   // 010-011 servico salarios
		l.append("01");                                                                   // 012-013 credito em conta
		l.append("045");                                                                  // 014-016 versao lote
		l.append(" ");                                                                    // 017-017
		l.append(getDadosEmpresa(remessa));                                               // 018-072
		l.append(texto(remessa.getEmpresa().getPessoa().getNome(), 30));                  // 073-102 nome empresa
		l.append(texto("", 40));                                                          // 103-142 mensagem
		l.append(texto(endereco.getLogradouro(), 30));                                    // 143-172 logradouro
		l.append(numero(endereco.getNumero(), 5));                                        // 173-177 numero
		l.append(texto(endereco.getComplemento(), 15));                                   // 178-192 complemento
		l.append(texto(endereco.getCidade().getDescricao(), 20));                         // 193-212 cidade
		l.append(cep);                                                                    // 213-220 cep
		l.append(texto(endereco.getCidade().getUf().getSigla(), 2));                      // 221-222 uf
		l.append(texto("", 8));                                                           // 223-230
		l.append(texto("", 10));                                                          // 231-240 ocorrencias
		escreverLinha(arquivo, l.toString());
	}

	/**
	 * Builds one credit line from the collaborator's bank data map, read by the keys AGENCIA_COL,
	 * DIG_AGENCIA_COL, CONTA_COL and DIG_CONTA_COL.
	 */
	private void escreverDetalheSegmentoA(RemessaFolhaCnab remessa, ItemRemessaFolhaCnab item, File arquivo) throws IOException {
		HashMap dadosColaborador = UtilCnabFolha.getDadosColaborador(item.getColaborador());
		if (dadosColaborador == null || dadosColaborador.isEmpty()) {
			throw new IOException("Existem Colaboradores sem Dados Bancarios. Vá até o Recurso Manutenção de Colaborador e atualize o cadastro dos colaboradores sem Dados Bancários. Operação cancelada! Colaborador: "
					+ item.getColaborador().getIdentificador() + " - " + item.getColaborador().getPessoa().getNome());
		}
		// A collaborator without bank data stops the whole file before being counted. The count is
		// raised before the line is built, so the first detail gets sequence 00001, and the value
		// joins the lot total at the same time.
		quantidadeDetalhes++;
		valorTotalFolha = valorTotalFolha + item.getValorPgto();
		// Up to two characters of the account digit are used: "12" puts 1 at position 042 and 2 at
		// 043, "5" gives 5 and a blank, and null or empty gives two blanks.
		String digitoConta = (String) dadosColaborador.get("DIG_CONTA_COL");
		StringBuilder l = new StringBuilder();
		l.append(getNrBanco(remessa));                                                    // 001-003 banco
		l.append("0001");                                                                 // 004-007 lote
		l.append("3");                                                                    // 008-008 detalhe
		l.append(numero(quantidadeDetalhes.toString(), 5));                               // 009-013 registro no lote
		l.append("A");                                                                    // 014-014 segmento
		l.append("0");                                                                    // 015-015 inclusao
		l.append("00");                                                                   // 016-017 instrucao
		l.append("000");                                                                  // 018-020 camara
		// The favored bank is written as the company's own bank number.
		l.append(getNrBanco(remessa));                                                    // 021-023 banco favorecido
		l.append(numero((String) dadosColaborador.get("AGENCIA_COL"), 5));                // 024-028 agencia
		l.append(texto((String) dadosColaborador.get("DIG_AGENCIA_COL"), 1));             // 029-029 dv agencia
		l.append(numero((String) dadosColaborador.get("CONTA_COL"), 12));                 // 030-041 conta
		l.append(texto(digitoConta == null ? "" : digitoConta.substring(0, Math.min(1, digitoConta.length())), 1)); // 042-042 dv conta
		l.append(texto(digitoConta != null && digitoConta.length() > 1 ? digitoConta.substring(1, 2) : "", 1)); // 043-043 dv ag/conta
		l.append(texto(item.getColaborador().getPessoa().getNome(), 30));                 // 044-073 favorecido
		l.append(numero(item.getIdentificador().toString(), 20));                         // 074-093 seu numero
		// Every credit carries the company's debit date as its payment date.
		l.append(UtilityArquivoCnab.formatarDatas8Digitos(remessa.getDataDebitoContaEmpresa())); // 094-101 data pagamento
		l.append("BRL");                                                                  // 102-104 moeda
		l.append(numero("", 15));                                                         // 105-119 quantidade moeda
		l.append(valor(item.getValorPgto(), 15));                                         // 120-134 valor
		l.append(texto("", 20));                                                          // 135-154 nosso numero
		l.append(numero("", 8));                                                          // 155-162 data real
		l.append(numero("", 15));                                                         // 163-177 valor real
		l.append(texto("", 40));                                                          // 178-217 informacao
		l.append(texto("", 2));                                                           // 218-219
		l.append(texto("", 5));                                                           // 220-224 finalidade ted
		l.append(texto("", 2));                                                           // 225-226
		l.append(texto("", 3));                                                           // 227-229
		l.append("0");                                                                    // 230-230 aviso
		l.append(texto("", 10));                                                          // 231-240 ocorrencias
		escreverLinha(arquivo, l.toString());
	}

	private void escreverTrailerLote(RemessaFolhaCnab remessa, File arquivo) throws IOException {
		// Lot records are the details plus the lot header and trailer, e.g. 3 details give 000005.
		Integer registros = quantidadeDetalhes + 2;
		StringBuilder l = new StringBuilder();
		l.append(getNrBanco(remessa));                                                    // 001-003 banco
		l.append("0001");                                                                 // 004-007 lote
		l.append("5");                                                                    // 008-008 trailer lote
		l.append(texto("", 9));                                                           // 009-017
		l.append(numero(registros.toString(), 6));                                        // 018-023 registros do lote
		// The lot total is the sum of the values of the details written, in cents in 18 digits.
		l.append(valor(valorTotalFolha, 18));                                             // 024-041 valor total
		l.append(numero("", 18));                                                         // 042-059 quantidade moedas
		l.append(numero("", 6));                                                          // 060-065 aviso de debito
		l.append(texto("", 165));                                                         // 066-230
		l.append(texto("", 10));                                                          // 231-240 ocorrencias
		escreverLinha(arquivo, l.toString());
	}

	private void escreverTrailerArquivo(RemessaFolhaCnab remessa, File arquivo) throws IOException {
		// File records add the file header and trailer to the lot's records, e.g. 3 details give
		// 000007; the file always has a single lot, hence 000001.
		Integer registros = quantidadeDetalhes + 4;
		StringBuilder l = new StringBuilder();
		l.append(getNrBanco(remessa));                                                    // 001-003 banco
		l.append("9999");                                                                 // 004-007 lote
		l.append("9");                                                                    // 008-008 trailer arquivo
		l.append(texto("", 9));                                                           // 009-017
		l.append("000001");                                                               // 018-023 lotes
		l.append(numero(registros.toString(), 6));                                        // 024-029 registros
		l.append(numero("", 6));                                                          // 030-035 contas conciliacao
		l.append(texto("", 205));                                                         // 036-240
		escreverLinha(arquivo, l.toString());
	}
}

package selverio.service.impl.financeiro.cnab.sicoob;

import contatocore.util.ContatoFormatUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;

import selverio.model.vo.ItemRemessaFolhaCnab;
import selverio.model.vo.RemessaFolhaCnab;
import selverio.service.impl.financeiro.cnabfolha.UtilCnabFolha;
import selverio.service.impl.financeiro.utility.UtilityArquivoCnab;
import selverio.tools.StringUtil;

/**
 * Writes the Sicoob payroll remittance file as fixed 200-column lines: one header, one detail per
 * pending item and one trailer. State is kept in static fields, so generation is synchronized to
 * keep two generations running at the same time from mixing their counters and totals.
 */
public class LayoutArquivoRemessaCnabSicoob {
    
    /**
     * Running sum of every detail's payment value, written in the trailer. It is reset at the
     * start of each generation.
     */
    private static Double valorTotalFolha = 0D;
    /**
     * Count of detail records written, written in the trailer as the record quantity. The header
     * and trailer are not counted.
     */
    private static Integer numeroSequencial = 0;
    private static final String COD_ARQUIVO_REMESSA = "1";
    private static final String COD_TIPO_REMESSA = "C";

    public static void gerarArquivoCnabFolhaSicoob(RemessaFolhaCnab remessaFolhaCnab, File file) throws IOException {
	// Only the 200-position layout is handled. Any other value returns without creating a file or
	// raising an error.
	if (remessaFolhaCnab.getLayoutFolhaPagamento().getPosicoes().equals("200"))
	    gerarArquivoCnabFolhaSicoob200(remessaFolhaCnab, file);
    }

    private static synchronized void gerarArquivoCnabFolhaSicoob200(RemessaFolhaCnab remessaFolhaCnab, File file)
	    throws IOException {
	File arquivo = new File(file, "Complemento.TXT");
	// Resetting the static counters must happen before the header is written. Otherwise totals
	// from a previous run would leak into this trailer.
	numeroSequencial = 0;
	valorTotalFolha = 0D;
	boolean criado = false;

	try {
	    // An existing file is never overwritten, because every writer opens the file in append
	    // mode and would add to old content.
	    if (arquivo.exists()) {
		throw new IOException("Já existem um outro arquivo com mesmo nome na mesma pasta. Operacao cancelada.");
	    } else {
		criado = arquivo.createNewFile();
		// Gerar Header de Arquivo
		escreverHeaderFolhaSicoob200(arquivo, remessaFolhaCnab);
		// Gerar Detalhes CNAB
		for (ItemRemessaFolhaCnab item : remessaFolhaCnab.getItemRemessaFolhaCnab()) {
		    // Items that already have a return are skipped, so they are neither written nor
		    // counted in the trailer totals.
		    if (item.getRetornoFolhaCnab() == null)
			escreverDetalheFolhaSicoob200(arquivo, item);
		}
		// Gerar Trailler do Arquivo
		escreverTrailerFolhaBradesco200(arquivo);
	    }

	} catch (IOException ex) {
	    // Any failure removes the partial file, so the fixed name is free for the next attempt.
	    // Only the message is carried into the new exception; the original stack is printed here.
	    if (criado)
		arquivo.delete();
	    ex.printStackTrace();
	    throw new IOException(ex.getMessage());
	}

    }

    /**
     * Método responsável por escrever o Header do arquivo Remessa
     * 
     * @param arquivo
     * @throws IOException
     */
    private static void escreverHeaderFolhaSicoob200(File arquivo, RemessaFolhaCnab remessaFolhaCnab)
	    throws IOException {
	FileWriter fileWriter = new FileWriter(arquivo, true);
	PrintWriter p = new PrintWriter(fileWriter);

	// POSICOES 001-001 Código do Registro
	p.append("0");
	// POSICOES 002-002 CÓD.ARQUIVO REMESSA
	p.append(COD_ARQUIVO_REMESSA);
	// POSICOES 003-005 CÓD.DO BANCO NA COMPENSAÇÃO
	p.append("756");

	// POSICOES 006-009 - Número da Agência Mantida pela Cooperativa
	if (remessaFolhaCnab.getContaValor().getAgenciaValor().getNrAgencia() != null) {
	    // The agency number is left-padded with zeros to 4 digits, for example "12" becomes
	    // "0012".
	    p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaFolhaCnab.getContaValor().getAgenciaValor().getNrAgencia(), 4));

	    // POSICOES 010-016 - Número do Convênio
	    if ((remessaFolhaCnab.getContaValor().getNumeroConvenioPagamentoFolha() == null) || (remessaFolhaCnab
		    .getContaValor().getNumeroConvenioPagamentoFolha().isEmpty())
		    || (remessaFolhaCnab.getContaValor().getNumeroConvenioPagamentoFolha().length() > 7)) {
		// The convenio number must have 1 to 7 characters. A longer value is rejected rather than
		// cut to fit the 7 positions.
		arquivo.delete();
		throw new IOException(
			"No cadastro da Conta Bancária da Empresa está faltando o número do convênio. "
				+ "Tal número é obrigatório para geração da Remessa da Folha de Pagamento. Esse número é o Banco que informa para o Cliente. "
				+ "Vá até o Recurso Agência de Valores e adicione este número na Conta Bancária utilizada pela Empresa!");
	    } else
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaFolhaCnab.getContaValor().getNumeroConvenioPagamentoFolha(), 7));

	    // POSICOES 017-026 - Uso Exclusivo Sicoob
	    p.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));
	    // POSICOES 027-028 - Número do Serviço
	    p.append("99");
	    // POSICOES 029-030 - Número do Layout
	    p.append("03");
	    // POSICOES 031-038 - Data de Geração do Arquivo
	    p.append(UtilityArquivoCnab.formatarDatas8DigitosFormatyyyyMMdd(remessaFolhaCnab.getDataDebitoContaEmpresa()));
	    // POSICOES 039-200 - Uso Exclusivo Sicoob
	    p.append(UtilityArquivoCnab.completarComBrancoDireita("", 162));

	    p.println();
	    p.flush();
	    p.close();
	} else {
	    // Here the file is not deleted. The caller's catch block removes it instead.
	    throw new IOException("A Conta utilizada pela Empresa está sem o número da Agência");
	}
    }

    /**
     * Método responsável por escrever o Detalhe do arquivo Remessa
     * 
     * @param arquivo
     * @param itemRemessaFolhaCnab
     * @throws IOException
     */
    private static void escreverDetalheFolhaSicoob200(File arquivo, ItemRemessaFolhaCnab itemRemessaFolhaCnab)
	    throws IOException {
	FileWriter fileWriter = new FileWriter(arquivo, true);
	PrintWriter p = new PrintWriter(fileWriter);
	HashMap dadosColaborador;

	dadosColaborador = UtilCnabFolha.getDadosColaborador(itemRemessaFolhaCnab.getColaborador());

	// Each detail needs the collaborator's bank data. One missing entry stops the whole file and
	// names the collaborator in the message.
	if ((dadosColaborador == null) || (dadosColaborador.isEmpty())) {
	    arquivo.delete();
	    throw new IOException(
		    "Existem Colaboradores sem Dados Bancarios. Vá até o Recurso Manutenção de Colaborador e atualize o cadastro dos colaboradores sem Dados Bancários. Operação cancelada! Colaborador: "
			    + itemRemessaFolhaCnab.getColaborador().getIdentificador() + " - "
			    + itemRemessaFolhaCnab.getColaborador().getPessoa().getNome());
	}

	// POSICOES 001-001 Código do Registro
	p.append("1");
	// POSICOES 002-002 Tipo de Movimento
	p.append(COD_TIPO_REMESSA);

	// POSICOES 003-012 Número da Conta Corrente
	String contaColaborador = (String) dadosColaborador.get("CONTA_COL");
	String digitoVerificadorContaColaborador = (String) dadosColaborador.get("DIG_CONTA_COL");
	// The check digit is appended directly to the account number before padding. For example,
	// account "1234" with digit "5" is written as "0000012345".
	contaColaborador = contaColaborador + digitoVerificadorContaColaborador;

	p.append(UtilityArquivoCnab.completarComZeroEsquerda(contaColaborador, 10));

	String nomeColaborador = itemRemessaFolhaCnab.getColaborador().getPessoa().getNome();
	// The name is padded with blanks to 40 characters, or cut to its first 40, so the record stays
	// at 200 positions.
	if (nomeColaborador.length() <= 40) {
	    // POSICOES 013-052 Nome do Colaborador com 40 vagas
	    p.append(UtilityArquivoCnab.completarComBrancoDireita(nomeColaborador, 40));
	} else
	    p.append(nomeColaborador.substring(0, 40));

	// POSICOES 053-066 CPF do Colaborador
	String cpfCgcColaborador = itemRemessaFolhaCnab.getColaborador().getPessoa().getComplemento().getCnpj();
	// The CPF goes into a 14-digit zero-padded field, for example an 11-digit CPF gets 3 leading
	// zeros.
	p.append(UtilityArquivoCnab.completarComZeroEsquerda(cpfCgcColaborador, 14));
	// POSICOES 067-078 Uso Exclusivo Sicoob
	p.append(UtilityArquivoCnab.completarComBrancoDireita("", 12));
	// POSICOES 079-081 Tipo de Conta Corrente
	p.append("000");
	// POSICOES 082-101 Uso Exclusivo Sicoob
	p.append(UtilityArquivoCnab.completarComBrancoDireita("", 20));
	// POSICOES 102-111 Identificação do Registro
	p.append(UtilityArquivoCnab.completarComZeroEsquerda(itemRemessaFolhaCnab.getIdentificador().toString(), 10));

	// POSICOES 112-128 Salário Líquido
	valorTotalFolha = valorTotalFolha + itemRemessaFolhaCnab.getValorPgto();
	// The value is formatted with 2 decimals and then refined, then zero-padded to 17 characters.
	// The trailer total uses the same steps.
	String valorSalarioLiquido = ContatoFormatUtil.formataNumero(itemRemessaFolhaCnab.getValorPgto(), 2);
	valorSalarioLiquido = StringUtil.refina(valorSalarioLiquido);
	p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorSalarioLiquido, 17));
	// POSICOES 129-200 Uso Exclusivo Sicoob
	p.append(UtilityArquivoCnab.completarComBrancoDireita("", 72));

	// Contador de registros de detalhe
	numeroSequencial++;

	p.println();
	p.flush();
	p.close();
    }

    /**
     * Método responsável por escrever o Trailer do arquivo Remessa
     * 
     * @param arquivo
     * @throws IOException
     */
    private static void escreverTrailerFolhaBradesco200(File arquivo) throws IOException {
	// Trailer record: positions 2-23 are filled with zeros. The record count and the summed value
	// come from this run's static counters.
	FileWriter fileWriter = new FileWriter(arquivo, true);
	PrintWriter p = new PrintWriter(fileWriter);
	// POSICOES 001-001 Código do Registro
	p.append("9");
	// POSICOES 002-006 Número de Registros Incorretos
	p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 5));
	// POSICOES 007-023 Sem Utilidade
	p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 17));
	// POSICOES 024-028 Quantidade de Registros
	p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5));
	// POSICOES 029-045 Valor Total da Folha do Arquivo
	String valorTotalFolhaString = ContatoFormatUtil.formataNumero(valorTotalFolha, 2);
	valorTotalFolhaString = StringUtil.refina(valorTotalFolhaString);
	p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorTotalFolhaString, 17));
	// POSICOES 046-200 Uso Exclusivo
	p.append(UtilityArquivoCnab.completarComBrancoDireita("", 155));

	p.println();
	p.flush();
	p.close();
    }

}

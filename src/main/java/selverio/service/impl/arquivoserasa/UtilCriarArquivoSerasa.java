/*
 * Writes a fixed-layout text file from an ArquivoSerasa: a "00" header, one "01" line per person,
 * one "01" line per title, then a "99" trailer. The detail builders count the lines they emit in
 * two static fields, and the trailer reads those fields. The builders therefore must run in
 * exactly this order within one call, and the method is synchronized so that concurrent calls
 * cannot mix counts. The whole text is built in memory and written in a single write.
 */
package selverio.service.impl.arquivoserasa;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;

import selverio.model.vo.ArquivoSerasa;
import selverio.model.vo.PessoaArquivoSerasa;
import selverio.model.vo.TituloArquivoSerasa;
import selverio.tools.StringUtil;

public class UtilCriarArquivoSerasa {
	/**
	 * Shared across calls; valid only between the reset at the start of criarArquivoSerasa and the
	 * trailer build.
	 */
	private static int quantidadeRegistroPessoa = 0;
	private static int quantidadeRegistroTitulo = 0;

	public static synchronized void criarArquivoSerasa(ArquivoSerasa arquivoSerasa, File caminho) throws FileNotFoundException {
		// Resets both counts so that a previous file's totals do not carry over.
		quantidadeRegistroPessoa = 0;
		quantidadeRegistroTitulo = 0;

		// PrintWriter(File) creates the file or truncates an existing one, and throws
		// FileNotFoundException if it cannot be opened.
		PrintWriter p = new PrintWriter(new File(caminho.getAbsolutePath()));
		StringBuilder sb = new StringBuilder();

		sb.append(buildHeaderFile(arquivoSerasa));
		sb.append(buildDetailPessoa(arquivoSerasa));
		sb.append(buildDetailTitulo(arquivoSerasa));
		// Must come last because it reads the counts left by the two detail builders.
		sb.append(buildTrailerFile());

		p.write(sb.toString());
		p.flush();
		p.close();
	}

	private static StringBuilder buildHeaderFile(ArquivoSerasa arquivoSerasa) {
		StringBuilder sb = new StringBuilder();

		sb.append("00"); // tipo de registro
		// Fixed text after the record type; with it the header has 22 characters before the CNPJ.
		sb.append("RELATO COMP NEGOCIOS");
		sb.append(StringUtil.refina(arquivoSerasa.getEmpresa().getPessoa().getComplemento().getCnpj())); // CNPJ da EMPRESA CLIENTE completo
		// When the CNPJ takes 14 characters, the two dates take positions 36 to 44 and 44 to 52,
		// which the reconciliation reader relies on.
		sb.append(UtilityArquisoSerasa.formatarDatas8Digitos(arquivoSerasa.getDataInicial()));
		sb.append(UtilityArquisoSerasa.formatarDatas8Digitos(arquivoSerasa.getDataFinal()));
		sb.append(UtilityArquisoSerasa.verificarPeriodicidade(arquivoSerasa.getPeriodicidade()));
		// campos preenchidos com brancos
		sb.append(UtilityArquisoSerasa.completarComBrancoDireita("", 15));
		sb.append(UtilityArquisoSerasa.completarComBrancoDireita("", 3));
		sb.append(UtilityArquisoSerasa.completarComBrancoDireita("", 29));
		sb.append("V."); // versao do layout
		sb.append("01");
		sb.append(UtilityArquisoSerasa.completarComBrancoDireita("", 26));
		sb.append("\n");

		return sb;
	}

	private static StringBuilder buildDetailPessoa(ArquivoSerasa arquivoSerasa) {
		StringBuilder sb = new StringBuilder();

		for (PessoaArquivoSerasa pessoaArquivoSerasa : arquivoSerasa.getPessoaArquivoSerasa()) {
			sb.append("01"); // tipo de registro
			sb.append(UtilityArquisoSerasa.completarComZeroEsquerda(StringUtil.refina(pessoaArquivoSerasa.getPessoa().getComplemento().getCnpj()),14));// CNPJ DO CLIENTE COMPLETO
			// Both detail kinds start with "01"; the "01" here after the CNPJ marks a person line,
			// where title lines have "05".
			sb.append("01");
			sb.append(UtilityArquisoSerasa.verificarDataInicioCliente(pessoaArquivoSerasa.getPessoa()));
			sb.append(UtilityArquisoSerasa.verificarTempoCliente(pessoaArquivoSerasa.getPessoa(), arquivoSerasa));
			// campos preenchidos com brancos
			sb.append(UtilityArquisoSerasa.completarComBrancoDireita("", 38));
			sb.append(UtilityArquisoSerasa.completarComBrancoDireita("", 34));
			sb.append(UtilityArquisoSerasa.completarComBrancoDireita("", 1));
			sb.append(UtilityArquisoSerasa.completarComBrancoDireita("", 30));
			sb.append("\n");
			// One count per person line; for example, 3 people give 3 in the trailer.
			quantidadeRegistroPessoa++;
		}

		return sb;
	}

	private static StringBuilder buildDetailTitulo(ArquivoSerasa arquivoSerasa) {
		StringBuilder sb = new StringBuilder();

		for (TituloArquivoSerasa tituloArquivoSerasa : arquivoSerasa.getTituloArquivoSerasa()) {
			sb.append("01"); // tipo de registro
			sb.append(UtilityArquisoSerasa.buscarCnpjEmpresaCliente(tituloArquivoSerasa));
			// "05" after the client CNPJ marks a title line. With a 14-character CNPJ the title
			// number then starts at position 18, which the reconciliation reads as 18 to 28.
			sb.append("05");
			sb.append(UtilityArquisoSerasa.buscarNumeroTitulo(tituloArquivoSerasa));
			sb.append(UtilityArquisoSerasa.buscarDataEmissaoTitulo(tituloArquivoSerasa));
			sb.append(UtilityArquisoSerasa.buscarValorTitulo(tituloArquivoSerasa));
			sb.append(UtilityArquisoSerasa.buscarDataVencimentoTitulo(tituloArquivoSerasa));
			// The payment date comes from the title's getBaixaTitulo value.
			sb.append(UtilityArquisoSerasa.buscarDataPagamentoTitulo(tituloArquivoSerasa.getBaixaTitulo()));
			// campos preenchidos com brancos
			sb.append(UtilityArquisoSerasa.completarComBrancoDireita("", 34));
			sb.append(UtilityArquisoSerasa.completarComBrancoDireita("", 1));
			sb.append(UtilityArquisoSerasa.completarComBrancoDireita("", 24));
			sb.append(UtilityArquisoSerasa.completarComBrancoDireita("", 2));
			sb.append(UtilityArquisoSerasa.completarComBrancoDireita("", 1));
			sb.append(UtilityArquisoSerasa.completarComBrancoDireita("", 1));
			sb.append(UtilityArquisoSerasa.completarComBrancoDireita("", 2));
			sb.append("\n");
			// One count per title line, written in the trailer's second count field.
			quantidadeRegistroTitulo++;
		}

		return sb;
	}

	private static StringBuilder buildTrailerFile() {
		StringBuilder sb = new StringBuilder();

		sb.append("99"); // tipo de registro
		// The person count as text, padded with zeros to 11; 3 people becomes 3 inside an
		// 11-character field.
		sb.append(UtilityArquisoSerasa.completarComZeroEsquerda(String.valueOf(quantidadeRegistroPessoa), 11));
		sb.append(UtilityArquisoSerasa.completarComBrancoDireita("", 44));
		sb.append(UtilityArquisoSerasa.completarComZeroEsquerda(String.valueOf(quantidadeRegistroTitulo), 11));
		sb.append(UtilityArquisoSerasa.completarComBrancoDireita("", 11));
		sb.append(UtilityArquisoSerasa.completarComBrancoDireita("", 11));
		sb.append(UtilityArquisoSerasa.completarComBrancoDireita("", 10));
		sb.append(UtilityArquisoSerasa.completarComBrancoDireita("", 30));
		sb.append("\n");

		return sb;
	}

}

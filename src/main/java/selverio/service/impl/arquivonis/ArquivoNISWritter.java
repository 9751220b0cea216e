/*
 * Builds the file in one pass: it checks the collaborators, picks the target file, then writes the
 * header, the detail lines and the trailer through three helpers that keep every field at a fixed
 * width.
 */
package selverio.service.impl.arquivonis;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.ArquivoNIS;
import selverio.model.vo.Colaborador;
import selverio.model.vo.Pessoa;
import selverio.tools.StringUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * Writes the file that asks for the NIS of workers: a header with the company, one line per
 * worker of the file (name, birth date, CPF, sex, work card and the PIS already known, if any)
 * and a trailer with the count of workers, in fixed-width lines.
 */
class ArquivoNISWritter {

	public void gerarArquivoNIS(ArquivoNIS arquivoNIS, File file) throws ExceptionService {
		// Fails before any file is opened, so an empty request leaves no file behind.
		if (arquivoNIS.getColaboradores() == null || arquivoNIS.getColaboradores().isEmpty()) {
			throw new ExceptionService("Informe os colaboradores do arquivo NIS.");
		}
		// A directory gets a name taken from the current time to the minute, so two runs in the
		// same minute overwrite each other; a file path is truncated and rewritten.
		File arquivo = file.isDirectory() ? new File(file, "NIS_" + new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date()) + ".txt") : file;
		// Only opening the FileWriter can throw IOException here; PrintWriter keeps its own write
		// errors instead of throwing them.
		try {
			PrintWriter writer = new PrintWriter(new FileWriter(arquivo));
			try {
				Pessoa empresa = arquivoNIS.getEmpresa().getPessoa();
				writer.print("0" + numero(empresa.getComplemento().getCnpj(), 14) + texto(empresa.getNome(), 60)
						+ data(arquivoNIS.getDataGeracao() != null ? arquivoNIS.getDataGeracao() : new Date()));
				// Written as CR LF rather than with println, so the line ending is the same on any
				// platform.
				writer.print("\r\n");
				int quantidade = 0;
				for (Colaborador c : arquivoNIS.getColaboradores()) {
					Pessoa p = c.getPessoa();
					// Detail line of 107 characters: 1, name 60, birth date 8, the complemento's
					// cnpj as 11 digits, sex as its toString or one space, work card 8, series 5,
					// UF 2 and PIS 11.
					writer.print("1" + texto(p.getNome(), 60) + data(p.getComplemento().getDataNascimento()) + numero(p.getComplemento().getCnpj(), 11)
							+ (c.getSexo() != null ? c.getSexo().toString() : " ") + numero(c.getCarteiraProfissional(), 8) + numero(c.getSerieCarteiraProfissional(), 5)
							+ texto(c.getUfCarteiraProfissional() != null ? c.getUfCarteiraProfissional().getSigla() : "", 2) + numero(c.getNumeroPis(), 11));
					writer.print("\r\n");
					quantidade++;
				}
				// Counts above 999999 keep only their last six digits, because numero cuts from
				// the left.
				writer.print("9" + numero(String.valueOf(quantidade), 6));
				writer.print("\r\n");
			} finally {
				writer.close();
			}
		} catch (IOException e) {
			throw new ExceptionService("Erro ao gravar o arquivo NIS: " + e.getMessage());
		}
	}

	private static String texto(String valor, int tamanho) {
		String v = valor == null ? "" : StringUtil.clearStringXml(valor).toUpperCase();
		// Cut at the width or padded with spaces on the right, so Ana at width 5 gives ANA plus
		// two spaces.
		return v.length() > tamanho ? v.substring(0, tamanho) : StringUtils.rightPad(v, tamanho, " ");
	}

	private static String numero(String valor, int tamanho) {
		String v = valor == null ? "" : valor.replaceAll("[^0-9]", "");
		// Digits only, keeping the rightmost ones or padding zeros on the left: 123.456.789-01 at
		// width 11 gives 12345678901, and 12 at width 5 gives 00012.
		return v.length() > tamanho ? v.substring(v.length() - tamanho) : StringUtils.leftPad(v, tamanho, "0");
	}

	private static String data(Date data) {
		// Eight spaces keep a missing date as wide as ddMMyyyy.
		return data != null ? new SimpleDateFormat("ddMMyyyy").format(data) : "        ";
	}
}

/*
 * Checks that the calculation has items and resolves the output file. It then streams each item as
 * a detail line starting with "1" while summing the values and counting the lines, and closes with
 * a "9" trailer. numero and texto cut or pad every field to its fixed width.
 */
package selverio.service.impl.notafiscalpropria.importarnfexml;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import contatocore.util.ContatoFormatUtil;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.ApuracaoValoresCooperados;
import selverio.model.vo.ItemApuracaoValoresCooperados;
import selverio.tools.StringUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * Writes the X8 file of a members' calculation, one fixed-width line per member: document (14),
 * name (60), the net value in cents (15, with a sign) and the date of the calculation
 * (ddMMyyyy), then a trailer with the count and the total.
 */
class UtilityGeracaoArquivoX8 {

	public void gerarArquivoX8(File file, ApuracaoValoresCooperados vo) throws IOException, ExceptionService {
		// An empty calculation fails before any file is opened or created.
		if (vo.getItensApuracao() == null || vo.getItensApuracao().isEmpty()) {
			throw new ExceptionService("A apuração não tem valores de cooperados.");
		}
		// A directory gets the file X8_<identificador>.txt inside it; any other path is written as
		// given.
		File arquivo = file.isDirectory() ? new File(file, "X8_" + vo.getIdentificador() + ".txt") : file;
		String data = new SimpleDateFormat("ddMMyyyy").format(vo.getDataApuracao() != null ? vo.getDataApuracao() : new Date());
		PrintWriter writer = new PrintWriter(new FileWriter(arquivo));
		try {
			double total = 0D;
			int quantidade = 0;
			for (ItemApuracaoValoresCooperados item : vo.getItensApuracao()) {
				double valor = item.getValor() != null ? item.getValor() : 0D;
				// numero keeps only digits, so 1234.56 formatted with two decimals loses its
				// separators and becomes the cents 123456, padded to 000000000123456.
				writer.print("1" + numero(item.getPessoa().getComplemento().getCnpj(), 14) + texto(item.getPessoa().getNome(), 60) + (valor < 0 ? "-" : "+")
						+ numero(StringUtil.refina(ContatoFormatUtil.formataNumero(Math.abs(valor), 2)), 15) + data);
				// Every line, trailer included, ends with CR LF.
				writer.print("\r\n");
				total += valor;
				quantidade++;
			}
			// The sign comes from the summed total, so negative items lower it; the count is
			// padded to 6 digits.
			writer.print("9" + numero(String.valueOf(quantidade), 6) + (total < 0 ? "-" : "+") + numero(StringUtil.refina(ContatoFormatUtil.formataNumero(Math.abs(total), 2)), 15));
			writer.print("\r\n");
		} finally {
			writer.close();
		}
	}

	private static String texto(String valor, int tamanho) {
		String v = valor == null ? "" : StringUtil.clearStringXml(valor).toUpperCase();
		// Uppercased, then cut at the width or padded on the right with spaces; null becomes all
		// spaces.
		return v.length() > tamanho ? v.substring(0, tamanho) : StringUtils.rightPad(v, tamanho, " ");
	}

	private static String numero(String valor, int tamanho) {
		String v = valor == null ? "" : valor.replaceAll("[^0-9]", "");
		// Too long keeps the rightmost digits; null or digitless text becomes all zeros.
		return v.length() > tamanho ? v.substring(v.length() - tamanho) : StringUtils.leftPad(v, tamanho, "0");
	}
}

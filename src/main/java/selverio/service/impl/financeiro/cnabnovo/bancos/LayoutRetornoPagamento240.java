package selverio.service.impl.financeiro.cnabnovo.bancos;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import selverio.model.vo.EmpresaFinanceiro;
import selverio.model.vo.InstituicaoValores;
import selverio.service.impl.financeiro.cnabnovo.exceptions.ExceptionCnab;
import selverio.service.impl.financeiro.cnabnovo.interfaces.RetornoPagamentoCnabInterface;
import selverio.service.impl.financeiro.cnabnovo.model.RetornoPagamentoCnab;
import selverio.service.impl.financeiro.utility.UtilityArquivoCnab;

/**
 * Parses a FEBRABAN CNAB 240 payment return file into one RetornoPagamentoCnab per batch header
 * ("1"), segment A (credit) or J (bar code) detail ("3") and batch trailer ("5"); the occurrences
 * of every record sit in columns 231-240. Call createBufferedReader, resetVariables, isBankValid,
 * readFile, then getList. The banks' readers differ only in the bank number and the texts of
 * their codes.
 */
public abstract class LayoutRetornoPagamento240 implements RetornoPagamentoCnabInterface {

	private BufferedReader buffer;
	private List<RetornoPagamentoCnab> retornoPagamento240CNAB;

	@Override
	public void createBufferedReader(File file) throws IOException {
		buffer = new BufferedReader(new FileReader(file));
	}

	@Override
	public void resetVariables() {
		retornoPagamento240CNAB = new ArrayList<RetornoPagamentoCnab>();
	}

	@Override
	public Boolean isBankValid(InstituicaoValores instValor) throws IOException {
		String line = buffer.readLine();
		// A file header (column 8 "0") with "1" in column 143 is a remittance, so this throws
		// instead of returning false. This read consumes the header, so readFile starts at the
		// line after it.
		if (line.substring(7, 8).equals("0") && line.substring(142, 143).equals("1")) {
			throw new IOException("O arquivo selecionado não é de Retorno e sim uma Remessa. Selecione um arquivo de Retorno. Operação cancelada!");
		}
		return line.substring(0, 3).equals(instValor.getNrBanco());
	}

	@Override
	public void readFile(EmpresaFinanceiro empresaFinanceiro) throws IOException, ExceptionCnab {
		try {
		String line;
		while ((line = buffer.readLine()) != null) {
			// Shorter lines are skipped, which keeps every substring up to position 240 in bounds.
			if (line.length() < 240) {
				continue;
			}
			String tipo = line.substring(7, 8);
			String segmento = line.substring(13, 14);
			RetornoPagamentoCnab retorno = new RetornoPagamentoCnab();
			if (tipo.equals("3") && segmento.equals("A")) {
				// Segment A: "seu número" 74-93, amount paid 120-134, bank's number 135-154.
				retorno.setNrTitulo(line.substring(73, 93).trim());
				retorno.setValorBaixa(valor(line, 119));
				retorno.setNrNossoNumero(line.substring(134, 154).trim());
			} else if (tipo.equals("3") && segmento.equals("J")) {
				// Segment J: amount paid 153-167, "seu número" 183-202, bank's number 203-222.
				retorno.setValorBaixa(valor(line, 152));
				retorno.setNrTitulo(line.substring(182, 202).trim());
				retorno.setNrNossoNumero(line.substring(202, 222).trim());
			} else if (!tipo.equals("1") && !tipo.equals("5")) {
				continue;
			}
			retorno.setTipoRegistro(tipo);
			retorno.setLoteServico(line.substring(3, 7));
			setOcorrencias(retorno, line);
			retornoPagamento240CNAB.add(retorno);
		}
		} finally {
			// The reader is closed even on failure, so running readFile again needs a new
			// createBufferedReader.
			buffer.close();
		}
	}

	private void setOcorrencias(RetornoPagamentoCnab retorno, String line) {
		String[] codigos = new String[5];
		String[] mensagens = new String[5];
		for (int i = 0; i < 5; i++) {
			// There are five 2-character codes at 0-based 230-239; the last is 238-240. A blank
			// slot leaves both its code and its message null.
			String codigo = line.substring(230 + 2 * i, 232 + 2 * i).trim();
			if (!codigo.isEmpty()) {
				codigos[i] = codigo;
				mensagens[i] = getInfoOcorrencia(codigo);
			}
		}
		retorno.setCodOcorrencia1(codigos[0]);
		retorno.setMsgOcorrencia1(mensagens[0]);
		retorno.setCodOcorrencia2(codigos[1]);
		retorno.setMsgOcorrencia2(mensagens[1]);
		retorno.setCodOcorrencia3(codigos[2]);
		retorno.setMsgOcorrencia3(mensagens[2]);
		retorno.setCodOcorrencia4(codigos[3]);
		retorno.setMsgOcorrencia4(mensagens[3]);
		retorno.setCodOcorrencia5(codigos[4]);
		retorno.setMsgOcorrencia5(mensagens[4]);
	}

	/**
	 * An amount of 13 integer digits and 2 decimals starting at the 0-based position.
	 */
	private static Double valor(String line, int inicio) {
		// Starting at 119, this reads 119-132 as the integer part and 132-134 as the decimals,
		// that is columns 120-134.
		return UtilityArquivoCnab.formatarNumero(line.substring(inicio, inicio + 13), line.substring(inicio + 13, inicio + 15));
	}

	protected abstract String getInfoOcorrencia(String codigo);

	@Override
	public List<RetornoPagamentoCnab> getList() {
		return retornoPagamento240CNAB;
	}
}

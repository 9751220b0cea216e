/*
 * Turns each detail line of a CNAB 400 collection return into a RetornoRecebimentoCnab, resolves
 * its Titulo and reads the amounts that the title's CNAB configuration turns on. One buffered
 * reader is shared: isBankValid reads the header, and readFile reads the rest and then closes it.
 * The constructor arguments choose the detail record type and the 0-based bounds of the nosso
 * número, and subclasses supply the movement texts.
 */
package selverio.service.impl.financeiro.cnabnovo.bancos;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.BoletoTitulo;
import selverio.model.vo.ConfiguracaoCnab;
import selverio.model.vo.InstituicaoValores;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.Titulo;
import selverio.service.impl.financeiro.cnabnovo.exceptions.ExceptionCnab;
import selverio.service.impl.financeiro.cnabnovo.interfaces.RetornoRecebimentoCnabInterface;
import selverio.service.impl.financeiro.cnabnovo.model.RetornoRecebimentoCnab;
import selverio.service.impl.financeiro.utility.UtilityArquivoCnab;

import org.apache.log4j.Logger;

/**
 * Parses a CNAB 400 collection return file of the Banco do Brasil family (also used by Sicoob):
 * header with the bank number at 77-79, one detail line per title with the movement at 109-110,
 * the title number at 117-126, the due date at 147-152 and the amounts from 153 on. The banks
 * differ in the detail record type and where the bank's own number (nosso número) sits.
 */
public abstract class LayoutRetornoRecebimento400 implements RetornoRecebimentoCnabInterface {

	/**
	 * Records lookup failures before readFile rethrows them as IOException.
	 */
	private final Logger logger = Logger.getLogger(LayoutRetornoRecebimento400.class);
	private BufferedReader buffer;
	private List<RetornoRecebimentoCnab> retornoRecebimento400CNAB;
	private final String nrBanco;
	/**
	 * Compared with the first character of each line, so the header, the trailer and other record
	 * types are skipped.
	 */
	private final String tipoRegistroDetalhe;
	/**
	 * 0-based substring bounds with an exclusive end: 70 and 80 read columns 71-80.
	 */
	private final int inicioNossoNumero;
	private final int fimNossoNumero;

	protected LayoutRetornoRecebimento400(String nrBanco, String tipoRegistroDetalhe, int inicioNossoNumero, int fimNossoNumero) {
		this.nrBanco = nrBanco;
		this.tipoRegistroDetalhe = tipoRegistroDetalhe;
		this.inicioNossoNumero = inicioNossoNumero;
		this.fimNossoNumero = fimNossoNumero;
	}

	@Override
	public void createBufferedReader(File file) throws IOException {
		buffer = new BufferedReader(new FileReader(file));
	}

	@Override
	public void resetVariables() {
		// Must run before readFile, since the list starts null.
		retornoRecebimento400CNAB = new ArrayList<RetornoRecebimentoCnab>();
	}

	@Override
	public Boolean isBankValid(InstituicaoValores instValor) throws IOException {
		String line = buffer.readLine();
		// A header ("0") with "1" in column 2 is a remittance.
		if (line.substring(0, 1).equals("0") && line.substring(1, 2).equals("1")) {
			throw new IOException("O arquivo selecionado não é de Retorno e sim uma Remessa. Selecione um arquivo de Retorno. Operação cancelada!");
		}
		// Compares the three characters at columns 77-79 with the institution's bank number.
		return line.substring(76, 79).equals(instValor.getNrBanco());
	}

	@Override
	public void readFile(OpcoesFinanceiras opcoesFinanceiras) throws IOException, ExceptionCnab {
		try {
			String line;
			while ((line = buffer.readLine()) != null) {
				// A line shorter than 400 is dropped even when its record type matches.
				if (line.length() >= 400 && line.substring(0, 1).equals(tipoRegistroDetalhe)) {
					RetornoRecebimentoCnab retorno = new RetornoRecebimentoCnab();
					setRetornoDetail(retorno, line, opcoesFinanceiras);
					retornoRecebimento400CNAB.add(retorno);
				}
			}
		} catch (ExceptionService ex) {
			// A failed title lookup ends the read: it is logged and rethrown with the same
			// message, and the earlier entries stay in the list.
			logger.error(ex.getClass(), ex);
			throw new IOException(ex.getMessage(), ex);
		} finally {
			buffer.close();
		}
	}

	private void setRetornoDetail(RetornoRecebimentoCnab retorno, String line, OpcoesFinanceiras opcoesFinanceiras) throws ExceptionService {
		retorno.setNrNossoNumero(line.substring(inicioNossoNumero, fimNossoNumero).trim());
		retorno.setNrTitulo(line.substring(116, 126).trim());
		// Six characters, columns 147-152, stored as they are read.
		retorno.setDataVencimentoString(line.substring(146, 152));

		Titulo titulo = null;
		// Unless the title-number option is 1, the title number is tried first; option 1, or no
		// match, falls back to the nosso número with this bank's number.
		if (!opcoesFinanceiras.getTipoNumeroTitulo().equals((short) 1)) {
			titulo = UtilityArquivoCnab.buscarTituloCobranca(retorno.getNrTitulo());
		}
		if (titulo == null) {
			BoletoTitulo b = UtilityArquivoCnab.buscarTituloNossoNumero(retorno.getNrNossoNumero(), nrBanco);
			if (b != null) {
				titulo = b.getTitulo();
			}
		}
		retorno.setTitulo(titulo);

		String codMovRetorno = line.substring(108, 110).trim();
		retorno.setCodMovRetorno(codMovRetorno);
		retorno.setDescMovRet(getInfoMovRetorno(codMovRetorno));
		// 05 and 06 liquidate, 15 in the notary's office, 17 after a write-off.
		retorno.setBaixarPeloMovRetorno(codMovRetorno.equals("05") || codMovRetorno.equals("06") || codMovRetorno.equals("15") || codMovRetorno.equals("17"));

		ConfiguracaoCnab configuracao = titulo != null ? titulo.getConfiguracaoCnab() : null;
		// Face value: 11 integer digits at columns 153-163 and cents at 164-165.
		retorno.setValorTitulo(valor(line, 152));
		// The fee field is shorter: integer columns 182-186 and cents 187-188, kept only when the
		// fee flag is 1.
		retorno.setValorTarifaCobranca(configuracao != null && configuracao.getValorTarifa().shortValue() == 1 ? UtilityArquivoCnab.formatarNumero(line.substring(181, 186), line.substring(186, 188)) : 0D);
		// The other amounts are 13-character fields laid end to end: expenses 189-201, IOF
		// 215-227, rebate 228-240, discount 241-253, paid 254-266, interest 267-279, other credits
		// 280-292. A missing title or a flag other than 1 gives 0.
		retorno.setValorDespesasBancarias(configuracao != null && configuracao.getValorDespesaBancaria().shortValue() == 1 ? valor(line, 188) : 0D);
		retorno.setValorIof(configuracao != null && configuracao.getValorIof().shortValue() == 1 ? valor(line, 214) : 0D);
		retorno.setValorAbatimento(configuracao != null && configuracao.getValorAbatimento().shortValue() == 1 ? valor(line, 227) : 0D);
		retorno.setValorDesconto(configuracao != null && configuracao.getValorDesconto().shortValue() == 1 ? valor(line, 240) : 0D);
		// The amount paid is read whatever the configuration says.
		retorno.setValorBaixa(valor(line, 253));
		retorno.setValorJuros(configuracao != null && configuracao.getValorJuros().shortValue() == 1 ? valor(line, 266) : 0D);
		retorno.setValorOutrosCreditos(configuracao != null && configuracao.getValorOutrosCreditos().shortValue() == 1 ? valor(line, 279) : 0D);
		// No field of this layout is read as the fine, so it is always 0.
		retorno.setValorMulta(0D);
	}

	/**
	 * An amount of 11 integer digits and 2 decimals starting at the 0-based position.
	 */
	private static Double valor(String line, int inicio) {
		// With inicio 152 this reads substring(152, 163) for the integer part and substring(163,
		// 165) for the cents.
		return UtilityArquivoCnab.formatarNumero(line.substring(inicio, inicio + 11), line.substring(inicio + 11, inicio + 13));
	}

	/**
	 * Each subclass supplies the texts for its bank's movement codes.
	 */
	protected abstract String getInfoMovRetorno(String codMovRetorno);

	@Override
	public List<RetornoRecebimentoCnab> getList() {
		// Returns the list itself, as filled by readFile.
		return retornoRecebimento400CNAB;
	}
}

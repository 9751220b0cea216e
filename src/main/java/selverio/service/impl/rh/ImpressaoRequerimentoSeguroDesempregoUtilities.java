/*
 * Builds the unemployment-insurance request form for a Recisao by turning employee, address,
 * company and salary data into fixed-width strings and storing them as report parameters in the
 * given HashMap. It then fills the INDIVIDUAL_REQUERIMENTO_SEGURO_DESEMPREGO template through
 * CoreReportService. Most values are truncated or padded to a set length by
 * completarComZeroEsquerda or completarComBrancoDireita and then passed through
 * StringUtil.insertSpacesBetween. The caller must preload CNAE, the three last remunerations and
 * their months into the map; these are read back and replaced by, or joined with, formatted
 * versions.
 */
package selverio.service.impl.rh;

import contatocore.util.ContatoFormatUtil;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import selverio.constants.ConstantsRecisao;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Pessoa;
import selverio.model.vo.Recisao;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.service.impl.report.CoreReportService;
import selverio.tools.StringUtil;

import org.apache.commons.lang3.StringUtils;

public class ImpressaoRequerimentoSeguroDesempregoUtilities {

	/**
	 * Requerimento do seguro desemprego
	 */
	public Object gerarRequerimentoSeguro(Recisao recisao, HashMap hash) throws ExceptionService {

		String parametro = "";

		// Name, mother's name and address are cut or right-padded with blanks to 38 characters, so
		// a longer name loses its tail.
		parametro = completarComBrancoDireita(recisao.getColaborador().getPessoa().getNome(), 38);
		hash.put("COLABORADOR", StringUtil.insertSpacesBetween(parametro, 3));

		parametro = completarComBrancoDireita(recisao.getColaborador().getNomeMae(), 38);
		hash.put("NOMEMAE", StringUtil.insertSpacesBetween(parametro, 3));

		parametro = completarComBrancoDireita(escreverEndereco(recisao.getColaborador().getPessoa()), 38);
		hash.put("ENDERECO", StringUtil.insertSpacesBetween(parametro, 3));

		parametro = completarComBrancoDireita(recisao.getColaborador().getPessoa().getEndereco().getComplemento(), 14);
		hash.put("COMPLEMENTO", StringUtil.insertSpacesBetween(parametro, 3));

		// The CEP is zero-padded to 8 digits and then split as five plus three by getCep.
		parametro = completarComZeroEsquerda(recisao.getColaborador().getPessoa().getEndereco().getCep(), 8);
		hash.put("CEP", StringUtil.insertSpacesBetween(getCep(parametro), 4));

		hash.put("UF", StringUtil.insertSpacesBetween(recisao.getColaborador().getPessoa().getEndereco().getCidade().getUf().getSigla(), 4));

		parametro = completarComBrancoDireita(recisao.getColaborador().getPessoa().getComplemento().getFone1(), 10);
		hash.put("TELEFONE", StringUtil.insertSpacesBetween(parametro, 4));

		parametro = completarComZeroEsquerda(recisao.getColaborador().getNumeroPis(), 11);
		hash.put("PIS", StringUtil.insertSpacesBetween(parametro, 4));

		parametro = completarComZeroEsquerda(recisao.getColaborador().getCarteiraProfissional(), 7);
		hash.put("CARTEIRA", StringUtil.insertSpacesBetween(parametro, 4));

		parametro = completarComZeroEsquerda(recisao.getColaborador().getSerieCarteiraProfissional(), 3);
		hash.put("SERIECAR", StringUtil.insertSpacesBetween(parametro, 4));

		hash.put("UFC", StringUtil.insertSpacesBetween(recisao.getColaborador().getUfCarteiraProfissional().getSigla(), 3));

		parametro = completarComBrancoDireita(recisao.getColaborador().getPessoa().getComplemento().getCnpj(), 11);
		hash.put("CPF", StringUtil.insertSpacesBetween(parametro, 4));

		hash.put("TP", "1");

		parametro = StringUtil.refina(recisao.getColaborador().getFuncao().getCbo().getCodigo());
		parametro = completarComZeroEsquerda(parametro, 7);
		hash.put("CBO", StringUtil.insertSpacesBetween(parametro, 4));

		hash.put("OCUPACAO", StringUtil.insertSpacesBetween(recisao.getColaborador().getFuncao().getCbo().getDescricao(), 4));

		hash.put("DATAADMISSAO", StringUtil.insertSpacesBetween(getDataFormatada(recisao.getColaborador().getDataAdmissao()), 4));

		hash.put("DATAAFASTAMENTO", StringUtil.insertSpacesBetween(getDataFormatada(recisao.getDataAfastamento()), 4));

		hash.put("SEXO", getSexo(recisao.getColaborador().getSexo()));

		hash.put("GRAU", recisao.getColaborador().getGrauInstrucao().getCodigo());

		hash.put("DATANASCIMENTO", StringUtil.insertSpacesBetween(getDataFormatada(recisao.getColaborador().getPessoa().getComplemento().getDataNascimento()), 4));

		hash.put("HORASSEMANAIS", StringUtil.insertSpacesBetween(recisao.getColaborador().getJornadaSemanal().toString(), 4));

		hash.put("AVISO", getAviso(recisao.getAvisoIndenizado()));

		// CNAE must already be in the map as a String, and it is overwritten with its padded form.
		parametro = completarComZeroEsquerda((String) hash.get("CNAE"), 5);
		hash.put("CNAE", StringUtil.insertSpacesBetween(parametro, 4));

		parametro = completarComZeroEsquerda(recisao.getColaborador().getEmpresa().getPessoa().getComplemento().getCnpj(), 14);
		hash.put("CNPJ", StringUtil.insertSpacesBetween(parametro, 4));

		CoreRequestContext relatorio = new CoreRequestContext();
		Double valorUltimo = 0.0;
		Double valorPenultimo = 0.0;
		Double valorAntiPenultimo = 0.0;

		// The raw Double values are kept in locals because the map entries are replaced by
		// formatted strings, and somaTresUltimosSalarios below is computed from the originals.
		valorUltimo = (Double) hash.get("ultimaRemuneracao");
		hash.put("ultimaRemuneracao", StringUtil.insertSpacesBetween(getFormatarValor(valorUltimo), 4));

		valorPenultimo = (Double) hash.get("penultimaRemuneracao");
		hash.put("penultimaRemuneracao", StringUtil.insertSpacesBetween(getFormatarValor(valorPenultimo), 4));

		valorAntiPenultimo = (Double) hash.get("antiPenultimaRemuneraca");
		hash.put("antiPenultimaRemuneraca", StringUtil.insertSpacesBetween(getFormatarValor(valorAntiPenultimo), 4));

		Integer mes = 0;

		mes = (Integer) hash.get("mesUltima");
		// Formatted months go under new keys with an S suffix, so the original Integer entries
		// stay in the map.
		hash.put("mesUltimaS", StringUtil.insertSpacesBetween(getFormatarMes(mes), 4));

		mes = (Integer) hash.get("mesPenultima");
		hash.put("mesPenultimaS", StringUtil.insertSpacesBetween(getFormatarMes(mes), 4));

		mes = (Integer) hash.get("mesAntiPenultima");
		hash.put("mesAntiPenultimaS", StringUtil.insertSpacesBetween(getFormatarMes(mes), 4));

		hash.put("difMes", StringUtil.insertSpacesBetween(getDiferencaNumeroMes(recisao.getColaborador().getDataAdmissao(), recisao.getDataAfastamento()), 4));

		hash.put("somaTresUltimosSalarios",
				StringUtil.insertSpacesBetween(
						getFormatarValor(ContatoFormatUtil.arrredondarNumero(
								valorUltimo + valorAntiPenultimo + valorPenultimo, 2)), 4));

		// The report's data source holds just this one Recisao.
		List aux = new ArrayList();
		aux.add(recisao);

		// The template is located relative to the process's working directory, under
		// reports/rh/folhapagamento/recisao.
		String path = System.getProperty("user.dir");
		path += File.separator + "reports" + File.separator + "rh" + File.separator + "folhapagamento" + File.separator
				+ "recisao" + File.separator + "INDIVIDUAL_REQUERIMENTO_SEGURO_DESEMPREGO.jasper";

		relatorio.setAttribute("parametros", hash);
		relatorio.setAttribute("dados", aux);
		relatorio.setAttribute("path", path);

		Object jasperPrint = CoreServiceFactory.getCoreReportService().execute(relatorio, CoreReportService.GERAR_JASPER_PRINT_DATA_SOURCE);
		return jasperPrint;
	}

	private String escreverEndereco(Pessoa pessoa) {
		String logradouro = pessoa.getEndereco().getLogradouro();
		String numero = pessoa.getEndereco().getNumero();
		String complemento = pessoa.getEndereco().getComplemento();

		// Street and complement are upper-cased and joined to the number with single spaces before
		// special characters are stripped; a null street or complement throws
		// NullPointerException.
		return StringUtil.clearSpecialCharacXML(logradouro.toUpperCase() + " " + numero + " " + complemento.toUpperCase());
	}

	private String getDataFormatada(Date data) {
		// Six digits with no separators: two-digit day, month and year.
		DateFormat dataFormatada = new SimpleDateFormat("ddMMyy");
		String dataVenc = dataFormatada.format(data);
		return dataVenc;
	}

	private String getSexo(Short sexo) {
		// Sex code 0 maps to "1" and every other value maps to "2"; a null code throws
		// NullPointerException.
		if (sexo.equals((short) 0))
			return "1";
		else
			return "2";
	}

	private Object getAviso(Short avisoIndenizado) {
		// Returns "1" when the notice was indemnified and "2" otherwise.
		if (avisoIndenizado.equals(ConstantsRecisao.AVISO_INDENIZADO))
			return "1";
		else
			return "2";
	}

	/**
	 * Adiciona caracteres 0 a esquerda.
	 */
	public static String completarComZeroEsquerda(String st, int tam) {

		// Longer input keeps its first tam characters, and shorter input is left-padded, so
		// ("123", 5) gives "00123" and ("1234567", 5) gives "12345"; a null st throws on length().
		if (st.length() > tam) {
			return st.substring(0, tam);
		}
		return org.apache.commons.lang3.StringUtils.leftPad(st, tam, "0");
	}

	public static String completarComBrancoDireita(String st, int tam) {

		// Uses the same truncation as completarComZeroEsquerda but pads with blanks on the right,
		// so ("ANA", 5) gives "ANA  ".
		if (st.length() > tam) {
			return st.substring(0, tam);
		}
		return org.apache.commons.lang3.StringUtils.rightPad(st, tam, " ");
	}

	private String getCep(String parametro) {
		// Expects at least eight characters; "01310100" becomes "01310 100".
		return parametro.substring(0, 5) + " " + parametro.substring(5, 8);
	}

	private String getFormatarValor(Double valor) {
		valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
		String numero = "";
		Integer inteira = valor.intValue();
		// Cents come from the fractional part after rounding to two places. For 1234.5 this gives
		// 50 and "0000123450"; for 1234.05 it gives 5, a single digit, so a 0 is inserted to get
		// "0000123405".
		Integer decimal = (int) Math.round((valor.doubleValue() - valor.intValue()) * 100);
		if (decimal.toString().length() == 1) {
			numero = completarComZeroEsquerda(inteira.toString() + "0" + decimal.toString(), 10);
		} else {
			numero = completarComZeroEsquerda(inteira.toString() + decimal.toString(), 10);
		}
		return numero;
	}

	public String getFormatarMes(Integer mes) {

		String aux = mes.toString();
		// Single-digit months get a leading zero, so 3 becomes "03" and 11 stays "11".
		if (aux.length() == 1) {
			return ("0" + aux);
		}
		return aux;
	}

	public static String getDiferencaNumeroMes(Date date1, Date date2) {
		GregorianCalendar g = new GregorianCalendar();
		GregorianCalendar g1 = new GregorianCalendar();
		g.setTime(date1);
		g1.setTime(date2);
		// Fields 1 and 2 are Calendar.YEAR and Calendar.MONTH, so each date becomes a count of
		// months and days are ignored.
		int m1 = (g.get(1) * 12 + g.get(2));
		int m2 = (g1.get(1) * 12 + g1.get(2));

		// The +1 counts both end months: admission in March of one year and leaving in May of the
		// next give 14 + 1 = 15.
		Integer ret =	m2 - m1 + 1;

		return ret.toString();
	}
}

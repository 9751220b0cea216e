/*
 * Static helpers for writing and reading fixed-width CNAB files. They pad or cut field values,
 * format dates with zero-filled fallbacks for null, derive inscription-type codes from the stored
 * CNPJ length, and look up titles and boletos by id or nosso número through BaseCriteria or a
 * Hibernate Criteria. getValueByKey turns ConfiguracaoCnab items into padded fields. The file
 * checks compare line lengths with the layout width. Balance and refund lookups round to two
 * decimals and fall back to zero.
 */
package selverio.service.impl.financeiro.utility;

import contatocore.util.ContatoFormatUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.finder.BaseCriteria;
import selverio.model.vo.BaixaTitulo;
import selverio.model.vo.BoletoTitulo;
import selverio.model.vo.ConfiguracaoCnab;
import selverio.model.vo.ContaSalarioColaborador;
import selverio.model.vo.GrupoDeBaixa;
import selverio.model.vo.InstituicaoValores;
import selverio.model.vo.ItemConfiguracaoCnab;
import selverio.model.vo.Pessoa;
import selverio.model.vo.Titulo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.CoreServiceFactory;
import selverio.tools.DateUtil;
import selverio.tools.StringUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

import util.CoreStringUtil;

public class UtilityArquivoCnab {

	private final static org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(UtilityArquivoCnab.class);

	/**
	 * Longer input keeps its first tam characters: "12345" with 3 gives "123", while "42" with 5
	 * gives "00042".
	 */
	public static String completarComZeroEsquerda(String st, int tam) {
		if (st.length() > tam) {
			return st.substring(0, tam);
		}
		return StringUtils.leftPad(st, tam, "0");
	}

	/**
	 * Cuts like the zero-padding variant but pads with spaces on the right: "AB" with 4 gives "AB
	 * ".
	 */
	public static String completarComBrancoDireita(String st, int tam) {
		if (st.length() > tam) {
			return st.substring(0, tam);
		}
		return StringUtils.rightPad(st, tam, " ");
	}

	/**
	 * No cut here: a string longer than tam comes back from leftPad unchanged.
	 */
	public static String completarComBrancoEsquerda(String st, int tam) {
		return StringUtils.leftPad(st, tam, " ");
	}

	/**
	 * As with the left-space variant, a longer input is returned as is.
	 */
	public static String completarComZeroDireita(String st, int tam) {
		return StringUtils.rightPad(st, tam, "0");
	}

	/**
	 * A null date yields six zeros, so the field keeps its width; formatting uses the default time
	 * zone.
	 */
	public static String formatarDatas6Digitos(Date data) {
		DateFormat dataFormatada;

		if (data != null) {
			dataFormatada = new SimpleDateFormat("ddMMyy");
			String dataVenc = dataFormatada.format(data);

			return dataVenc;
		} else {
			return "000000";
		}
	}

	/**
	 * Day first, with a four-digit year; null gives eight zeros.
	 */
	public static String formatarDatas8Digitos(Date data) {
		DateFormat dataFormatada;

		if (data != null) {
			dataFormatada = new SimpleDateFormat("ddMMyyyy");
			String dataVenc = dataFormatada.format(data);

			return dataVenc;
		} else {
			return "00000000";
		}
	}

	/**
	 * Year-first order; null gives eight zeros, the same as the day-first variant.
	 */
	public static String formatarDatas8DigitosFormatyyyyMMdd(Date data) {
		DateFormat dataFormatada;

		if (data != null) {
			dataFormatada = new SimpleDateFormat("yyyyMMdd");
			String dataVenc = dataFormatada.format(data);

			return dataVenc;
		} else {
			return "00000000";
		}
	}

	/**
	 * "02" only when the value after StringUtil.refina has 14 characters; every other length,
	 * including 11, gives "01". Both getComplemento() and getCnpj() must be non-null.
	 */
	public static String getTipoInscricaoDoisDigitos(Pessoa pessoa) {
		String cnpjSalvo = pessoa.getComplemento().getCnpj().toString();

		if (StringUtil.refina(cnpjSalvo).length() == 14) {
			return "02";
		} else {
			return "01";
		}

	}

	/**
	 * Only the title's discount limit date is read; without it the field is six zeros.
	 */
	public static String verificarDataDesconto(BoletoTitulo boleto) {
		if (boleto.getTitulo().getDataLimiteDesconto() != null) {
			return formatarDatas6Digitos(boleto.getTitulo().getDataLimiteDesconto());
		} else
			return "000000";
	}

	/**
	 * Only 1 gives "A", and any other value gives "N"; a null argument throws when unboxed.
	 */
	public static String verificarAceite(Short tipoAceite) {
		if (tipoAceite.shortValue() == 1) {
			return "A";
		} else
			return "N";
	}

	/**
	 * The parts are joined with a comma and parsed by the default-locale DecimalFormat, so the
	 * result depends on that locale. With a comma-decimal locale, "123" and "45" give 123.45.
	 * Parse or cast failures are logged and yield 0.0.
	 */
	public static Double formatarNumero(String valorInteiro, String valorDecimal) {
		DecimalFormat dff;
		Number numeroCerto;
		String numeroCertoS;

		try {
			numeroCertoS = valorInteiro + "," + valorDecimal;

			dff = (DecimalFormat) DecimalFormat.getInstance();
			numeroCerto = dff.parse(numeroCertoS);

			return ContatoFormatUtil.arrredondarNumero(numeroCerto.doubleValue(), 2);
		} catch (ParseException ex) {
			java.util.logging.Logger.getLogger(UtilityArquivoCnab.class.getName()).log(Level.SEVERE, null, ex);
		} catch (ClassCastException ex) {
			ex.printStackTrace();
			java.util.logging.Logger.getLogger(UtilityArquivoCnab.class.getName()).log(Level.SEVERE, null, ex);
		}
		return 0d;
	}

	/**
	 * The length is counted after StringUtil.refina. A value that is neither 14 nor 11 digits
	 * long gives an empty string, which shortens a fixed-width line.
	 */
	public static String getTipoInscricaoUmDigito(Pessoa pessoa) {
		if (StringUtil.refina(pessoa.getComplemento().getCnpj()).length() == 14) {
			return "2";
		} else if (StringUtil.refina(pessoa.getComplemento().getCnpj()).length() == 11) {
			return "1";
		}
		return "";
	}

	/**
	 * A null tipo throws. tipo 1 gives the first five characters and any other value gives
	 * characters 5 to 7. For example, "01234567" gives "01234" or "567", so the input must be at
	 * least eight characters long.
	 */
	public static String getDadosCep(String cep, Integer tipo, String pessoa) throws IOException {
		if (cep == null || cep.isEmpty()) {
			throw new IOException("No cadastro de " + pessoa + " está faltando o CEP. Operação cancelada.");
		} else {
			if (tipo.equals(1)) {
				return cep.substring(0, 5);
			} else {
				return cep.substring(5, 8);
			}
		}
	}

	/**
	 * A null argument throws at trim(), while blank or non-integer text returns null. The title is
	 * reached through its BoletoTitulo, so a title with no boleto also gives null.
	 */
	public static Titulo buscarTituloCobranca(String idTituloS) throws ExceptionService {
		Long idTitulo;

		idTituloS = idTituloS.trim();

		if (idTituloS != null && idTituloS.length() > 0 && CoreStringUtil.stringIsANumberInteger(idTituloS)) {
			idTitulo = Long.parseLong(idTituloS);

			BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOBoletoTitulo().getVOClass());
			b.and().equal("titulo.identificador", idTitulo);

			BoletoTitulo boleto = (BoletoTitulo) CoreService.executeSearchUniqueResult(b);

			if (boleto != null) {
				return boleto.getTitulo();
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Unlike buscarTituloCobranca, this loads the title by primary key, so no boleto is required.
	 */
	public static Titulo buscarTituloPagamento(String idTituloS) throws ExceptionService {
		Long idTitulo;

		idTituloS = idTituloS.trim();

		if (idTituloS != null && idTituloS.length() > 0 && CoreStringUtil.stringIsANumberInteger(idTituloS)) {
			idTitulo = Long.valueOf(idTituloS);

			return (Titulo) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTitulo(), idTitulo);
		}
		return null;
	}

	/**
	 * The bank number is matched through wallet, account, agency and institution, so the same
	 * nosso número under another bank is not returned.
	 */
	public static BoletoTitulo buscarTituloNossoNumero(String nrNossoNumero, String nrBanco) throws ExceptionService {
		Long nossoNumero;

		nrNossoNumero = nrNossoNumero.trim();

		if (nrNossoNumero != null && nrNossoNumero.length() > 0 && CoreStringUtil.stringIsANumberInteger(nrNossoNumero)) {
			nossoNumero = Long.valueOf(nrNossoNumero);

			BaseCriteria criteria = BaseCriteria.create(BoletoTitulo.class);

			criteria.and().equal("numeroTituloInst", nossoNumero);
			criteria.and().equal("carteiraCobranca.contaValor.agenciaValor.instituicaoValor.nrBanco", nrBanco);

			BoletoTitulo b = (BoletoTitulo) CoreService.executeSearchUniqueResult(criteria);

			if (b != null) {
				return b;
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Only active boletos (ativo 1) of the given institution are counted. The method returns true
	 * only for two or more matches, so a single match is not a duplicate.
	 */
	static boolean existeBoletoDuplicado(String nrNossoNumero, InstituicaoValores instValor) throws ExceptionService
	{
		Long nossoNumero;
		List boletos = null;

		nrNossoNumero = nrNossoNumero.trim();

		if (nrNossoNumero != null && nrNossoNumero.length() > 0 && CoreStringUtil.stringIsANumberInteger(nrNossoNumero)) {
			nossoNumero = Long.valueOf(nrNossoNumero);

			BaseCriteria criteria = BaseCriteria.create(BoletoTitulo.class);

			criteria.and().equal("numeroTituloInst", nossoNumero);
			criteria.and().equal("carteiraCobranca.contaValor.agenciaValor.instituicaoValor", instValor);
			criteria.and().equal("ativo", (short) 1);

			boletos = CoreService.executeSearch(criteria);

			if (boletos != null && boletos.size() > 1) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Non-numeric input throws NumberFormatException instead of returning null. Hibernate's
	 * uniqueResult throws if more than one title matches.
	 */
	public static Titulo buscarTituloPorNumInst(String idNumInst) throws ExceptionService {

		Integer idTitulo = Integer.valueOf(idNumInst);
		Criteria criteria = CoreBdUtil.getInstance().getSession().createCriteria(Titulo.class);

		criteria = criteria.createAlias("boletoTitulo", "b");
		criteria.add(Restrictions.eq("b.numeroTituloInst", idTitulo));

		return (Titulo) criteria.uniqueResult();
	}

	/**
	 * A null balance becomes 0.0, and any other balance is rounded to two decimals.
	 */
	public static Double findSaldoTitulo(Titulo t) throws ExceptionService {
		Double saldoTitulo = getSaldoBaixaTitulo(t);
		return saldoTitulo != null ? ContatoFormatUtil.arrredondarNumero(saldoTitulo, 2).doubleValue() : 0d;
	}

	/**
	 * Runs the title service's "getSaldoTitulo" operation with the title under "titulo"; any
	 * failure is logged and rethrown with the title id in the message.
	 */
	private static Double getSaldoBaixaTitulo(Titulo titulo) throws ExceptionService {
		try {
			CoreRequestContext r = new CoreRequestContext();
			r.setAttribute("titulo", titulo);
			return (Double) CoreServiceFactory.getServiceTitulo().execute(r, "getSaldoTitulo");
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionService("Erro ao consultar Saldo do Título: " + titulo.getIdentificador().toString() + " !");
		}
	}

	/**
	 * Builds HHmmss from the current clock, zero-padding each part, so 9:05:07 gives "090507".
	 */
	public static String getHoraGeracao(Timestamp dataEHora) {
		Integer hora, minu, segu;

		Timestamp horaCorrente = DateUtil.toTimestamp(new Date());
		hora = horaCorrente.getHours();
		minu = horaCorrente.getMinutes();
		segu = horaCorrente.getSeconds();

		return (hora.toString().length() == 1 ? "0" + hora.toString() : hora.toString()) + (minu.toString().length() == 1 ? "0" + minu.toString() : minu.toString()) + (segu.toString().length() == 1 ? "0" + segu.toString() : segu.toString());

	}

	/**
	 * Returns the first item whose chave equals key. An item with isNumerico 1 is zero-padded on
	 * the left, and any other item is space-padded on the right, both at tamanho width. For
	 * example, numeric "12" with tamanho 5 gives "00012". Null or empty content gives a field made
	 * only of padding. A missing key throws RuntimeException.
	 */
	public static String getValueByKey(String key, ConfiguracaoCnab configuracaoCnab) {
		for (ItemConfiguracaoCnab itemConfigCnab : configuracaoCnab.getItensConfiguracaoCnab()) {
			if (itemConfigCnab.getChave().equals(key)) {
				if (itemConfigCnab.getIsNumerico() == 1) {
					if (itemConfigCnab.getConteudo() == null || itemConfigCnab.getConteudo().isEmpty())
						return completarComZeroEsquerda("", itemConfigCnab.getTamanho().intValue());
					else
						return completarComZeroEsquerda(itemConfigCnab.getConteudo(), itemConfigCnab.getTamanho().intValue());
				} else {
					if (itemConfigCnab.getConteudo() == null || itemConfigCnab.getConteudo().isEmpty())
						return completarComBrancoDireita("", itemConfigCnab.getTamanho().intValue());
					else
						return completarComBrancoDireita(itemConfigCnab.getConteudo(), itemConfigCnab.getTamanho().intValue());
				}
			}
		}
		throw new RuntimeException("Nenhum valor encontrado para a Key: " + key);
	}

	/**
	 * At the first line whose length differs from layout, the reader is closed, the file is
	 * deleted and an IOException reports that line's length.
	 */
	public static void validationBeforePrintCnab(File arquivo, int layout) throws IOException {
		FileReader file = new FileReader(arquivo);
		BufferedReader buffer = new BufferedReader(file);
		String line;

		while (buffer.ready()) {
			line = buffer.readLine();
			if (line.length() != layout) {
				buffer.close();
				arquivo.delete();
				throw new IOException("Foram encontradas inconsistencias na estrutura do arquivo \n" + "Arquivo com " + line.length() + " linhas.");
			}
		}
		buffer.close();
	}

	/**
	 * The first line's length is taken as the layout width, for example "240"; an empty file makes
	 * readLine return null, which throws here.
	 */
	public static String getLayoutArquivoCnab(File arquivo) throws FileNotFoundException, IOException {
		FileReader file = new FileReader(arquivo);
		BufferedReader buffer = new BufferedReader(file);
		String line = buffer.readLine();
		buffer.close();
		return Integer.toString(line.length());
	}

	/**
	 * Returns the first account in list order whose ativo is 1; a null list, an empty list or one
	 * with no active account gives null.
	 */
	public static ContaSalarioColaborador getContaBancariaAtivaByPessoa(List<ContaSalarioColaborador> contasBancarias) throws ExceptionService {
		if (contasBancarias != null && !contasBancarias.isEmpty()) {
			for (ContaSalarioColaborador conta : contasBancarias) {
				if (conta.getAtivo().equals((short) 1))
					return conta;
			}
			return null;
		} else
			return null;
	}

	/**
	 * Only "00" and "03" return true; a null code throws in the switch.
	 */
	static boolean verificarSeTituloPodeSerBaixadoPeloCodOcorrenciaRetornoPagamento(String codOcorrencia) {
		switch (codOcorrencia) {
		case "00":
			return Boolean.TRUE;
		case "03":
			return Boolean.TRUE;
		default:
			return Boolean.FALSE;
		}
	}

	/**
	 * Searches grupos de baixa with formaPagamento 2 that are linked to the title. Inside each
	 * group, only the BaixaTitulo entries for this same title are summed, since a group can hold
	 * entries for other titles. An ExceptionService is logged and yields 0.0.
	 */
	public static Double findValorBaixaDevolucao(Titulo titulo) {
		try {
			Double valorBaixaDevolucao = 0d;

			BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOGrupoDeBaixaTitulo().getVOClass());

			b.and().equal("baixaTitulo.titulo", titulo);
			b.and().equal("formaPagamento", (short) 2);

			List<GrupoDeBaixa> baixasDevolucao = CoreService.executeSearch(b);

			if (baixasDevolucao != null && !baixasDevolucao.isEmpty()) {
				for (GrupoDeBaixa gb : baixasDevolucao) {
					for (BaixaTitulo bt : gb.getBaixaTitulo()) {
						if (bt.getTitulo().equals(titulo)) {
							valorBaixaDevolucao += bt.getValor();
						}
					}
				}
			}
			return ContatoFormatUtil.arrredondarNumero(valorBaixaDevolucao, 2);
		} catch (ExceptionService ex) {
			logger.error(ex.getCause(), ex);
			return 0d;
		}
	}

}

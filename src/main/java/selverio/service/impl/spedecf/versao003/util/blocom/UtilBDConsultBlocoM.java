/*
 * Builds the M block of the tax bookkeeping file from an already loaded SpedEcf value object.
 * gerarBlocoM first creates the RegM030 period records: one annual A00 record, optionally followed
 * by twelve monthly records A01 to A12, or up to four quarterly records T01 to T04 that start at
 * the obligation date. It then runs through the source lists for M300, M350, M410 and M500 and
 * hangs a freshly mapped child record under each period whose code matches the entry's type or
 * month. M010 records are built last and attached to the block itself rather than to a period.
 */
package selverio.service.impl.spedecf.versao003.util.blocom;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import selverio.constants.ConstantsSpedEcf;
import selverio.model.vo.SecfContaParteBLacs;
import selverio.model.vo.SecfContaParteBLalur;
import selverio.model.vo.SecfContabilParteALacs;
import selverio.model.vo.SecfContabilParteALalur;
import selverio.model.vo.SecfLancContaParteB;
import selverio.model.vo.SecfLancParteALacs;
import selverio.model.vo.SecfLancParteALalur;
import selverio.model.vo.SecfParteBLalurLacs;
import selverio.model.vo.SecfSaldoContaParteB;
import selverio.model.vo.SpedEcf;
import selverio.service.impl.spedecf.versao003.SpedEcfFormat003;
import selverio.service.impl.spedecf.versao003.model.blocom.BlocoM;
import selverio.service.impl.spedecf.versao003.model.blocom.RegM010;
import selverio.service.impl.spedecf.versao003.model.blocom.RegM030;
import selverio.service.impl.spedecf.versao003.model.blocom.RegM300;
import selverio.service.impl.spedecf.versao003.model.blocom.RegM305;
import selverio.service.impl.spedecf.versao003.model.blocom.RegM310;
import selverio.service.impl.spedecf.versao003.model.blocom.RegM350;
import selverio.service.impl.spedecf.versao003.model.blocom.RegM355;
import selverio.service.impl.spedecf.versao003.model.blocom.RegM360;
import selverio.service.impl.spedecf.versao003.model.blocom.RegM410;
import selverio.service.impl.spedecf.versao003.model.blocom.RegM500;
import selverio.tools.DateUtil;

/**
 * Holds no state between calls apart from the formatter, so one instance can build several blocks
 * in turn.
 */
public class UtilBDConsultBlocoM {

	/**
	 * Used only to format the two-digit month in the monthly period codes.
	 */
	SpedEcfFormat003 form = new SpedEcfFormat003();

	/**
	 * Period records must exist before the child generators run, because every M300/M350/M410/M500
	 * entry is attached only by matching against the codes already in registrosM030; an empty
	 * period list leaves those lists unused.
	 */
	public BlocoM gerarBlocoM(SpedEcf vo) {
		BlocoM blocoM = new BlocoM();

		// Type 0 is the annual regime; any other value falls through to the quarterly branches,
		// which pick the first quarter containing the obligation start.
		if (vo.getTipoApuracao().equals((short) 0)) {
			// The year for the monthly end dates is taken from the final date, while every monthly
			// record keeps the period's initial date as its start.
			Integer ano = DateUtil.yearFromDate(vo.getDataFinal());
			blocoM.getRegistrosM030().add(getRegM030AnualPadrao(vo.getDataInicial(), vo.getDataFinal()));
			Short indFormaApuracaoEstimativa = vo.getIndicadorFormaApuracaoEstimativa();
			// When the estimate indicator is 2 this adds twelve records after A00, e.g. i=0 gives
			// month 1 ending on the last day of January of that year; with any other indicator
			// only A00 exists and month-matched entries find no period.
			for (int i = 0; i < 12; i++) {
				if (indFormaApuracaoEstimativa.equals(Short.valueOf("2")))
					blocoM.getRegistrosM030().add(getRegM030Anual(i + 1, ano, vo.getDataInicial()));
			}
		} else if (vo.getIndicadorInicioPeriodo().getCodigo().equals("0")) {
			// Indicator code "0" means the full year is covered, so all four quarters are emitted
			// with their own start and end dates.
			blocoM.getRegistrosM030().add(getRegM030Trimestral(vo.getDataInicial1(), vo.getDataFinal1(), "T01"));
			blocoM.getRegistrosM030().add(getRegM030Trimestral(vo.getDataInicial2(), vo.getDataFinal2(), "T02"));
			blocoM.getRegistrosM030().add(getRegM030Trimestral(vo.getDataInicial3(), vo.getDataFinal3(), "T03"));
			blocoM.getRegistrosM030().add(getRegM030Trimestral(vo.getDataInicial4(), vo.getDataFinal4(), "T04"));			
		} else if (verificarDataObrigacao(vo.getDataInicialObrigatoriedade(), vo.getDataInicial1(), vo.getDataFinal1())) {
			blocoM.getRegistrosM030().add(getRegM030Trimestral(vo.getDataInicialObrigatoriedade(), vo.getDataFinal1(), "T01"));
			blocoM.getRegistrosM030().add(getRegM030Trimestral(vo.getDataInicial2(), vo.getDataFinal2(), "T02"));
			blocoM.getRegistrosM030().add(getRegM030Trimestral(vo.getDataInicial3(), vo.getDataFinal3(), "T03"));
			blocoM.getRegistrosM030().add(getRegM030Trimestral(vo.getDataInicial4(), vo.getDataFinal4(), "T04"));
		} else if (verificarDataObrigacao(vo.getDataInicialObrigatoriedade(), vo.getDataInicial2(), vo.getDataFinal2())) {
			// Example: an obligation start inside the second quarter yields T02 running from that
			// start to the quarter end, then full T03 and T04, and entries from months 1 to 3 have
			// no T01 to land in.
			blocoM.getRegistrosM030().add(getRegM030Trimestral(vo.getDataInicialObrigatoriedade(), vo.getDataFinal2(), "T02"));
			blocoM.getRegistrosM030().add(getRegM030Trimestral(vo.getDataInicial3(), vo.getDataFinal3(), "T03"));
			blocoM.getRegistrosM030().add(getRegM030Trimestral(vo.getDataInicial4(), vo.getDataFinal4(), "T04"));
		} else if (verificarDataObrigacao(vo.getDataInicialObrigatoriedade(), vo.getDataInicial3(), vo.getDataFinal3())) {
			blocoM.getRegistrosM030().add(getRegM030Trimestral(vo.getDataInicialObrigatoriedade(), vo.getDataFinal3(), "T03"));
			blocoM.getRegistrosM030().add(getRegM030Trimestral(vo.getDataInicial4(), vo.getDataFinal4(), "T04"));
		} else if (verificarDataObrigacao(vo.getDataInicialObrigatoriedade(), vo.getDataInicial4(), vo.getDataFinal4())) {
			blocoM.getRegistrosM030().add(getRegM030Trimestral(vo.getDataInicialObrigatoriedade(), vo.getDataFinal4(), "T04"));
		}
		
		// The M030 list is passed by reference, so each generator appends children to the same
		// period objects in place.
		gerarBlocoM300(blocoM.getRegistrosM030(), vo.getRegistrosM300(), vo.getTipoApuracao());
		gerarBlocoM350(blocoM.getRegistrosM030(), vo.getRegistrosM350(), vo.getTipoApuracao());
		gerarBlocoM410(blocoM.getRegistrosM030(), vo.getRegistrosM410(), vo.getTipoApuracao());
		gerarBlocoM500(blocoM.getRegistrosM030(), vo.getRegistrosM500(), vo.getTipoApuracao());
		// Runs independently of the periods, so M010 records are produced even when no M030 record
		// was created.
		gerarBlocoM010(blocoM, vo.getRegistrosM010());

		return blocoM;
	}

	/**
	 * Annual summary period covering the whole reporting range with code A00.
	 */
	private RegM030 getRegM030AnualPadrao(Date dataInicial, Date dataFinal) {
		RegM030 r = new RegM030();
		r.setDataInicial(dataInicial);
		r.setDataFinal(dataFinal);
		r.setPeriodoApuracao("A00");
		return r;
	}

	/**
	 * Builds one monthly estimate period; the code is "A" followed by the month as two characters,
	 * e.g. month 3 becomes "03" before formatting, giving the A03 code matched later.
	 */
	private RegM030 getRegM030Anual(Integer mes, Integer ano, Date dataInicial) {
		RegM030 r = new RegM030();
		r.setDataInicial(dataInicial);
		// The end date is the last day of that month, computed by getDataFim from the year and
		// month.
		r.setDataFinal(getDataFim(ano, mes));
		if (mes < 10) {
			r.setPeriodoApuracao("A" + form.formatString("0" + String.valueOf(mes), 2));
		} else
			r.setPeriodoApuracao("A" + form.formatString(String.valueOf(mes), 2));
		return r;
	}

	private RegM030 getRegM030Trimestral(Date dataInicial, Date dataFinal, String periodoApuracao) {
		RegM030 r = new RegM030();
		r.setDataInicial(dataInicial);
		r.setDataFinal(dataFinal);
		r.setPeriodoApuracao(periodoApuracao);
		return r;
	}

	private Date getDataIn(Integer ano, Integer mes) {
		GregorianCalendar g = new GregorianCalendar();
		g.set(GregorianCalendar.YEAR, ano);
		if (mes == null)
			mes = 1;
		g.set(GregorianCalendar.MONTH, mes - 1);
		g.set(GregorianCalendar.DATE, 1);
		return g.getTime();
	}

	/**
	 * Returns the last calendar day of the given month, defaulting to December when the month is
	 * null.
	 */
	private Date getDataFim(Integer ano, Integer mes) {
		if (mes == null)
			mes = 12;
		int day = 0;
		switch (mes) {
		case 1:
			day = 31;
			break;
		// February uses GregorianCalendar.isLeapYear on the given year, so it ends on day 29 in
		// leap years and 28 otherwise.
		case 2:
			if (new GregorianCalendar().isLeapYear(ano))
				day = 29;
			else
				day = 28;
			break;
		case 3:
			day = 31;
			break;
		case 4:
			day = 30;
			break;
		case 5:
			day = 31;
			break;
		case 6:
			day = 30;
			break;
		case 7:
			day = 31;
			break;
		case 8:
			day = 31;
			break;
		case 9:
			day = 30;
			break;
		case 10:
			day = 31;
			break;
		case 11:
			day = 30;
			break;
		case 12:
			day = 31;
			// A month outside 1 to 12 matches no case and leaves day at 0.
			break;
		}
		// The month is zero-padded so the string always has the form dd/MM/yyyy expected by the
		// parse, e.g. April becomes "30/04/" followed by the year.
		String mesCorreto;
		if (mes < 10) {
			mesCorreto = "0" + mes;
		} else
			mesCorreto = mes.toString();
		return DateUtil.strToDate(day + "/" + mesCorreto + "/" + ano);
	}

	/**
	 * Each source entry is tested against every period, and a match creates a new RegM300, so a
	 * period never shares a child object with another period.
	 */
	private void gerarBlocoM300(List<RegM030> registrosM030, List<SecfLancParteALalur> registrosM300, Short tipoApuracao) {
		for (RegM030 r : registrosM030) {
			for (SecfLancParteALalur s : registrosM300) {
				// Entries without a period date keep mes null and can only match through the
				// annual-type test.
				Integer mes = null;
				if (s.getPeriodo() != null)
					mes = DateUtil.getMonthFromDate(s.getPeriodo());
				if (tipoApuracao.equals((short) 0)) {
					// The annual type is checked first and only for A00; for other period codes
					// the month tests still run, so one entry can end up under A00 and under the
					// monthly period of its month.
					if (s.getTipo().equals(ConstantsSpedEcf.TIPO_PERIODO_ANUAL) && r.getPeriodoApuracao().equals("A00")) {
						r.getRegistrosM300().add(getRegistroM300(s));
					} else if (mes != null && mes == 1 && r.getPeriodoApuracao().equals("A01")) {
						r.getRegistrosM300().add(getRegistroM300(s));
					} else if (mes != null && mes == 2 && r.getPeriodoApuracao().equals("A02")) {
						r.getRegistrosM300().add(getRegistroM300(s));
					} else if (mes != null && mes == 3 && r.getPeriodoApuracao().equals("A03")) {
						r.getRegistrosM300().add(getRegistroM300(s));
					} else if (mes != null && mes == 4 && r.getPeriodoApuracao().equals("A04")) {
						r.getRegistrosM300().add(getRegistroM300(s));
					} else if (mes != null && mes == 5 && r.getPeriodoApuracao().equals("A05")) {
						r.getRegistrosM300().add(getRegistroM300(s));
					} else if (mes != null && mes == 6 && r.getPeriodoApuracao().equals("A06")) {
						r.getRegistrosM300().add(getRegistroM300(s));
					} else if (mes != null && mes == 7 && r.getPeriodoApuracao().equals("A07")) {
						r.getRegistrosM300().add(getRegistroM300(s));
					} else if (mes != null && mes == 8 && r.getPeriodoApuracao().equals("A08")) {
						r.getRegistrosM300().add(getRegistroM300(s));
					} else if (mes != null && mes == 9 && r.getPeriodoApuracao().equals("A09")) {
						r.getRegistrosM300().add(getRegistroM300(s));
					} else if (mes != null && mes == 10 && r.getPeriodoApuracao().equals("A10")) {
						r.getRegistrosM300().add(getRegistroM300(s));
					} else if (mes != null && mes == 11 && r.getPeriodoApuracao().equals("A11")) {
						r.getRegistrosM300().add(getRegistroM300(s));
					} else if (mes != null && mes == 12 && r.getPeriodoApuracao().equals("A12")) {
						r.getRegistrosM300().add(getRegistroM300(s));
					}
				} else {
					// Quarterly mode ignores the entry type and assigns by month: 1 to 3 to T01, 4
					// to 6 to T02, 7 to 9 to T03, 10 to 12 to T04.
					if (mes != null && (mes == 1 || mes == 2 || mes == 3) && r.getPeriodoApuracao().equals("T01")) {
						r.getRegistrosM300().add(getRegistroM300(s));
					} else if (mes != null && (mes == 4 || mes == 5 || mes == 6) && r.getPeriodoApuracao().equals("T02")) {
						r.getRegistrosM300().add(getRegistroM300(s));
					} else if (mes != null && (mes == 7 || mes == 8 || mes == 9) && r.getPeriodoApuracao().equals("T03")) {
						r.getRegistrosM300().add(getRegistroM300(s));
					} else if (mes != null && (mes == 10 || mes == 11 || mes == 12) && r.getPeriodoApuracao().equals("T04")) {
						r.getRegistrosM300().add(getRegistroM300(s));
					}
				}

			}
		}
	}

	/**
	 * Copies code and description from the entry's dynamic table row and maps its nested Part B
	 * and Part A account lists into M305 and M310 children.
	 */
	private RegM300 getRegistroM300(SecfLancParteALalur s) {
		RegM300 rr = new RegM300();
		rr.setCodigo(s.getTabelaDinamica().getCodigo());
		rr.setDescricao(s.getTabelaDinamica().getDescricao());
		rr.setValor(s.getValor());
		rr.setHistorico(s.getHistorico());
		rr.setTipoLancamento(getTipoLancamento(s.getTipoLancamento()));
		rr.setIndRelacao(s.getIndicadorRelacao());
		rr.setRegistrosM305(getRegistroM305(s.getRegistrosM305()));
		rr.setRegistrosM310(getRegistroM310(s.getRegistrosM310()));
		return rr;
	}

	/**
	 * A null source list yields an empty list, never null, so the parent always holds a list.
	 */
	private List<RegM305> getRegistroM305(List<SecfContaParteBLalur> registrosM305) {
		List<RegM305> lista = new ArrayList<RegM305>();
		if (registrosM305 != null) {
			for (SecfContaParteBLalur s : registrosM305) {
				RegM305 r = new RegM305();
				r.setCodigoConta(s.getCodigoConta());
				r.setValor(s.getValor());
				r.setIndicadorDebCred(getIndicadorDebitoCredito(s.getIndicadorDebitoCredito()));
				lista.add(r);
			}
		}
		return lista;
	}

	/**
	 * The account code comes from the linked chart-of-accounts entry, unlike M305 which reads a
	 * code stored on the entry itself.
	 */
	private List<RegM310> getRegistroM310(List<SecfContabilParteALalur> registrosM310) {
		List<RegM310> lista = new ArrayList<RegM310>();
		if (registrosM310 != null) {
			for (SecfContabilParteALalur s : registrosM310) {
				RegM310 r = new RegM310();
				r.setCodigoConta(s.getPlanoConta().getCodigo());
				r.setValor(s.getValor());
				r.setIndicadorDebCred(getIndicadorDebitoCredito(s.getIndicadorDebitoCredito()));
				lista.add(r);
			}
		}
		return lista;
	}

	/**
	 * Maps the launch type to a one-letter code: addition A, exclusion E, loss compensation P, and
	 * every other value L. A null type throws NullPointerException from equals.
	 */
	private String getTipoLancamento(Short tipoLancamento) {
		if (tipoLancamento.equals(ConstantsSpedEcf.TIPO_LANC_ADICAO))
			return "A";
		else if (tipoLancamento.equals(ConstantsSpedEcf.TIPO_LANC_EXCLUSAO))
			return "E";
		else if (tipoLancamento.equals(ConstantsSpedEcf.TIPO_LANC_COMPENSACAO_PREJUIZO))
			return "P";
		return "L";
	}

	/**
	 * Only the DEBITO constant gives D; any other non-null value becomes C.
	 */
	private String getIndicadorDebitoCredito(Short indicadorDebitoCredito) {
		if (indicadorDebitoCredito.equals(ConstantsSpedEcf.DEBITO))
			return "D";
		return "C";
	}

	/**
	 * Same matching rules as gerarBlocoM300, applied to the M350 entries and appending to each
	 * period's M350 list.
	 */
	private void gerarBlocoM350(List<RegM030> registrosM030, List<SecfLancParteALacs> registrosM350, Short tipoApuracao) {
		for (RegM030 r : registrosM030) {
			for (SecfLancParteALacs s : registrosM350) {
				Integer mes = null;
				if (s.getPeriodo() != null)
					mes = DateUtil.getMonthFromDate(s.getPeriodo());
				if (tipoApuracao.equals((short) 0)) {
					if (s.getTipo().equals(ConstantsSpedEcf.TIPO_PERIODO_ANUAL) && r.getPeriodoApuracao().equals("A00")) {
						r.getRegistrosM350().add(getRegistroM350(s));
					} else if (mes != null && mes == 1 && r.getPeriodoApuracao().equals("A01")) {
						r.getRegistrosM350().add(getRegistroM350(s));
					} else if (mes != null && mes == 2 && r.getPeriodoApuracao().equals("A02")) {
						r.getRegistrosM350().add(getRegistroM350(s));
					} else if (mes != null && mes == 3 && r.getPeriodoApuracao().equals("A03")) {
						r.getRegistrosM350().add(getRegistroM350(s));
					} else if (mes != null && mes == 4 && r.getPeriodoApuracao().equals("A04")) {
						r.getRegistrosM350().add(getRegistroM350(s));
					} else if (mes != null && mes == 5 && r.getPeriodoApuracao().equals("A05")) {
						r.getRegistrosM350().add(getRegistroM350(s));
					} else if (mes != null && mes == 6 && r.getPeriodoApuracao().equals("A06")) {
						r.getRegistrosM350().add(getRegistroM350(s));
					} else if (mes != null && mes == 7 && r.getPeriodoApuracao().equals("A07")) {
						r.getRegistrosM350().add(getRegistroM350(s));
					} else if (mes != null && mes == 8 && r.getPeriodoApuracao().equals("A08")) {
						r.getRegistrosM350().add(getRegistroM350(s));
					} else if (mes != null && mes == 9 && r.getPeriodoApuracao().equals("A09")) {
						r.getRegistrosM350().add(getRegistroM350(s));
					} else if (mes != null && mes == 10 && r.getPeriodoApuracao().equals("A10")) {
						r.getRegistrosM350().add(getRegistroM350(s));
					} else if (mes != null && mes == 11 && r.getPeriodoApuracao().equals("A11")) {
						r.getRegistrosM350().add(getRegistroM350(s));
					} else if (mes != null && mes == 12 && r.getPeriodoApuracao().equals("A12")) {
						r.getRegistrosM350().add(getRegistroM350(s));
					}
				} else {
					if (mes != null && (mes == 1 || mes == 2 || mes == 3) && r.getPeriodoApuracao().equals("T01")) {
						r.getRegistrosM350().add(getRegistroM350(s));
					} else if (mes != null && (mes == 4 || mes == 5 || mes == 6) && r.getPeriodoApuracao().equals("T02")) {
						r.getRegistrosM350().add(getRegistroM350(s));
					} else if (mes != null && (mes == 7 || mes == 8 || mes == 9) && r.getPeriodoApuracao().equals("T03")) {
						r.getRegistrosM350().add(getRegistroM350(s));
					} else if (mes != null && (mes == 10 || mes == 11 || mes == 12) && r.getPeriodoApuracao().equals("T04")) {
						r.getRegistrosM350().add(getRegistroM350(s));
					}
				}

			}
		}
	}

	/**
	 * Mirrors getRegistroM300 for M350, with M355 and M360 as its nested account lists.
	 */
	private RegM350 getRegistroM350(SecfLancParteALacs s) {
		RegM350 rr = new RegM350();
		rr.setCodigo(s.getTabelaDinamica().getCodigo());
		rr.setDescricao(s.getTabelaDinamica().getDescricao());
		rr.setValor(s.getValor());
		rr.setHistorico(s.getHistorico());
		rr.setTipoLancamento(getTipoLancamento(s.getTipoLancamento()));
		rr.setIndRelacao(s.getIndicadorRelacao());
		rr.setRegistrosM355(getRegistroM355(s.getRegistrosM355()));
		rr.setRegistrosM360(getRegistroM360(s.getRegistrosM360()));
		return rr;
	}

	/**
	 * Null input gives an empty list; each item's debit/credit flag goes through the same D/C
	 * mapping as M305.
	 */
	private List<RegM355> getRegistroM355(List<SecfContaParteBLacs> registrosM355) {
		List<RegM355> lista = new ArrayList<RegM355>();
		if (registrosM355 != null) {
			for (SecfContaParteBLacs s : registrosM355) {
				RegM355 r = new RegM355();
				r.setCodigoConta(s.getCodigoConta());
				r.setValor(s.getValor());
				r.setIndicadorDebCred(getIndicadorDebitoCredito(s.getIndicadorDebitoCredito()));
				lista.add(r);
			}
		}
		return lista;
	}

	/**
	 * Like M310, reads the account code from the linked chart-of-accounts entry.
	 */
	private List<RegM360> getRegistroM360(List<SecfContabilParteALacs> registrosM360) {
		List<RegM360> lista = new ArrayList<RegM360>();
		if (registrosM360 != null) {
			for (SecfContabilParteALacs s : registrosM360) {
				RegM360 r = new RegM360();
				r.setCodigoConta(s.getPlanoConta().getCodigo());
				r.setValor(s.getValor());
				r.setIndicadorDebCred(getIndicadorDebitoCredito(s.getIndicadorDebitoCredito()));
				lista.add(r);
			}
		}
		return lista;
	}

	/**
	 * Same period matching as M300 and M350, here for Part B account launches feeding each
	 * period's M410 list.
	 */
	private void gerarBlocoM410(List<RegM030> registrosM030, List<SecfLancContaParteB> registrosM350, Short tipoApuracao) {
		for (RegM030 r : registrosM030) {
			for (SecfLancContaParteB s : registrosM350) {
				Integer mes = null;
				if (s.getPeriodo() != null)
					mes = DateUtil.getMonthFromDate(s.getPeriodo());
				if (tipoApuracao.equals((short) 0)) {
					if (s.getTipo().equals(ConstantsSpedEcf.TIPO_PERIODO_ANUAL) && r.getPeriodoApuracao().equals("A00")) {
						r.getRegistrosM410().add(getRegistroM410(s));
					} else if (mes != null && mes == 1 && r.getPeriodoApuracao().equals("A01")) {
						r.getRegistrosM410().add(getRegistroM410(s));
					} else if (mes != null && mes == 2 && r.getPeriodoApuracao().equals("A02")) {
						r.getRegistrosM410().add(getRegistroM410(s));
					} else if (mes != null && mes == 3 && r.getPeriodoApuracao().equals("A03")) {
						r.getRegistrosM410().add(getRegistroM410(s));
					} else if (mes != null && mes == 4 && r.getPeriodoApuracao().equals("A04")) {
						r.getRegistrosM410().add(getRegistroM410(s));
					} else if (mes != null && mes == 5 && r.getPeriodoApuracao().equals("A05")) {
						r.getRegistrosM410().add(getRegistroM410(s));
					} else if (mes != null && mes == 6 && r.getPeriodoApuracao().equals("A06")) {
						r.getRegistrosM410().add(getRegistroM410(s));
					} else if (mes != null && mes == 7 && r.getPeriodoApuracao().equals("A07")) {
						r.getRegistrosM410().add(getRegistroM410(s));
					} else if (mes != null && mes == 8 && r.getPeriodoApuracao().equals("A08")) {
						r.getRegistrosM410().add(getRegistroM410(s));
					} else if (mes != null && mes == 9 && r.getPeriodoApuracao().equals("A09")) {
						r.getRegistrosM410().add(getRegistroM410(s));
					} else if (mes != null && mes == 10 && r.getPeriodoApuracao().equals("A10")) {
						r.getRegistrosM410().add(getRegistroM410(s));
					} else if (mes != null && mes == 11 && r.getPeriodoApuracao().equals("A11")) {
						r.getRegistrosM410().add(getRegistroM410(s));
					} else if (mes != null && mes == 12 && r.getPeriodoApuracao().equals("A12")) {
						r.getRegistrosM410().add(getRegistroM410(s));
					}
				} else {
					if (mes != null && (mes == 1 || mes == 2 || mes == 3) && r.getPeriodoApuracao().equals("T01")) {
						r.getRegistrosM410().add(getRegistroM410(s));
					} else if (mes != null && (mes == 4 || mes == 5 || mes == 6) && r.getPeriodoApuracao().equals("T02")) {
						r.getRegistrosM410().add(getRegistroM410(s));
					} else if (mes != null && (mes == 7 || mes == 8 || mes == 9) && r.getPeriodoApuracao().equals("T03")) {
						r.getRegistrosM410().add(getRegistroM410(s));
					} else if (mes != null && (mes == 10 || mes == 11 || mes == 12) && r.getPeriodoApuracao().equals("T04")) {
						r.getRegistrosM410().add(getRegistroM410(s));
					}
				}

			}
		}
	}

	/**
	 * Translates stored flags into output codes: previous-period flag 1 gives S, anything else N.
	 */
	private RegM410 getRegistroM410(SecfLancContaParteB s) {
		RegM410 rr = new RegM410();
		rr.setCodigoConta(s.getCodigoConta());
		rr.setCodigoContraPartida(s.getCodigoContraPartida());
		rr.setHistorico(s.getHistorico());
		rr.setValorLancamento(s.getValor());
		if (s.getIndicadorLancamentoAnterior() == 1)
			rr.setIndicadorLancamentoAnt("S");
		else
			rr.setIndicadorLancamentoAnt("N");
		// Debit gives DB, credit CR, prior-year loss PF, and every other value falls to BC.
		if (s.getIndicadorLancamento().equals(ConstantsSpedEcf.IND_LANC_DEBITO))
			rr.setIndicadorLancamento("DB");
		else if (s.getIndicadorLancamento().equals(ConstantsSpedEcf.IND_LANC_CREDITO))
			rr.setIndicadorLancamento("CR");
		else if (s.getIndicadorLancamento().equals(ConstantsSpedEcf.IND_LANC_PREJUIZO_EXERCICIO))
			rr.setIndicadorLancamento("PF");
		else
			rr.setIndicadorLancamento("BC");
		// Only the income-tax constant gives I; every other tax code is written as C.
		if (s.getCodigoTributo().equals(ConstantsSpedEcf.COD_TRIBUTO_IMPOSTO_RENDA))
			rr.setCodigoTributo("I");
		else
			rr.setCodigoTributo("C");
		return rr;
	}

	/**
	 * In annual mode every balance is attached to A00 regardless of its month, so monthly periods
	 * never receive M500 records; quarterly mode assigns by month like the other generators.
	 */
	private void gerarBlocoM500(List<RegM030> registrosM030, List<SecfSaldoContaParteB> registrosM500, Short tipoApuracao) {
		for (RegM030 r : registrosM030) {
			for (SecfSaldoContaParteB s : registrosM500) {
				Integer mes = DateUtil.getMonthFromDate(s.getPeriodo());
				if (tipoApuracao.equals((short) 0)) {
					if (r.getPeriodoApuracao().equals("A00"))
						r.getRegistrosM500().add(getRegistroM500(s));
				} else {
					if (mes != null && (mes == 1 || mes == 2 || mes == 3) && r.getPeriodoApuracao().equals("T01")) {
						r.getRegistrosM500().add(getRegistroM500(s));
					} else if (mes != null && (mes == 4 || mes == 5 || mes == 6) && r.getPeriodoApuracao().equals("T02")) {
						r.getRegistrosM500().add(getRegistroM500(s));
					} else if (mes != null && (mes == 7 || mes == 8 || mes == 9) && r.getPeriodoApuracao().equals("T03")) {
						r.getRegistrosM500().add(getRegistroM500(s));
					} else if (mes != null && (mes == 10 || mes == 11 || mes == 12) && r.getPeriodoApuracao().equals("T04")) {
						r.getRegistrosM500().add(getRegistroM500(s));
					}
				}

			}
		}
	}

	/**
	 * Each of the four debit/credit indicators is mapped separately through getDebitoCredito.
	 */
	private RegM500 getRegistroM500(SecfSaldoContaParteB s) {
		RegM500 rr = new RegM500();
		rr.setCodigoConta(s.getCodigoConta());
		if (s.getCodigoTributo().equals(ConstantsSpedEcf.COD_TRIBUTO_IMPOSTO_RENDA))
			rr.setCodigoTributo("I");
		else
			rr.setCodigoTributo("C");
		rr.setValorLancamentoParteA(s.getValorLancParteA());
		rr.setValorLancamentoParteB(s.getValorLancParteB());
		rr.setSaldoInicial(s.getSaldoInicial());
		rr.setSaldoFinal(s.getSaldoFinal());
		rr.setIndicadorLancamentoParteA(getDebitoCredito(s.getIndicadorValorLancParteA()));
		rr.setIndicadorLancamentoParteB(getDebitoCredito(s.getIndicadorValorLancParteB()));
		rr.setIndicadorSaldoInicial(getDebitoCredito(s.getIndicadorSaldoInicial()));
		rr.setIndicadorSaldoFinal(getDebitoCredito(s.getIndicadorSaldoFinal()));
		return rr;
	}

	/**
	 * Same D/C rule as getIndicadorDebitoCredito: DEBITO gives D, any other non-null value C.
	 */
	private String getDebitoCredito(Short indicador) {
		if (indicador.equals(ConstantsSpedEcf.DEBITO))
			return "D";
		return "C";
	}

	/**
	 * A null list produces no M010 records; each entry becomes one record appended directly to the
	 * block.
	 */
	private void gerarBlocoM010(BlocoM blocoM, List<SecfParteBLalurLacs> registrosM010) {
		if (registrosM010 != null) {
			for (SecfParteBLalurLacs s : registrosM010) {
				RegM010 r = new RegM010();
				r.setCodigoConta(s.getCodigoConta());
				r.setDescricaoConta(s.getDescricaoConta());
				// The application date is taken from the entry's final assessment date.
				r.setDataAplicacao(s.getDataFinalApuracao());
				r.setCodigoLancOrigem(s.getCodigoLancamentoOrigem());
				r.setDescricaoLancOrigem(s.getDescricaoLancamentoOrigem());
				r.setDataLimite(s.getDataLimite());
				if (s.getCodigoTributo().equals(ConstantsSpedEcf.COD_TRIBUTO_IMPOSTO_RENDA))
					r.setCodigoTributo("I");
				else
					r.setCodigoTributo("C");
				r.setValorSaldoInicial(s.getValorSaldoInicial());
				// D is set for the DEBITO constant and C for the credit launch constant; any other
				// value leaves the initial-balance indicator unset.
				if (s.getIndicadorSaldoInicial().equals(ConstantsSpedEcf.DEBITO))
					r.setIndicadorSaldoInicial("D");
				else if (s.getIndicadorSaldoInicial().equals(ConstantsSpedEcf.IND_LANC_CREDITO))
					r.setIndicadorSaldoInicial("C");
				r.setCnpj(s.getCnpjSituacaoEspecial());
				blocoM.getRegistrosM010().add(r);
			}
		}
	}
	
	/**
	 * True when the obligation start lies within the quarter, both ends inclusive, e.g. a start
	 * equal to the quarter's final date still counts as that quarter.
	 */
	private boolean verificarDataObrigacao(Date dataInicialObrigatoriedade, Date dataInicial, Date dataFinal) {
		if ((dataInicialObrigatoriedade.equals(dataInicial) || dataInicialObrigatoriedade.after(dataInicial)) && (dataInicialObrigatoriedade.equals(dataFinal) || dataInicialObrigatoriedade.before(dataFinal)))
			return true;
		return false;
	}

}

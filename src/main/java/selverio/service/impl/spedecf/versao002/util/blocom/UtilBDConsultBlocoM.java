/*
 * Builds the M block of an ECF bookkeeping file from a SpedEcf value object. gerarBlocoM first
 * creates the RegM030 period records: one annual A00 record plus optional monthly A01–A12 records,
 * or four quarterly records T01–T04. It then distributes the object's M300, M350, M410 and M500
 * source entries into those periods, and finally copies the M010 account entries straight onto the
 * block. Distribution is a nested loop over periods and entries that compares each entry's month,
 * or its annual type, with the period code string, so the codes written by the getRegM030 helpers
 * must match the literals tested in the gerarBlocoM3xx/4xx/5xx methods. Numeric codes for launch
 * type, debit/credit, launch indicator and tax are translated into the letter codes set on the
 * register objects.
 */
package selverio.service.impl.spedecf.versao002.util.blocom;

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
import selverio.service.impl.spedecf.versao002.SpedEcfFormat002;
import selverio.service.impl.spedecf.versao002.model.blocom.BlocoM;
import selverio.service.impl.spedecf.versao002.model.blocom.RegM010;
import selverio.service.impl.spedecf.versao002.model.blocom.RegM030;
import selverio.service.impl.spedecf.versao002.model.blocom.RegM300;
import selverio.service.impl.spedecf.versao002.model.blocom.RegM305;
import selverio.service.impl.spedecf.versao002.model.blocom.RegM310;
import selverio.service.impl.spedecf.versao002.model.blocom.RegM350;
import selverio.service.impl.spedecf.versao002.model.blocom.RegM355;
import selverio.service.impl.spedecf.versao002.model.blocom.RegM360;
import selverio.service.impl.spedecf.versao002.model.blocom.RegM410;
import selverio.service.impl.spedecf.versao002.model.blocom.RegM500;
import selverio.tools.DateUtil;

/**
 * Apart from the formatter field it holds no state between calls, and each gerarBlocoM call builds
 * and returns a new BlocoM.
 */
public class UtilBDConsultBlocoM {
	
	/**
	 * Formatter shared by the instance; in this class it is used only to build the two-character
	 * month part of the monthly period codes.
	 */
	SpedEcfFormat002 form = new SpedEcfFormat002();
		
	/**
	 * Returns a block whose M030 list holds either A00 (plus A01–A12 when the estimation indicator
	 * is 2) or T01–T04, with the source entries attached to those periods and M010 entries
	 * attached to the block.
	 */
	public BlocoM gerarBlocoM(SpedEcf vo) {
		BlocoM blocoM = new BlocoM();
		// Tipo de apuração 0 selects the annual layout and any other value selects the quarterly
		// one; a null value throws here because equals is called on it.
		if(vo.getTipoApuracao().equals((short) 0)){ // ANUAL
			// The year comes from the end date and is used only to compute the month-end dates of
			// the monthly records.
			Integer ano = DateUtil.yearFromDate(vo.getDataFinal());
			blocoM.getRegistrosM030().add(getRegM030AnualPadrao(vo.getDataInicial(), vo.getDataFinal()));
			Short indFormaApuracaoEstimativa = vo.getIndicadorFormaApuracaoEstimativa();
			
			// The indicator is re-tested on every pass, so the loop adds either all twelve monthly
			// records or none; a null indicator throws on the first pass.
			for(int i = 0; i < 12; i++) {
				if(indFormaApuracaoEstimativa.equals(Short.valueOf("2")))
					blocoM.getRegistrosM030().add(getRegM030Anual(i+1, ano, vo.getDataInicial()));
			}			
		} else{ // TRIMESTRAL
					
			// Each quarter takes its own start and end dates from the value object, and the
			// T01–T04 labels are the exact strings the distribution methods test for.
			blocoM.getRegistrosM030().add(getRegM030Trimestral(vo.getDataInicial1(), vo.getDataFinal1(), "T01"));
			blocoM.getRegistrosM030().add(getRegM030Trimestral(vo.getDataInicial2(), vo.getDataFinal2(), "T02"));
			blocoM.getRegistrosM030().add(getRegM030Trimestral(vo.getDataInicial3(), vo.getDataFinal3(), "T03"));
			blocoM.getRegistrosM030().add(getRegM030Trimestral(vo.getDataInicial4(), vo.getDataFinal4(), "T04"));
		}
		
		//REGISTROS M300
		this.gerarBlocoM300(blocoM.getRegistrosM030(), vo.getRegistrosM300(), vo.getTipoApuracao());
		//REGISTROS M350
		this.gerarBlocoM350(blocoM.getRegistrosM030(), vo.getRegistrosM350(), vo.getTipoApuracao());
		//REGISTROS M410
		this.gerarBlocoM410(blocoM.getRegistrosM030(), vo.getRegistrosM410(), vo.getTipoApuracao());
		//REGISTROS M500
		this.gerarBlocoM500(blocoM.getRegistrosM030(), vo.getRegistrosM500(), vo.getTipoApuracao());
		//REGISTROS M010
		this.gerarBlocoM010(blocoM, vo.getRegistrosM010());
		
		return blocoM;
	}
	
	/**
	 * The A00 record spans the whole declared range and is the target for entries of annual type,
	 * and for every M500 balance in annual mode.
	 */
	private RegM030 getRegM030AnualPadrao(Date dataInicial, Date dataFinal) {
		RegM030 r = new RegM030();
		r.setDataInicial(dataInicial);
		r.setDataFinal(dataFinal);
		r.setPeriodoApuracao("A00");
		return r;
	}
	
	/**
	 * The start date is the declaration's start date as passed in, and the end date is the last
	 * day of the given month in the given year.
	 */
	private RegM030 getRegM030Anual(Integer mes, Integer ano, Date dataInicial) {
		RegM030 r = new RegM030();
		r.setDataInicial(dataInicial);
		r.setDataFinal(getDataFim(ano, mes));
		// Single-digit months get a leading zero before formatting, so mes 3 gives "03" and the
		// code "A03"; mes 11 gives "A11".
		if (mes < 10) 
			r.setPeriodoApuracao("A" + form.formatString("0"+String.valueOf(mes), 2));
		else 
			r.setPeriodoApuracao("A" + form.formatString(String.valueOf(mes), 2));
		return r;
	}

	/**
	 * The label passed in becomes the period code that the distribution methods compare against.
	 */
	private RegM030 getRegM030Trimestral(Date dataInicial, Date dataFinal, String periodoApuracao) {
		RegM030 r = new RegM030();
		r.setDataInicial(dataInicial);
		r.setDataFinal(dataFinal);
		r.setPeriodoApuracao(periodoApuracao);
		return r;
	}
	
	/**
	 * Starts from a calendar set to the current moment and overwrites only year, month and day, so
	 * the time-of-day of the result is the current one; a null month means January, and Calendar
	 * months are zero-based, hence mes - 1.
	 */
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
	 * A null month means December; the last day is picked from a fixed table, turned into a
	 * "d/MM/yyyy"-style string and parsed by DateUtil.strToDate.
	 */
	private Date getDataFim(Integer ano, Integer mes) {
		if (mes == null)
			mes = 12;
		int day = 0;

		switch (mes) {
		case 1:
			day = 31;
			break;
		case 2:
			// isLeapYear depends only on the year argument, so a freshly created calendar is
			// enough for the test.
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
			break;
		// A month outside 1–12 leaves day at 0, and what the resulting string parses to rests on
		// DateUtil.strToDate.
		default:
			break;
		}
		String mesCorreto;
		if (mes < 10)
			mesCorreto = "0" + mes;
		else
			mesCorreto = mes.toString();

		// For example, mes 2 in a leap year gives "29/02/" + ano, and mes 11 gives "30/11/" + ano.
		return DateUtil.strToDate(day + "/" + mesCorreto + "/" + ano);
	}
	
	/**
	 * Every pair of period and entry is tested on its own, so an entry is added to each period
	 * whose condition it meets. Entries that match no period are left out.
	 */
	private void gerarBlocoM300(List<RegM030> registrosM030, List<SecfLancParteALalur> registrosM300, Short tipoApuracao){
		for(RegM030 r: registrosM030){
			for(SecfLancParteALalur s: registrosM300){				
				Integer mes = null;
				// A null period leaves mes null, so in this case only the annual-type branch can
				// place the entry.
				if(s.getPeriodo() != null){
					mes = DateUtil.getMonthFromDate(s.getPeriodo());
				}
				// In annual mode an entry of annual type goes to A00, and a dated entry goes to
				// the monthly record for its month; if no monthly records were created, dated
				// entries that are not of annual type find no target.
				if(tipoApuracao.equals((short)0)){//ANUAL
					if(s.getTipo().equals(ConstantsSpedEcf.TIPO_PERIODO_ANUAL ) && r.getPeriodoApuracao().equals("A00")){
						r.getRegistrosM300().add(this.getRegistroM300(s));
					} else if (mes != null && mes.intValue() == 1 && r.getPeriodoApuracao().equals("A01")){
						r.getRegistrosM300().add(this.getRegistroM300(s));
					}	else if (mes != null && mes.intValue() == 2 && r.getPeriodoApuracao().equals("A02")){
						r.getRegistrosM300().add(this.getRegistroM300(s));
					}	else if (mes != null && mes.intValue() == 3 && r.getPeriodoApuracao().equals("A03")){
						r.getRegistrosM300().add(this.getRegistroM300(s));
					}	else if (mes != null && mes.intValue() == 4 && r.getPeriodoApuracao().equals("A04")){
						r.getRegistrosM300().add(this.getRegistroM300(s));
					}	else if (mes != null && mes.intValue() == 5 && r.getPeriodoApuracao().equals("A05")){
						r.getRegistrosM300().add(this.getRegistroM300(s));
					}	else if (mes != null && mes.intValue() == 6 && r.getPeriodoApuracao().equals("A06")){
						r.getRegistrosM300().add(this.getRegistroM300(s));
					}	else if (mes != null && mes.intValue() == 7 && r.getPeriodoApuracao().equals("A07")){
						r.getRegistrosM300().add(this.getRegistroM300(s));
					}	else if (mes != null && mes.intValue() == 8 && r.getPeriodoApuracao().equals("A08")){
						r.getRegistrosM300().add(this.getRegistroM300(s));
					}	else if (mes != null && mes.intValue() == 9 && r.getPeriodoApuracao().equals("A09")){
						r.getRegistrosM300().add(this.getRegistroM300(s));
					}	else if (mes != null && mes.intValue() == 10 && r.getPeriodoApuracao().equals("A10")){
						r.getRegistrosM300().add(this.getRegistroM300(s));
					}	else if (mes != null && mes.intValue() == 11 && r.getPeriodoApuracao().equals("A11")){
						r.getRegistrosM300().add(this.getRegistroM300(s));
					}	else if (mes != null && mes.intValue() == 12 && r.getPeriodoApuracao().equals("A12")){
						r.getRegistrosM300().add(this.getRegistroM300(s));
					}					
				} else{ //TRIMESTRAL
					// In quarterly mode the entry's type is not consulted, and its month picks the
					// quarter: mes 5 falls in 4–6 and goes to T02. Entries without a period are
					// dropped.
					if(mes != null && (mes.intValue() == 1 || mes.intValue() == 2 || mes.intValue() == 3) && r.getPeriodoApuracao().equals("T01")){
						r.getRegistrosM300().add(this.getRegistroM300(s));	
					}else if(mes != null && (mes.intValue() == 4 || mes.intValue() == 5 || mes.intValue() == 6) && r.getPeriodoApuracao().equals("T02")){
						r.getRegistrosM300().add(this.getRegistroM300(s));	
					}else if(mes != null && (mes.intValue() == 7 || mes.intValue() == 8 || mes.intValue() == 9) && r.getPeriodoApuracao().equals("T03")){
						r.getRegistrosM300().add(this.getRegistroM300(s));	
					}else if(mes != null && (mes.intValue() == 10 || mes.intValue() == 11 || mes.intValue() == 12) && r.getPeriodoApuracao().equals("T04")){
						r.getRegistrosM300().add(this.getRegistroM300(s));	
					}
				}
			}
		}
	}
	
	/**
	 * The entry's dynamic-table item must be non-null, since its code and description are read
	 * directly.
	 */
	private RegM300 getRegistroM300(SecfLancParteALalur s) {
		RegM300 rr = new RegM300();
		rr.setCodigo(s.getTabelaDinamica().getCodigo());
		rr.setDescricao(s.getTabelaDinamica().getDescricao());
		rr.setValor(s.getValor());
		rr.setHistorico(s.getHistorico());
		rr.setTipoLancamento(this.getTipoLancamento(s.getTipoLancamento()));
		rr.setIndRelacao(s.getIndicadorRelacao());
		// Child lists are converted separately, and a null source list yields an empty list rather
		// than null.
		rr.setRegistrosM305(this.getRegistroM305(s.getRegistrosM305()));
		rr.setRegistrosM310(this.getRegistroM310(s.getRegistrosM310()));
		
		return rr;
	}
	
	/**
	 * Each child account keeps its order and value, and only the debit/credit indicator is
	 * translated to a letter.
	 */
	private List<RegM305> getRegistroM305(List<SecfContaParteBLalur> registrosM305) {
		List<RegM305> lista = new ArrayList<RegM305>();
		
		if(registrosM305 != null){
			for(SecfContaParteBLalur s: registrosM305){
				RegM305 r = new RegM305();
				r.setCodigoConta(s.getCodigoConta());
				r.setValor(s.getValor());
				r.setIndicadorDebCred(this.getIndicadorDebitoCredito(s.getIndicadorDebitoCredito()));
				lista.add(r);
			}
		}		
		return lista;
	}

	/**
	 * The account code is read through the entry's chart-of-accounts object, which must be
	 * non-null.
	 */
	private List<RegM310> getRegistroM310(List<SecfContabilParteALalur> registrosM310) {
		List<RegM310> lista = new ArrayList<RegM310>();
		
		if(registrosM310 != null){
			for(SecfContabilParteALalur s: registrosM310){
				RegM310 r = new RegM310();
				r.setCodigoConta(s.getPlanoConta().getCodigo());
				r.setValor(s.getValor());
				r.setIndicadorDebCred(this.getIndicadorDebitoCredito(s.getIndicadorDebitoCredito()));
				lista.add(r);
			}
		}
		return lista;
	}
	
	/**
	 * Any code other than addition, exclusion or loss compensation maps to "L", including values
	 * not defined in the constants; a null code throws because equals is called on it.
	 */
	private String getTipoLancamento(Short tipoLancamento){
		if(tipoLancamento.equals(ConstantsSpedEcf.TIPO_LANC_ADICAO))
			return "A";
		else if(tipoLancamento.equals(ConstantsSpedEcf.TIPO_LANC_EXCLUSAO))
			return "E";
		else if(tipoLancamento.equals(ConstantsSpedEcf.TIPO_LANC_COMPENSACAO_PREJUIZO))
			return "P";
		else 
			return "L";
	}
	
	/**
	 * Only the DEBITO constant gives "D", and any other non-null value gives "C".
	 */
	private String getIndicadorDebitoCredito(Short indicadorDebitoCredito) {
		if(indicadorDebitoCredito.equals(ConstantsSpedEcf.DEBITO))
			return "D";
		else 
			return "C";
	}
	
	/**
	 * The routing rules are the same as in gerarBlocoM300, applied to the LACS entries and the
	 * M350 lists.
	 */
	private void gerarBlocoM350(List<RegM030> registrosM030, List<SecfLancParteALacs> registrosM350, Short tipoApuracao){
		for(RegM030 r: registrosM030){
			for(SecfLancParteALacs s: registrosM350){			

				Integer mes = null;
				if(s.getPeriodo() != null){
					mes = DateUtil.getMonthFromDate(s.getPeriodo());
				}
				if(tipoApuracao.equals((short)0)){//ANUAL
					if(s.getTipo().equals(ConstantsSpedEcf.TIPO_PERIODO_ANUAL ) && r.getPeriodoApuracao().equals("A00")){
						r.getRegistrosM350().add(this.getRegistroM350(s));
					} else if (mes != null && mes.intValue() == 1 && r.getPeriodoApuracao().equals("A01")){
						r.getRegistrosM350().add(this.getRegistroM350(s));
					}	else if (mes != null && mes.intValue() == 2 && r.getPeriodoApuracao().equals("A02")){
						r.getRegistrosM350().add(this.getRegistroM350(s));
					}	else if (mes != null && mes.intValue() == 3 && r.getPeriodoApuracao().equals("A03")){
						r.getRegistrosM350().add(this.getRegistroM350(s));
					}	else if (mes != null && mes.intValue() == 4 && r.getPeriodoApuracao().equals("A04")){
						r.getRegistrosM350().add(this.getRegistroM350(s));
					}	else if (mes != null && mes.intValue() == 5 && r.getPeriodoApuracao().equals("A05")){
						r.getRegistrosM350().add(this.getRegistroM350(s));
					}	else if (mes != null && mes.intValue() == 6 && r.getPeriodoApuracao().equals("A06")){
						r.getRegistrosM350().add(this.getRegistroM350(s));
					}	else if (mes != null && mes.intValue() == 7 && r.getPeriodoApuracao().equals("A07")){
						r.getRegistrosM350().add(this.getRegistroM350(s));
					}	else if (mes != null && mes.intValue() == 8 && r.getPeriodoApuracao().equals("A08")){
						r.getRegistrosM350().add(this.getRegistroM350(s));
					}	else if (mes != null && mes.intValue() == 9 && r.getPeriodoApuracao().equals("A09")){
						r.getRegistrosM350().add(this.getRegistroM350(s));
					}	else if (mes != null && mes.intValue() == 10 && r.getPeriodoApuracao().equals("A10")){
						r.getRegistrosM350().add(this.getRegistroM350(s));
					}	else if (mes != null && mes.intValue() == 11 && r.getPeriodoApuracao().equals("A11")){
						r.getRegistrosM350().add(this.getRegistroM350(s));
					}	else if (mes != null && mes.intValue() == 12 && r.getPeriodoApuracao().equals("A12")){
						r.getRegistrosM350().add(this.getRegistroM350(s));
					}	
				} else{ //TRIMESTRAL
					if(mes != null && (mes.intValue() == 1 || mes.intValue() == 2 || mes.intValue() == 3) && r.getPeriodoApuracao().equals("T01")){
						r.getRegistrosM350().add(this.getRegistroM350(s));	
					}else if(mes != null && (mes.intValue() == 4 || mes.intValue() == 5 || mes.intValue() == 6) && r.getPeriodoApuracao().equals("T02")){
						r.getRegistrosM350().add(this.getRegistroM350(s));	
					}else if(mes != null && (mes.intValue() == 7 || mes.intValue() == 8 || mes.intValue() == 9) && r.getPeriodoApuracao().equals("T03")){
						r.getRegistrosM350().add(this.getRegistroM350(s));	
					}else if(mes != null && (mes.intValue() == 10 || mes.intValue() == 11 || mes.intValue() == 12) && r.getPeriodoApuracao().equals("T04")){
						r.getRegistrosM350().add(this.getRegistroM350(s));	
					}
				}
			}
		}
	}
	
	/**
	 * Built the same way as getRegistroM300, with the M355 and M360 child lists in place of M305
	 * and M310.
	 */
	private RegM350 getRegistroM350(SecfLancParteALacs s) {
		RegM350 rr = new RegM350();
		rr.setCodigo(s.getTabelaDinamica().getCodigo());
		rr.setDescricao(s.getTabelaDinamica().getDescricao());
		rr.setValor(s.getValor());
		rr.setHistorico(s.getHistorico());
		rr.setTipoLancamento(this.getTipoLancamento(s.getTipoLancamento()));
		rr.setIndRelacao(s.getIndicadorRelacao());
		rr.setRegistrosM355(this.getRegistroM355(s.getRegistrosM355()));
		rr.setRegistrosM360(this.getRegistroM360(s.getRegistrosM360()));
		
		return rr;
	}
	
	/**
	 * A null list gives an empty result, and each item becomes a RegM355 with a D/C letter.
	 */
	private List<RegM355> getRegistroM355(List<SecfContaParteBLacs> registrosM355) {
		List<RegM355> lista = new ArrayList<RegM355>();
		
		if(registrosM355 != null){
			for(SecfContaParteBLacs s: registrosM355){
				RegM355 r = new RegM355();
				r.setCodigoConta(s.getCodigoConta());
				r.setValor(s.getValor());
				r.setIndicadorDebCred(this.getIndicadorDebitoCredito(s.getIndicadorDebitoCredito()));
				lista.add(r);
			}
		}
		
		return lista;
	}

	/**
	 * The account code comes from the entry's chart-of-accounts object, so that object must be
	 * present on every item.
	 */
	private List<RegM360> getRegistroM360(List<SecfContabilParteALacs> registrosM360) {
		List<RegM360> lista = new ArrayList<RegM360>();
		
		if(registrosM360 != null){
			for(SecfContabilParteALacs s: registrosM360){
				RegM360 r = new RegM360();
				r.setCodigoConta(s.getPlanoConta().getCodigo());
				r.setValor(s.getValor());
				r.setIndicadorDebCred(this.getIndicadorDebitoCredito(s.getIndicadorDebitoCredito()));
				lista.add(r);
			}
		}
		return lista;
	}
	
	/**
	 * Part B account entries follow the same annual and quarterly routing as M300 and M350 and
	 * land in each period's M410 list.
	 */
	private void gerarBlocoM410(List<RegM030> registrosM030, List<SecfLancContaParteB> registrosM350, Short tipoApuracao) {
		for(RegM030 r: registrosM030){
			for(SecfLancContaParteB s: registrosM350){			

				Integer mes = null;
				if(s.getPeriodo() != null){
					mes = DateUtil.getMonthFromDate(s.getPeriodo());
				}
				if(tipoApuracao.equals((short)0)){//ANUAL
					if(s.getTipo().equals(ConstantsSpedEcf.TIPO_PERIODO_ANUAL ) && r.getPeriodoApuracao().equals("A00")){
						r.getRegistrosM410().add(this.getRegistroM410(s));
					} else if (mes != null && mes.intValue() == 1 && r.getPeriodoApuracao().equals("A01")){
						r.getRegistrosM410().add(this.getRegistroM410(s));
					}	else if (mes != null && mes.intValue() == 2 && r.getPeriodoApuracao().equals("A02")){
						r.getRegistrosM410().add(this.getRegistroM410(s));
					}	else if (mes != null && mes.intValue() == 3 && r.getPeriodoApuracao().equals("A03")){
						r.getRegistrosM410().add(this.getRegistroM410(s));
					}	else if (mes != null && mes.intValue() == 4 && r.getPeriodoApuracao().equals("A04")){
						r.getRegistrosM410().add(this.getRegistroM410(s));
					}	else if (mes != null && mes.intValue() == 5 && r.getPeriodoApuracao().equals("A05")){
						r.getRegistrosM410().add(this.getRegistroM410(s));
					}	else if (mes != null && mes.intValue() == 6 && r.getPeriodoApuracao().equals("A06")){
						r.getRegistrosM410().add(this.getRegistroM410(s));
					}	else if (mes != null && mes.intValue() == 7 && r.getPeriodoApuracao().equals("A07")){
						r.getRegistrosM410().add(this.getRegistroM410(s));
					}	else if (mes != null && mes.intValue() == 8 && r.getPeriodoApuracao().equals("A08")){
						r.getRegistrosM410().add(this.getRegistroM410(s));
					}	else if (mes != null && mes.intValue() == 9 && r.getPeriodoApuracao().equals("A09")){
						r.getRegistrosM410().add(this.getRegistroM410(s));
					}	else if (mes != null && mes.intValue() == 10 && r.getPeriodoApuracao().equals("A10")){
						r.getRegistrosM410().add(this.getRegistroM410(s));
					}	else if (mes != null && mes.intValue() == 11 && r.getPeriodoApuracao().equals("A11")){
						r.getRegistrosM410().add(this.getRegistroM410(s));
					}	else if (mes != null && mes.intValue() == 12 && r.getPeriodoApuracao().equals("A12")){
						r.getRegistrosM410().add(this.getRegistroM410(s));
					}	
				} else{ //TRIMESTRAL
					if(mes != null && (mes.intValue() == 1 || mes.intValue() == 2 || mes.intValue() == 3) && r.getPeriodoApuracao().equals("T01")){
						r.getRegistrosM410().add(this.getRegistroM410(s));	
					}else if(mes != null && (mes.intValue() == 4 || mes.intValue() == 5 || mes.intValue() == 6) && r.getPeriodoApuracao().equals("T02")){
						r.getRegistrosM410().add(this.getRegistroM410(s));	
					}else if(mes != null && (mes.intValue() == 7 || mes.intValue() == 8 || mes.intValue() == 9) && r.getPeriodoApuracao().equals("T03")){
						r.getRegistrosM410().add(this.getRegistroM410(s));	
					}else if(mes != null && (mes.intValue() == 10 || mes.intValue() == 11 || mes.intValue() == 12) && r.getPeriodoApuracao().equals("T04")){
						r.getRegistrosM410().add(this.getRegistroM410(s));	
					}
				}
			}
		}
		
	}
	
	/**
	 * The previous-period flag maps 1 to "S" and any other value to "N"; a null flag throws in
	 * shortValue.
	 */
	private RegM410 getRegistroM410(SecfLancContaParteB s) {
		RegM410 rr = new RegM410();
		rr.setCodigoConta(s.getCodigoConta());
		rr.setCodigoContraPartida(s.getCodigoContraPartida());
		rr.setHistorico(s.getHistorico());
		rr.setValorLancamento(s.getValor());
		if(s.getIndicadorLancamentoAnterior().shortValue() == 1)
			rr.setIndicadorLancamentoAnt("S");
		else 
			rr.setIndicadorLancamentoAnt("N");
		// The launch indicator maps debit to "DB", credit to "CR" and prior-year loss to "PF", and
		// any other value falls through to "BC".
		if(s.getIndicadorLancamento().equals(ConstantsSpedEcf.IND_LANC_DEBITO))
			rr.setIndicadorLancamento("DB");
		else if(s.getIndicadorLancamento().equals(ConstantsSpedEcf.IND_LANC_CREDITO))
			rr.setIndicadorLancamento("CR");
		else if(s.getIndicadorLancamento().equals(ConstantsSpedEcf.IND_LANC_PREJUIZO_EXERCICIO))
			rr.setIndicadorLancamento("PF");
		else 
			rr.setIndicadorLancamento("BC");
		// Only the income-tax code gives "I", and every other tax code gives "C".
		if(s.getCodigoTributo().equals(ConstantsSpedEcf.COD_TRIBUTO_IMPOSTO_RENDA))
			rr.setCodigoTributo("I");
		else 
			rr.setCodigoTributo("C");
		
		return rr;
	}
	
	/**
	 * Balances are attached to periods under a rule that differs from the other distribution
	 * methods: the month is read without a null check, and the annual branch does not use it.
	 */
	private void gerarBlocoM500(List<RegM030> registrosM030, List<SecfSaldoContaParteB> registrosM500, Short tipoApuracao){
		for(RegM030 r: registrosM030){
			for(SecfSaldoContaParteB s: registrosM500){
				// Whatever DateUtil.getMonthFromDate returns for a null period, the quarterly
				// branch below skips a null month.
				Integer mes = DateUtil.getMonthFromDate(s.getPeriodo());
				
				if(tipoApuracao.equals((short)0)){ //ANUAL
					// In annual mode every balance goes to A00 whatever its month, so the monthly
					// records never receive M500 entries.
					if(r.getPeriodoApuracao().equals("A00")){
						r.getRegistrosM500().add(getRegistroM500(s));
					}					
				} else{ //TRIMESTRAL
					// Quarter selection works as in M300: a balance dated in month 8 goes to T03.
					if(mes != null && (mes.intValue() == 1 || mes.intValue() == 2 || mes.intValue() == 3) && r.getPeriodoApuracao().equals("T01")){
						r.getRegistrosM500().add(this.getRegistroM500(s));	
					}else if(mes != null && (mes.intValue() == 4 || mes.intValue() == 5 || mes.intValue() == 6) && r.getPeriodoApuracao().equals("T02")){
						r.getRegistrosM500().add(this.getRegistroM500(s));	
					}else if(mes != null && (mes.intValue() == 7 || mes.intValue() == 8 || mes.intValue() == 9) && r.getPeriodoApuracao().equals("T03")){
						r.getRegistrosM500().add(this.getRegistroM500(s));	
					}else if(mes != null && (mes.intValue() == 10 || mes.intValue() == 11 || mes.intValue() == 12) && r.getPeriodoApuracao().equals("T04")){
						r.getRegistrosM500().add(this.getRegistroM500(s));	
					}
				}					
			}
		}
	}
	
	/**
	 * The tax code and the four debit/credit indicators are translated to letters, and the amounts
	 * and balances are copied unchanged.
	 */
	private RegM500 getRegistroM500(SecfSaldoContaParteB s) {
		RegM500 rr = new RegM500();
		rr.setCodigoConta(s.getCodigoConta());
		if(s.getCodigoTributo().equals(ConstantsSpedEcf.COD_TRIBUTO_IMPOSTO_RENDA))
			rr.setCodigoTributo("I");
		else 
			rr.setCodigoTributo("C");
		rr.setValorLancamentoParteA(s.getValorLancParteA());
		rr.setValorLancamentoParteB(s.getValorLancParteB());
		rr.setSaldoInicial(s.getSaldoInicial());
		rr.setSaldoFinal(s.getSaldoFinal());
		// Each indicator is translated on its own through getDebitoCredito, so any of the four
		// being null throws.
		rr.setIndicadorLancamentoParteA(this.getDebitoCredito(s.getIndicadorValorLancParteA()));
		rr.setIndicadorLancamentoParteB(this.getDebitoCredito(s.getIndicadorValorLancParteB()));
		rr.setIndicadorSaldoInicial(this.getDebitoCredito(s.getIndicadorSaldoInicial()));
		rr.setIndicadorSaldoFinal(this.getDebitoCredito(s.getIndicadorSaldoFinal()));
		
		return rr;
	}
	
	/**
	 * The rule is the same as in getIndicadorDebitoCredito: DEBITO gives "D", and any other
	 * non-null value gives "C".
	 */
	private String getDebitoCredito(Short indicador) {
		if(indicador.equals(ConstantsSpedEcf.DEBITO))
			return "D";
		else 
			return "C";
	}
	
	/**
	 * A null source list adds nothing, and each entry is appended to the block's M010 list in
	 * source order.
	 */
	private void gerarBlocoM010(BlocoM blocoM, List<SecfParteBLalurLacs> registrosM010) {
		if(registrosM010 != null){
			for(SecfParteBLalurLacs s: registrosM010){
				RegM010 r = new RegM010();
				r.setCodigoConta(s.getCodigoConta());
				r.setDescricaoConta(s.getDescricaoConta());
				r.setDataAplicacao(s.getDataFinalApuracao());
				r.setCodigoLancOrigem(s.getCodigoLancamentoOrigem());
				r.setDescricaoLancOrigem(s.getDescricaoLancamentoOrigem());
				r.setDataLimite(s.getDataLimite());
				// The income-tax code gives "I", and any other tax code gives "C".
				if(s.getCodigoTributo().equals(ConstantsSpedEcf.COD_TRIBUTO_IMPOSTO_RENDA))
					r.setCodigoTributo("I");
				else
					r.setCodigoTributo("C");
				r.setValorSaldoInicial(s.getValorSaldoInicial());
				// The initial-balance indicator is set to "D" for DEBITO and to "C" for
				// IND_LANC_CREDITO; for any other value this setter is not called.
				if(s.getIndicadorSaldoInicial().equals(ConstantsSpedEcf.DEBITO))
					r.setIndicadorSaldoInicial("D");
				else if (s.getIndicadorSaldoInicial().equals(ConstantsSpedEcf.IND_LANC_CREDITO))
					r.setIndicadorSaldoInicial("C");
				r.setCnpj(s.getCnpjSituacaoEspecial());
				
				// These records go on the block directly, not under any M030 period.
				blocoM.getRegistrosM010().add(r);
			}
		}
		
	}	
}

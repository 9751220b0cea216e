/*
 * Builds the M block of an SPED ECF file from an SpedEcf value object. It first creates the list
 * of M030 periods, then files each source entry under the periods it matches, and finally copies
 * the M010 accounts. In annual mode (tipoApuracao 0) the periods are A00 for the whole span plus,
 * when the estimate indicator is 2, twelve monthly periods A01 to A12; otherwise four quarters T01
 * to T04 are built from the value object's quarter dates. The M300, M350, M410 and M500
 * distribution methods each loop over every period and every entry and match on the period label
 * string and the month of the entry's date, so the labels built here and the ones tested there
 * must stay identical. Each matched entry becomes a new register object through a get method that
 * also maps stored short codes to the letter codes written to the file.
 */
package selverio.service.impl.spedecf.versao001.util.blocom;

import java.util.ArrayList;
import java.util.Calendar;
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
import selverio.service.impl.spedecf.versao001.SpedEcfFormat;
import selverio.service.impl.spedecf.versao001.model.blocom.BlocoM;
import selverio.service.impl.spedecf.versao001.model.blocom.RegM010;
import selverio.service.impl.spedecf.versao001.model.blocom.RegM030;
import selverio.service.impl.spedecf.versao001.model.blocom.RegM300;
import selverio.service.impl.spedecf.versao001.model.blocom.RegM305;
import selverio.service.impl.spedecf.versao001.model.blocom.RegM310;
import selverio.service.impl.spedecf.versao001.model.blocom.RegM350;
import selverio.service.impl.spedecf.versao001.model.blocom.RegM355;
import selverio.service.impl.spedecf.versao001.model.blocom.RegM360;
import selverio.service.impl.spedecf.versao001.model.blocom.RegM410;
import selverio.service.impl.spedecf.versao001.model.blocom.RegM500;
import selverio.tools.DateUtil;

public class UtilBDConsultBlocoM {

	/**
	 * Formatter used only by getRegM030Anual when it builds the two-digit monthly labels.
	 */
	SpedEcfFormat form = new SpedEcfFormat();
	
	/**
	 * Returns a new BlocoM on each call. The M030 list must be complete before the four
	 * distribution calls run, because those calls only attach entries to periods already in it; an
	 * entry whose month has no matching period is not added anywhere.
	 */
	public BlocoM gerarBlocoM(SpedEcf vo){
		BlocoM blocoM = new BlocoM();
		
		// Verificar se é anual ou trimestral
		if(vo.getTipoApuracao().equals((short) 0)){
						
			// The year of the final date sets the month-end dates of all monthly periods, so every
			// A01..A12 end date falls in that year.
			Integer ano = DateUtil.yearFromDate(vo.getDataFinal());
			
			// Anual			
			blocoM.getRegistrosM030().add(getRegM030AnualPadrao(vo.getDataInicial(), vo.getDataFinal()));
			
			// When this indicator equals 2, twelve monthly periods follow A00. With any other
			// value only A00 exists, so the month branches of the distribution methods find no
			// period to match. Only annual-type entries, plus every M500 balance, are then
			// attached.
			Short indFormaApuracaoEstimativa = vo.getIndicadorFormaApuracaoEstimativa();
			
			for (int i = 0; i < 12; i++) {
				
				// The test does not depend on i, so it adds either all twelve periods or none; i+1
				// runs through months 1 to 12.
				if(indFormaApuracaoEstimativa.equals(Short.valueOf("2"))){
					blocoM.getRegistrosM030().add(getRegM030Anual(i+1, ano, vo.getDataInicial()));
				}
			}
			
		}else{			
			// Trimestral
			blocoM.getRegistrosM030().add(getRegM030Trimestral(vo.getDataInicial1(), vo.getDataFinal1(), "T01"));
			blocoM.getRegistrosM030().add(getRegM030Trimestral(vo.getDataInicial2(), vo.getDataFinal2(), "T02"));
			blocoM.getRegistrosM030().add(getRegM030Trimestral(vo.getDataInicial3(), vo.getDataFinal3(), "T03"));
			blocoM.getRegistrosM030().add(getRegM030Trimestral(vo.getDataInicial4(), vo.getDataFinal4(), "T04"));
		}
		
		// All four calls receive the same M030 list and append to its per-period child lists, so
		// calling one of them twice would duplicate its records.
		gerarBlocoM300(blocoM.getRegistrosM030(), vo.getRegistrosM300(), vo.getTipoApuracao());
		gerarBlocoM350(blocoM.getRegistrosM030(), vo.getRegistrosM350(), vo.getTipoApuracao());
		gerarBlocoM410(blocoM.getRegistrosM030(), vo.getRegistrosM410(), vo.getTipoApuracao());
		gerarBlocoM500(blocoM.getRegistrosM030(), vo.getRegistrosM500(), vo.getTipoApuracao());
		// M010 records are not split by period; they are added directly to the block.
		gerarBlocoM010(blocoM, vo.getRegistrosM010());
		
		return blocoM;
	}

	/**
	 * Builds the A00 period, which covers the whole declared span.
	 */
	private RegM030 getRegM030AnualPadrao(Date dataInicial, Date dataFinal) {		
		RegM030 r = new RegM030();
		
		r.setDataInicial(dataInicial);
		r.setDataFinal(dataFinal);
		r.setPeriodoApuracao("A00");
		
		return r;
	}

	/**
	 * Builds one monthly period. Every monthly period starts at the declaration's initial date and
	 * ends on the last day of its own month, so the periods are cumulative: A03 runs from
	 * dataInicial to the end of month 3 of ano.
	 */
	private RegM030 getRegM030Anual(Integer mes, Integer ano, Date dataInicial) {		
		RegM030 r = new RegM030();
		
		r.setDataInicial(dataInicial);
		r.setDataFinal(getDataFim(ano, mes));
		
		// Months 1 to 9 get a leading zero before formatString is applied, so mes 3 becomes "03"
		// and the label A03. These labels must match the A01..A12 strings compared in
		// gerarBlocoM300 and the other distribution methods.
		if(mes < 10)
			r.setPeriodoApuracao("A" + form.formatString("0" + String.valueOf(mes), 2));
		else
			r.setPeriodoApuracao("A" + form.formatString(String.valueOf(mes), 2));
		
		return r;
	}	

	/**
	 * Builds a quarterly period from the dates and label passed in by gerarBlocoM.
	 */
	private RegM030 getRegM030Trimestral(Date dataInicial, Date dataFinal, String periodoApuracao) {
		RegM030 r = new RegM030();
		
		r.setDataInicial(dataInicial);
		r.setDataFinal(dataFinal);
		r.setPeriodoApuracao(periodoApuracao);
		
		return r;
	}
	
	private Date getDataIn(Integer ano, Integer mes){
		GregorianCalendar g = new GregorianCalendar();	
		g.set(Calendar.YEAR, ano);
		if(mes == null)
			mes = 1;
		g.set(Calendar.MONTH, mes-1);
		g.set(Calendar.DAY_OF_MONTH, 1);
		
		return g.getTime();
	}
	
	/**
	 * Returns the last day of month mes of ano. It builds a day/month/year string and parses it
	 * with DateUtil.strToDate. A null month means December. For mes 4 the string is 30/04/
	 * followed by the year; for mes 11 it is 30/11/ followed by the year.
	 */
	private Date getDataFim(Integer ano, Integer mes){
		
		if(mes == null)
			mes = 12;
		
		int day = 0;
		
		switch (mes) {
		
			case 1: day = 31; break;
			  
			// February is the only month whose length depends on the year.
			// GregorianCalendar.isLeapYear applies the Gregorian rule: a year divisible by 4 gives
			// 29, except a century year not divisible by 400, which gives 28.
			case 2: {
				GregorianCalendar g = new GregorianCalendar();		
				if(g.isLeapYear(ano))
					day = 29;
				else
					day = 28;
				break;
			}

			case 3: day = 31; break;
			
			case 4: day = 30; break;
			
			case 5: day = 31; break;
			
			case 6: day = 30; break;
			
			case 7: day = 31; break;
			
			case 8: day = 31; break;
			
			case 9: day = 30; break;
			
			case 10: day = 31; break;
			
			case 11: day = 30; break;
			
			case 12: day = 31; break;
			
			default: break;
		}

		String mesCorreto;
		
		// The month is padded to two digits so the string has the same day/month shape for every
		// month, for example 4 becomes "04"; the day part is always 28 to 31 and needs no padding.
		if(mes < 10)
			mesCorreto = "0"+mes;
		else
			mesCorreto = mes.toString();
		
		return DateUtil.strToDate(day + "/" + mesCorreto + "/" + ano);
	}
	
	/**
	 * Files each SecfLancParteALalur entry under the periods it matches. Periods form the outer
	 * loop and entries the inner one, so within a period the entries keep their source-list order.
	 * Entries with no period date can reach A00 only, and only in annual mode.
	 */
	private void gerarBlocoM300(List<RegM030> registrosM030, List<SecfLancParteALalur> registrosM300, Short tipoApuracao) {
		Integer mes;
		for(RegM030 r : registrosM030)
			for(SecfLancParteALalur s : registrosM300){
				// Reset for every pair so that an entry with no period date cannot reuse the month
				// of the previous entry.
				mes = null;
				if(s.getPeriodo() != null)
					mes = DateUtil.getMonthFromDate(s.getPeriodo());
				if(tipoApuracao.equals((short) 0)){
					// Only annual-type entries reach A00. For any other period this first test
					// fails and the month alone decides. An annual-type entry whose period date is
					// in month 5 is therefore added both to A00 and, when it exists, to A05.
					if(s.getTipo().equals(ConstantsSpedEcf.TIPO_PERIODO_ANUAL) && r.getPeriodoApuracao().equals("A00")){
						r.getRegistrosM300().add(getRegistroM300(s));
					}else if(mes != null && mes.intValue() == 1 && r.getPeriodoApuracao().equals("A01")){
						// Each branch pairs month n with label An, so an entry lands in at most
						// one monthly period, and only if the estimate indicator created that
						// period.
						r.getRegistrosM300().add(getRegistroM300(s));
					}else if(mes != null && mes.intValue() == 2 && r.getPeriodoApuracao().equals("A02")){
						r.getRegistrosM300().add(getRegistroM300(s));
					}else if(mes != null && mes.intValue() == 3 && r.getPeriodoApuracao().equals("A03")){
						r.getRegistrosM300().add(getRegistroM300(s));
					}else if(mes != null && mes.intValue() == 4 && r.getPeriodoApuracao().equals("A04")){
						r.getRegistrosM300().add(getRegistroM300(s));
					}else if(mes != null && mes.intValue() == 5 && r.getPeriodoApuracao().equals("A05")){
						r.getRegistrosM300().add(getRegistroM300(s));
					}else if(mes != null && mes.intValue() == 6 && r.getPeriodoApuracao().equals("A06")){
						r.getRegistrosM300().add(getRegistroM300(s));
					}else if(mes != null && mes.intValue() == 7 && r.getPeriodoApuracao().equals("A07")){
						r.getRegistrosM300().add(getRegistroM300(s));
					}else if(mes != null && mes.intValue() == 8 && r.getPeriodoApuracao().equals("A08")){
						r.getRegistrosM300().add(getRegistroM300(s));
					}else if(mes != null && mes.intValue() == 9 && r.getPeriodoApuracao().equals("A09")){
						r.getRegistrosM300().add(getRegistroM300(s));
					}else if(mes != null && mes.intValue() == 10 && r.getPeriodoApuracao().equals("A10")){
						r.getRegistrosM300().add(getRegistroM300(s));
					}else if(mes != null && mes.intValue() == 11 && r.getPeriodoApuracao().equals("A11")){
						r.getRegistrosM300().add(getRegistroM300(s));
					}else if(mes != null && mes.intValue() == 12 && r.getPeriodoApuracao().equals("A12")){
						r.getRegistrosM300().add(getRegistroM300(s));
					}
				}else{					
					// Quarterly mode ignores the entry type: months 1-3 go to T01, 4-6 to T02, 7-9
					// to T03 and 10-12 to T04. A period date in month 8 fails every test until the
					// loop reaches the T03 period, and it is added only there.
					if(mes != null && (mes.intValue() == 1 || mes.intValue() == 2 || mes.intValue() == 3) && r.getPeriodoApuracao().equals("T01")){
						r.getRegistrosM300().add(getRegistroM300(s));								
					}else if(mes != null && (mes.intValue() == 4 || mes.intValue() == 5 || mes.intValue() == 6) && r.getPeriodoApuracao().equals("T02")){
						r.getRegistrosM300().add(getRegistroM300(s));
					}else if(mes != null && (mes.intValue() == 7 || mes.intValue() == 8 || mes.intValue() == 9) && r.getPeriodoApuracao().equals("T03")){
						r.getRegistrosM300().add(getRegistroM300(s));
					}else if(mes != null && (mes.intValue() == 10 || mes.intValue() == 11 || mes.intValue() == 12) && r.getPeriodoApuracao().equals("T04")){
						r.getRegistrosM300().add(getRegistroM300(s));
					}
				}
			}		
	}

	/**
	 * Converts one Part A entry to an M300 record. Code and description come from its
	 * tabelaDinamica, and the entry type is mapped to a letter. The child M305 and M310 lists are
	 * converted from the entry's own lists at the same time.
	 */
	private RegM300 getRegistroM300(SecfLancParteALalur s) {
		RegM300 rr = new RegM300();
		
		rr.setCodigo(s.getTabelaDinamica().getCodigo());
		rr.setDescricao(s.getTabelaDinamica().getDescricao());
		rr.setValor(s.getValor());
		rr.setHistorico(s.getHistorico());
		rr.setTipoLancamento(getTipoLancamento(s.getTipoLancamento()));
		rr.setIndRelacao(s.getIndicadorRelacao());
		
		// Registros 305
		rr.setRegistrosM305(getRegistroM305(s.getRegistrosM305()));
		
		// Registros 310
		rr.setRegistrosM310(getRegistroM310(s.getRegistrosM310()));
		
		return rr;
	}
	
	/**
	 * A null source list yields an empty list rather than null, so the M300 record always has a
	 * child list.
	 */
	private List<RegM305> getRegistroM305(List<SecfContaParteBLalur> registrosM305) {
		
		List<RegM305> lista = new ArrayList<RegM305>();
		
		if(registrosM305 != null)
			for(SecfContaParteBLalur s : registrosM305){
				RegM305 r = new RegM305();
				
				r.setCodigoConta(s.getCodigoConta());
				r.setValor(s.getValor());
				r.setIndicadorDebCred(getIndicadorDebitoCredito(s.getIndicadorDebitoCredito()));
				
				lista.add(r);
			}
		
		return lista;
	}
	
	private List<RegM310> getRegistroM310(List<SecfContabilParteALalur> registrosM310) {
		
		List<RegM310> lista = new ArrayList<RegM310>();
		
		if(registrosM310 != null)
			for(SecfContabilParteALalur s : registrosM310){
				RegM310 r = new RegM310();
				
				// M310 takes its account code from the object returned by getPlanoConta(), whereas
				// M305 reads getCodigoConta() directly.
				r.setCodigoConta(s.getPlanoConta().getCodigo());
				r.setValor(s.getValor());
				r.setIndicadorDebCred(getIndicadorDebitoCredito(s.getIndicadorDebitoCredito()));
				
				lista.add(r);
			}
		
		return lista;
	}

	/**
	 * TIPO_LANC_ADICAO gives A, TIPO_LANC_EXCLUSAO gives E and TIPO_LANC_COMPENSACAO_PREJUIZO
	 * gives P; every other value, including unknown ones, becomes L.
	 */
	private String getTipoLancamento(Short tipoLancamento) {
		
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
	 * Only ConstantsSpedEcf.DEBITO yields D; every other value yields C.
	 */
	private String getIndicadorDebitoCredito(Short indicadorDebitoCredito) {
		
		if(indicadorDebitoCredito.equals(ConstantsSpedEcf.DEBITO))
			return "D";
		else			
			return "C";
	}

	/**
	 * Uses the same period matching as gerarBlocoM300, applied to SecfLancParteALacs entries and
	 * their M350 records. Both methods compare the same label strings, so a change to the period
	 * labels must be made in both.
	 */
	private void gerarBlocoM350(List<RegM030> registrosM030, List<SecfLancParteALacs> registrosM350, Short tipoApuracao) {
		Integer mes;
		for(RegM030 r : registrosM030)
			for(SecfLancParteALacs s : registrosM350){
				mes = null;
				if(s.getPeriodo() != null)
					mes = DateUtil.getMonthFromDate(s.getPeriodo());
				if(tipoApuracao.equals((short) 0)){
					if(s.getTipo().equals(ConstantsSpedEcf.TIPO_PERIODO_ANUAL) && r.getPeriodoApuracao().equals("A00")){
						r.getRegistrosM350().add(getRegistroM350(s));
					}else if(mes != null && mes.intValue() == 1 && r.getPeriodoApuracao().equals("A01")){
						r.getRegistrosM350().add(getRegistroM350(s));
					}else if(mes != null && mes.intValue() == 2 && r.getPeriodoApuracao().equals("A02")){
						r.getRegistrosM350().add(getRegistroM350(s));
					}else if(mes != null && mes.intValue() == 3 && r.getPeriodoApuracao().equals("A03")){
						r.getRegistrosM350().add(getRegistroM350(s));
					}else if(mes != null && mes.intValue() == 4 && r.getPeriodoApuracao().equals("A04")){
						r.getRegistrosM350().add(getRegistroM350(s));
					}else if(mes != null && mes.intValue() == 5 && r.getPeriodoApuracao().equals("A05")){
						r.getRegistrosM350().add(getRegistroM350(s));
					}else if(mes != null && mes.intValue() == 6 && r.getPeriodoApuracao().equals("A06")){
						r.getRegistrosM350().add(getRegistroM350(s));
					}else if(mes != null && mes.intValue() == 7 && r.getPeriodoApuracao().equals("A07")){
						r.getRegistrosM350().add(getRegistroM350(s));
					}else if(mes != null && mes.intValue() == 8 && r.getPeriodoApuracao().equals("A08")){
						r.getRegistrosM350().add(getRegistroM350(s));
					}else if(mes != null && mes.intValue() == 9 && r.getPeriodoApuracao().equals("A09")){
						r.getRegistrosM350().add(getRegistroM350(s));
					}else if(mes != null && mes.intValue() == 10 && r.getPeriodoApuracao().equals("A10")){
						r.getRegistrosM350().add(getRegistroM350(s));
					}else if(mes != null && mes.intValue() == 11 && r.getPeriodoApuracao().equals("A11")){
						r.getRegistrosM350().add(getRegistroM350(s));
					}else if(mes != null && mes.intValue() == 12 && r.getPeriodoApuracao().equals("A12")){
						r.getRegistrosM350().add(getRegistroM350(s));
					}
				}else{
					if(mes != null && (mes.intValue() == 1 || mes.intValue() == 2 || mes.intValue() == 3) && r.getPeriodoApuracao().equals("T01")){
						r.getRegistrosM350().add(getRegistroM350(s));								
					}else if(mes != null && (mes.intValue() == 4 || mes.intValue() == 5 || mes.intValue() == 6) && r.getPeriodoApuracao().equals("T02")){
						r.getRegistrosM350().add(getRegistroM350(s));
					}else if(mes != null && (mes.intValue() == 7 || mes.intValue() == 8 || mes.intValue() == 9) && r.getPeriodoApuracao().equals("T03")){
						r.getRegistrosM350().add(getRegistroM350(s));
					}else if(mes != null && (mes.intValue() == 10 || mes.intValue() == 11 || mes.intValue() == 12) && r.getPeriodoApuracao().equals("T04")){
						r.getRegistrosM350().add(getRegistroM350(s));
					}
				}
			}		
	}

	/**
	 * Same conversion as getRegistroM300, for the Lacs entries, with M355 and M360 as the child
	 * lists.
	 */
	private RegM350 getRegistroM350(SecfLancParteALacs s) {
		RegM350 rr = new RegM350();
		
		rr.setCodigo(s.getTabelaDinamica().getCodigo());
		rr.setDescricao(s.getTabelaDinamica().getDescricao());
		rr.setValor(s.getValor());
		rr.setHistorico(s.getHistorico());
		rr.setTipoLancamento(getTipoLancamento(s.getTipoLancamento()));
		rr.setIndRelacao(s.getIndicadorRelacao());
		
		// Registros 355
		rr.setRegistrosM355(getRegistroM355(s.getRegistrosM355()));
		
		// Registros 360
		rr.setRegistrosM360(getRegistroM360(s.getRegistrosM360()));
				
		return rr;
	}
	
	/**
	 * A null list gives an empty list, as in getRegistroM305.
	 */
	private List<RegM355> getRegistroM355(List<SecfContaParteBLacs> registrosM355) {
		
		List<RegM355> lista = new ArrayList<RegM355>();
		
		if(registrosM355 != null)
			for(SecfContaParteBLacs s : registrosM355){
				RegM355 r = new RegM355();
				
				r.setCodigoConta(s.getCodigoConta());
				r.setValor(s.getValor());
				r.setIndicadorDebCred(getIndicadorDebitoCredito(s.getIndicadorDebitoCredito()));
				
				lista.add(r);
			}
		
		return lista;
	}
	
	/**
	 * As in getRegistroM310, the account code comes from getPlanoConta().
	 */
	private List<RegM360> getRegistroM360(List<SecfContabilParteALacs> registrosM360) {
		
		List<RegM360> lista = new ArrayList<RegM360>();
		
		if(registrosM360 != null)
			for(SecfContabilParteALacs s : registrosM360){
				RegM360 r = new RegM360();
				
				r.setCodigoConta(s.getPlanoConta().getCodigo());
				r.setValor(s.getValor());
				r.setIndicadorDebCred(getIndicadorDebitoCredito(s.getIndicadorDebitoCredito()));
				
				lista.add(r);
			}
		
		return lista;
	}

	/**
	 * Files SecfLancContaParteB entries into the M410 lists of each period, using the same annual
	 * and quarterly rules as gerarBlocoM300.
	 */
	private void gerarBlocoM410(List<RegM030> registrosM030, List<SecfLancContaParteB> registrosM350, Short tipoApuracao) {
		Integer mes;
		for(RegM030 r : registrosM030)
			for(SecfLancContaParteB s : registrosM350){
				mes = null;
				if(s.getPeriodo() != null)
					mes = DateUtil.getMonthFromDate(s.getPeriodo());
				if(tipoApuracao.equals((short) 0)){
					if(s.getTipo().equals(ConstantsSpedEcf.TIPO_PERIODO_ANUAL) && r.getPeriodoApuracao().equals("A00")){
						r.getRegistrosM410().add(getRegistroM410(s));
					}else if(mes != null && mes.intValue() == 1 && r.getPeriodoApuracao().equals("A01")){
						r.getRegistrosM410().add(getRegistroM410(s));
					}else if(mes != null && mes.intValue() == 2 && r.getPeriodoApuracao().equals("A02")){
						r.getRegistrosM410().add(getRegistroM410(s));
					}else if(mes != null && mes.intValue() == 3 && r.getPeriodoApuracao().equals("A03")){
						r.getRegistrosM410().add(getRegistroM410(s));
					}else if(mes != null && mes.intValue() == 4 && r.getPeriodoApuracao().equals("A04")){
						r.getRegistrosM410().add(getRegistroM410(s));
					}else if(mes != null && mes.intValue() == 5 && r.getPeriodoApuracao().equals("A05")){
						r.getRegistrosM410().add(getRegistroM410(s));
					}else if(mes != null && mes.intValue() == 6 && r.getPeriodoApuracao().equals("A06")){
						r.getRegistrosM410().add(getRegistroM410(s));
					}else if(mes != null && mes.intValue() == 7 && r.getPeriodoApuracao().equals("A07")){
						r.getRegistrosM410().add(getRegistroM410(s));
					}else if(mes != null && mes.intValue() == 8 && r.getPeriodoApuracao().equals("A08")){
						r.getRegistrosM410().add(getRegistroM410(s));
					}else if(mes != null && mes.intValue() == 9 && r.getPeriodoApuracao().equals("A09")){
						r.getRegistrosM410().add(getRegistroM410(s));
					}else if(mes != null && mes.intValue() == 10 && r.getPeriodoApuracao().equals("A10")){
						r.getRegistrosM410().add(getRegistroM410(s));
					}else if(mes != null && mes.intValue() == 11 && r.getPeriodoApuracao().equals("A11")){
						r.getRegistrosM410().add(getRegistroM410(s));
					}else if(mes != null && mes.intValue() == 12 && r.getPeriodoApuracao().equals("A12")){
						r.getRegistrosM410().add(getRegistroM410(s));
					}
				}else{
					if(mes != null && (mes.intValue() == 1 || mes.intValue() == 2 || mes.intValue() == 3) && r.getPeriodoApuracao().equals("T01")){
						r.getRegistrosM410().add(getRegistroM410(s));								
					}else if(mes != null && (mes.intValue() == 4 || mes.intValue() == 5 || mes.intValue() == 6) && r.getPeriodoApuracao().equals("T02")){
						r.getRegistrosM410().add(getRegistroM410(s));
					}else if(mes != null && (mes.intValue() == 7 || mes.intValue() == 8 || mes.intValue() == 9) && r.getPeriodoApuracao().equals("T03")){
						r.getRegistrosM410().add(getRegistroM410(s));
					}else if(mes != null && (mes.intValue() == 10 || mes.intValue() == 11 || mes.intValue() == 12) && r.getPeriodoApuracao().equals("T04")){
						r.getRegistrosM410().add(getRegistroM410(s));
					}
				}
			}		
	}

	/**
	 * Converts a Part B entry to M410 and maps three stored short values to file codes.
	 */
	private RegM410 getRegistroM410(SecfLancContaParteB s) {
		RegM410 rr = new RegM410();
		
		rr.setCodigoConta(s.getCodigoConta());
		rr.setCodigoContraPartida(s.getCodigoContraPartida());
		rr.setHistorico(s.getHistorico());
		rr.setValorLancamento(s.getValor());
		
		// The Short is unboxed for the comparison, so only the value 1 gives S; any other value
		// gives N.
		if(s.getIndicadorLancamentoAnterior() == (short) 1)
			rr.setIndicadorLancamentoAnt("S");
		else
			rr.setIndicadorLancamentoAnt("N");
		
		// IND_LANC_DEBITO gives DB, IND_LANC_CREDITO gives CR and IND_LANC_PREJUIZO_EXERCICIO
		// gives PF; every other value falls through to BC.
		if(s.getIndicadorLancamento().equals(ConstantsSpedEcf.IND_LANC_DEBITO))
			rr.setIndicadorLancamento("DB");
		else if(s.getIndicadorLancamento().equals(ConstantsSpedEcf.IND_LANC_CREDITO))
			rr.setIndicadorLancamento("CR");
		else if(s.getIndicadorLancamento().equals(ConstantsSpedEcf.IND_LANC_PREJUIZO_EXERCICIO))
			rr.setIndicadorLancamento("PF");
		else
			rr.setIndicadorLancamento("BC");
		
		// Only COD_TRIBUTO_IMPOSTO_RENDA gives I; every other tribute code is written as C.
		// getRegistroM500 and gerarBlocoM010 repeat the same rule.
		if(s.getCodigoTributo().equals(ConstantsSpedEcf.COD_TRIBUTO_IMPOSTO_RENDA))
			rr.setCodigoTributo("I");
		else
			rr.setCodigoTributo("C");
		
		return rr;
	}
	
	/**
	 * Files SecfSaldoContaParteB balances into the M500 lists. Unlike the other distribution
	 * methods, annual mode ignores both entry type and month and puts every balance under A00
	 * only, so monthly periods never receive M500 records.
	 */
	private void gerarBlocoM500(List<RegM030> registrosM030, List<SecfSaldoContaParteB> registrosM500, Short tipoApuracao) {
		Integer mes;
		for(RegM030 r : registrosM030)
			for(SecfSaldoContaParteB s : registrosM500){
				// The month is read for every pair, but only the quarterly branch uses it.
				mes = DateUtil.getMonthFromDate(s.getPeriodo());
				if(tipoApuracao.equals((short) 0)){
					if(r.getPeriodoApuracao().equals("A00")){
						r.getRegistrosM500().add(getRegistroM500(s));
					}
				}else{
					// Quarters group months as in gerarBlocoM300: 1-3 go to T01, 4-6 to T02, 7-9
					// to T03 and 10-12 to T04.
					if(mes != null && (mes.intValue() == 1 || mes.intValue() == 2 || mes.intValue() == 3) && r.getPeriodoApuracao().equals("T01")){
						r.getRegistrosM500().add(getRegistroM500(s));								
					}else if(mes != null && (mes.intValue() == 4 || mes.intValue() == 5 || mes.intValue() == 6) && r.getPeriodoApuracao().equals("T02")){
						r.getRegistrosM500().add(getRegistroM500(s));
					}else if(mes != null && (mes.intValue() == 7 || mes.intValue() == 8 || mes.intValue() == 9) && r.getPeriodoApuracao().equals("T03")){
						r.getRegistrosM500().add(getRegistroM500(s));
					}else if(mes != null && (mes.intValue() == 10 || mes.intValue() == 11 || mes.intValue() == 12) && r.getPeriodoApuracao().equals("T04")){
						r.getRegistrosM500().add(getRegistroM500(s));
					}
				}
			}		
	}

	/**
	 * Copies the account, the Part A and Part B launch values and the opening and closing
	 * balances. Each of these four values gets its own D or C indicator from getDebitoCredito.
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
		rr.setIndicadorLancamentoParteA(getDebitoCredito(s.getIndicadorValorLancParteA()));
		rr.setIndicadorLancamentoParteB(getDebitoCredito(s.getIndicadorValorLancParteB()));
		rr.setIndicadorSaldoInicial(getDebitoCredito(s.getIndicadorSaldoInicial()));
		rr.setIndicadorSaldoFinal(getDebitoCredito(s.getIndicadorSaldoFinal()));
		
		return rr;
	}

	/**
	 * Same rule as getIndicadorDebitoCredito: DEBITO gives D and every other value gives C.
	 */
	private String getDebitoCredito(Short indicador) {
		
		if(indicador.equals(ConstantsSpedEcf.DEBITO))
			return "D";
		else			
			return "C";
	}
	
	/**
	 * Copies the SecfParteBLalurLacs entries into the block-level M010 list in source order; a
	 * null list adds nothing.
	 */
	private void gerarBlocoM010(BlocoM blocoM, List<SecfParteBLalurLacs> registrosM010) {
		
		if(registrosM010 != null){
			for(SecfParteBLalurLacs s : registrosM010){
				RegM010 r = new RegM010();
				
				r.setCodigoConta(s.getCodigoConta());
				r.setDescricaoConta(s.getDescricaoConta());
				r.setDataAplicacao(s.getDataFinalApuracao());
				r.setCodigoLancOrigem(s.getCodigoLancamentoOrigem());
				r.setDescricaoLancOrigem(s.getDescricaoLancamentoOrigem());
				r.setDataLimite(s.getDataLimite());
				if(s.getCodigoTributo().equals(ConstantsSpedEcf.COD_TRIBUTO_IMPOSTO_RENDA))
					r.setCodigoTributo("I");					
				else
					r.setCodigoTributo("C");
				r.setValorSaldoInicial(s.getValorSaldoInicial());
				// Unlike the other indicators, this one has three outcomes. DEBITO gives D,
				// IND_LANC_CREDITO gives C, and any other value leaves the indicator as the new
				// RegM010 set it.
				if(s.getIndicadorSaldoInicial().equals(ConstantsSpedEcf.DEBITO))
					r.setIndicadorSaldoInicial("D");
				else if(s.getIndicadorSaldoInicial().equals(ConstantsSpedEcf.IND_LANC_CREDITO))
					r.setIndicadorSaldoInicial("C");
				r.setCnpj(s.getCnpjSituacaoEspecial());
				
				// Records are appended, so each call adds to whatever M010 records the block
				// already holds.
				blocoM.getRegistrosM010().add(r);
			}
		}
	}
	
}

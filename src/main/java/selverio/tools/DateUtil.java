package selverio.tools;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * Date helpers: conversion to and from text, parts of a date, and day, month and year arithmetic.
 * Text is written and read in Brazilian Portuguese, dd/MM/yyyy unless a mask is given.
 */
public class DateUtil {

	private static final String DEFAULT_MASK = "dd/MM/yyyy";

	/**
	 * Fixed pt-BR, so masks with names such as MMMM give Portuguese month and day names whatever
	 * the server locale.
	 */
	private static final Locale LOCALE = new Locale("pt", "BR");

	private static final long MILLIS_HOUR = 60L * 60L * 1000L;

	private static final Logger logger = Logger.getLogger(DateUtil.class);

	private DateUtil() {
	}

	/**
	 * Uses the default time zone, which every method below inherits; a null date throws
	 * NullPointerException.
	 */
	public static Calendar getCalendar(Date date) {
		GregorianCalendar c = new GregorianCalendar();
		c.setTime(date);
		return c;
	}

	public static String dateToStr(Date date) {
		return dateToStr(date, DEFAULT_MASK);
	}

	/**
	 * Null gives null.
	 */
	public static String dateToStr(Date date, String mask) {
		if (date == null) {
			return null;
		}
		// A new formatter per call, since SimpleDateFormat keeps state and these methods are
		// static.
		return new SimpleDateFormat(mask, LOCALE).format(date);
	}

	public static Date strToDate(String date) {
		return strToDate(date, DEFAULT_MASK);
	}

	/**
	 * Blank text gives null; text that does not match the mask is logged and gives null.
	 */
	public static Date strToDate(String date, String mask) {
		if (date == null || date.trim().length() == 0) {
			return null;
		}
		try {
			SimpleDateFormat format = new SimpleDateFormat(mask, LOCALE);
			// Strict parsing: day 31 in February is refused and gives null instead of rolling over
			// into March.
			format.setLenient(false);
			return format.parse(date.trim());
		} catch (ParseException e) {
			logger.error(e.getMessage(), e);
			return null;
		}
	}

	public static Timestamp toTimestamp(Date date) {
		if (date == null) {
			return null;
		}
		return new Timestamp(date.getTime());
	}

	/**
	 * Today, at midnight.
	 */
	public static Date getCurrentDate() {
		return dataSemHora(new Date());
	}

	public static Date getCurrentDateTime() {
		return new Date();
	}

	/**
	 * The same day at 00:00:00.000.
	 */
	public static Date dataSemHora(Date date) {
		if (date == null) {
			return null;
		}
		Calendar c = getCalendar(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	public static Date lowDateTime(Date date) {
		return dataSemHora(date);
	}

	/**
	 * The same moment with seconds and milliseconds at zero.
	 */
	public static Date dataSemSegundos(Date date) {
		// Unlike dataSemHora, a null date is not accepted here.
		Calendar c = getCalendar(date);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	public static Integer dayFromDate(Date date) {
		return getCalendar(date).get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Month from 1 (January) to 12.
	 */
	public static Integer monthFromDate(Date date) {
		return getCalendar(date).get(Calendar.MONTH) + 1;
	}

	public static Integer getMonthFromDate(Date date) {
		return monthFromDate(date);
	}

	public static Integer yearFromDate(Date date) {
		return getCalendar(date).get(Calendar.YEAR);
	}

	/**
	 * Day of the week as Calendar numbers it: 1 Sunday to 7 Saturday.
	 */
	public static Integer diaDaSemana(Date date) {
		return getCalendar(date).get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * Month from 1 to 12.
	 */
	public static Date intToDate(int ano, int mes, int dia) {
		// Calendar months start at 0, hence mes - 1; out-of-range values roll over, so month 13
		// gives January of the next year.
		return new GregorianCalendar(ano, mes - 1, dia).getTime();
	}

	public static Date nextDays(Date date, int days) {
		Calendar c = getCalendar(date);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTime();
	}

	public static Date previousDays(Date date, int days) {
		return nextDays(date, -days);
	}

	/**
	 * Fractions of a day are dropped.
	 */
	public static Date previousDays(Date date, Double days) {
		// intValue truncates toward zero, so 2.9 days goes back 2.
		return nextDays(date, -days.intValue());
	}

	public static Date nextMonth(Date date, int months) {
		Calendar c = getCalendar(date);
		// Calendar clamps the day: 31 January plus one month gives the last day of February.
		c.add(Calendar.MONTH, months);
		return c.getTime();
	}

	public static Date nextYear(Date date, int years) {
		Calendar c = getCalendar(date);
		c.add(Calendar.YEAR, years);
		return c.getTime();
	}

	/**
	 * First day of the date's month, at midnight.
	 */
	public static Date getDateFirstMonthDay(Date date) {
		Calendar c = getCalendar(dataSemHora(date));
		c.set(Calendar.DAY_OF_MONTH, 1);
		return c.getTime();
	}

	/**
	 * Last day of the date's month, at midnight.
	 */
	public static Date getDateLastMonthDay(Date date) {
		Calendar c = getCalendar(dataSemHora(date));
		// getActualMaximum gives 28 or 29 for February and 30 or 31 for the other months.
		c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
		return c.getTime();
	}

	public static Date getLastDateOnMonth(Date date) {
		return getDateLastMonthDay(date);
	}

	/**
	 * Number of days of the month (1 to 12) of the year.
	 */
	public static Integer getLastDayOnMonth(int ano, int mes) {
		return new GregorianCalendar(ano, mes - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * True when date is between dataInicial and dataFinal, both included.
	 */
	public static boolean dateBetween(Date date, Date dataInicial, Date dataFinal) {
		// Compares full instants, so a dataFinal at midnight leaves out later times on that day.
		return !date.before(dataInicial) && !date.after(dataFinal);
	}

	/**
	 * Calendar days from dataInicial to dataFinal, negative when dataFinal comes first; the time
	 * of day does not count.
	 */
	public static Integer diferenceDayBetweenDates(Date dataInicial, Date dataFinal) {
		Calendar ini = getCalendar(dataSemHora(dataInicial));
		Calendar fim = getCalendar(dataSemHora(dataFinal));
		// Adding the zone and daylight offsets turns both midnights into wall-clock time, so a
		// 23-hour day at a daylight-saving change still counts as 24 hours, one day; the rounding
		// absorbs the rest.
		long millisIni = ini.getTimeInMillis() + ini.get(Calendar.ZONE_OFFSET) + ini.get(Calendar.DST_OFFSET);
		long millisFim = fim.getTimeInMillis() + fim.get(Calendar.ZONE_OFFSET) + fim.get(Calendar.DST_OFFSET);
		return (int) Math.round((millisFim - millisIni) / (24d * MILLIS_HOUR));
	}

	public static Integer diferenceDayBetweenDatesUseJodaDays(Date dataInicial, Date dataFinal) {
		return diferenceDayBetweenDates(dataInicial, dataFinal);
	}

	/**
	 * Months from the month of dataInicial to the month of dataFinal, negative when dataFinal
	 * comes first; with contarMesInicial the month of dataInicial is counted too.
	 */
	public static int getMesesEntreDatas(Date dataInicial, Date dataFinal, boolean contarMesInicial) {
		// Counted on year * 12 + month, so the days do not matter: 31 January to 1 February is 1,
		// or 2 with contarMesInicial.
		int meses = (yearFromDate(dataFinal) * 12 + monthFromDate(dataFinal)) - (yearFromDate(dataInicial) * 12 + monthFromDate(dataInicial));
		if (contarMesInicial) {
			// Moves away from zero, so the same month gives 1 and a negative span becomes one more
			// negative.
			meses += meses >= 0 ? 1 : -1;
		}
		return meses;
	}

	/**
	 * Hours from dataInicial to dataFinal, with fractions.
	 */
	public static Double calcularDifHoras(Date dataInicial, Date dataFinal) {
		return (dataFinal.getTime() - dataInicial.getTime()) / (double) MILLIS_HOUR;
	}

	/**
	 * Hours from horaInicial to horaFinal, both hours of the day as decimals (8.5 is 08:30), on
	 * the day data; a final hour before the initial one falls on the next day.
	 */
	public static Double diffHorasPorData(Date data, Double horaInicial, Double horaFinal) {
		Date dia = dataSemHora(data);
		Date inicio = new Date(dia.getTime() + Math.round(horaInicial * MILLIS_HOUR));
		Date fim = new Date(dia.getTime() + Math.round(horaFinal * MILLIS_HOUR));
		// Crossing midnight: from 22.0 to 6.0 the end moves a day ahead and the result is 8.0;
		// equal hours give 0, not 24.
		if (fim.before(inicio)) {
			fim = new Date(fim.getTime() + 24L * MILLIS_HOUR);
		}
		return calcularDifHoras(inicio, fim);
	}
}

package contatocore.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Stand-in for the maker's library (not served by any registry): date conversions and date
 * arithmetic.
 */
public class ContatoDateUtil {

	/**
	 * Reads a date written as dd/MM/yyyy; null when the text is not such a date.
	 */
	public static Date strToDate(String data) {
		return strToDate(data, "dd/MM/yyyy");
	}

	public static Date strToDate(String data, String formato) {
		if (data == null) {
			return null;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(formato);
		sdf.setLenient(false);
		try {
			return sdf.parse(data);
		} catch (ParseException ex) {
			return null;
		}
	}

	public static String dateToStr(Date data, String formato) {
		if (data == null) {
			return "";
		}
		return new SimpleDateFormat(formato).format(data);
	}

	public static Timestamp toTimestamp(Date data) {
		if (data == null) {
			return null;
		}
		return new Timestamp(data.getTime());
	}

	/**
	 * The day of data joined with the time of day of hora.
	 */
	public static Timestamp toTimestamp(Date data, Date hora) {
		if (data == null) {
			return null;
		}
		if (hora == null) {
			return toTimestamp(data);
		}
		Calendar dia = new GregorianCalendar();
		dia.setTime(data);
		Calendar h = new GregorianCalendar();
		h.setTime(hora);
		dia.set(Calendar.HOUR_OF_DAY, h.get(Calendar.HOUR_OF_DAY));
		dia.set(Calendar.MINUTE, h.get(Calendar.MINUTE));
		dia.set(Calendar.SECOND, h.get(Calendar.SECOND));
		dia.set(Calendar.MILLISECOND, h.get(Calendar.MILLISECOND));
		return new Timestamp(dia.getTimeInMillis());
	}

	/**
	 * The date moved by the given number of days, forwards or (negative) backwards.
	 */
	public static Date nextPreviousDays(Date data, int dias) {
		if (data == null) {
			return null;
		}
		Calendar c = new GregorianCalendar();
		c.setTime(data);
		c.add(Calendar.DAY_OF_MONTH, dias);
		return c.getTime();
	}

	/**
	 * A date in the month after ultimaData, on the day of month of dataBase (or that month's last
	 * day when it is shorter).
	 */
	public static Date nextDateInNextMonth(Date ultimaData, Date dataBase) {
		if (ultimaData == null) {
			return null;
		}
		Calendar c = new GregorianCalendar();
		c.setTime(ultimaData);
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.add(Calendar.MONTH, 1);
		Calendar base = new GregorianCalendar();
		base.setTime(dataBase != null ? dataBase : ultimaData);
		c.set(Calendar.DAY_OF_MONTH, Math.min(base.get(Calendar.DAY_OF_MONTH), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
		return c.getTime();
	}

	public static Date getFirstDayMonth(Date data) {
		Calendar c = new GregorianCalendar();
		c.setTime(data);
		c.set(Calendar.DAY_OF_MONTH, 1);
		return c.getTime();
	}

	public static int getTotalDaysInMonth(Date data) {
		Calendar c = new GregorianCalendar();
		c.setTime(data);
		return c.getActualMaximum(Calendar.DAY_OF_MONTH);
	}
}

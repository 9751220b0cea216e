/*
 * Static helpers that build fixed-width text fields: they pad or truncate strings, format dates
 * into six or eight characters, and count calendar months between two dates.
 */
package selverio.service.impl.rh.geracaoarquivos;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.commons.lang3.StringUtils;

public class UtilityFilesRH{
	
	public static String completarComZeroEsquerda(String st, int tam) {
		// Longer input keeps its leftmost tam characters, so ("1234567", 5) gives "12345" and
		// ("123", 5) gives "00123".
		if (st.length() > tam) {
			return st.substring(0, tam);
		} else {
			return StringUtils.leftPad(st, tam, "0");
		}

	}
	
	public static String completarComBrancoDireita(String st, int tam) {
		if (st.length() > tam) {
			return st.substring(0, tam);
		} else {
			return StringUtils.rightPad(st, tam, " ");
		}

	}
		
	public static String formatarDatas6Digitos(Date data) {
		String dataVenc;
		// A null date becomes zeros here, while the other two date formats use blanks of the same
		// width.
		if (data != null) {
			DateFormat dataFormatada = new SimpleDateFormat("ddMMyy");
			dataVenc = dataFormatada.format(data);

		} else
			dataVenc = "000000";

		return dataVenc;
	}
	
	public static String formatarDatas6DigitosAnoMes(Date data) {
		String dataVenc;
		if (data != null) {
			DateFormat dataFormatada = new SimpleDateFormat("yyyyMM");
			dataVenc = dataFormatada.format(data);

		} else
			dataVenc = "      ";

		return dataVenc;
	}
	
	public static String formatarDatas8Digitos(Date data) {
		String dataVenc;
		if (data != null) {
			DateFormat dataFormatada = new SimpleDateFormat("ddMMyyyy");
			dataVenc = dataFormatada.format(data);

		} else
			dataVenc = "        ";

		return dataVenc;
	}
	
	public static String completarComBrancoEsquerda(String st, int tam) {
		// Unlike the other padders, this one never truncates; a longer string comes back at full
		// length.
		return StringUtils.leftPad(st, tam, " ");
	}
	
	public static String completarComNove(int tam) {
		String aux = "";
		// Builds tam nines, or an empty string when tam is zero or negative.
		for(int i = 0; i < tam; i++){
			aux += "9";
		}
		return aux;
	}

	
	/**
	 * Método gerencia a diferença de meses entre datas
	 * IMPORTANTE - Esse método considera a diferença inclusiva, ou seja, 23/06/2012 a 23/06/2012 é 1 mês...
	 */
	public static final int getMonthsDifference(Date date1, Date date2) {
	
	  GregorianCalendar g = new GregorianCalendar();
	  GregorianCalendar g1 = new GregorianCalendar();
	  g.setTime(date1);
	  g1.setTime(date2);	
	  
	  // Months are counted from year and month only, ignoring the day: 31 Jan 2012 to 1 Feb 2012
	  // gives 2, and a date2 before date1 gives zero or less.
	  int m1 = g.get(Calendar.YEAR) * 12 + g.get(Calendar.MONTH);
	  int m2 = g1.get(Calendar.YEAR) * 12 + g1.get(Calendar.MONTH);
	  
	  return m2 - m1 + 1;		  
	}
}

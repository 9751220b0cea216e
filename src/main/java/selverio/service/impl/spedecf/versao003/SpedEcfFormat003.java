/*
 * Turns numbers, dates and strings into text for field values. Numbers go through one of two
 * DecimalFormat objects in the default locale: one fixed at two decimals and one whose decimal
 * count is reset on each call to formatNumber(Number, int), so its settings persist from the last
 * call. Strings are cleaned with ContatoFormatUtil or ClearUtil, then cut to a length or padded
 * with zeros by StringUtil. getInstance builds a new instance on every call.
 */
package selverio.service.impl.spedecf.versao003;

import contatocore.util.ContatoFormatUtil;

import java.text.DecimalFormat;
import java.util.Date;

import selverio.tools.ClearUtil;
import selverio.tools.DateUtil;
import selverio.tools.StringUtil;

public class SpedEcfFormat003 {

	/**
	 * Always prints exactly two decimals and at least one integer digit, so 0.5 prints as 0 plus
	 * the separator plus 50.
	 */
	private DecimalFormat staticDecimal = new DecimalFormat();
	private DecimalFormat variableDecimal;

	public SpedEcfFormat003() {
		staticDecimal.setMaximumFractionDigits(2);
		staticDecimal.setMinimumFractionDigits(2);
		staticDecimal.setMinimumIntegerDigits(1);
		variableDecimal = new DecimalFormat();
		variableDecimal.setMinimumIntegerDigits(1);
	}

	public static SpedEcfFormat003 getInstance() {
		return new SpedEcfFormat003();
	}

	/**
	 * A null value becomes 0.0. A Double loses its sign, but other Number types such as a negative
	 * Integer keep it. Every '.' is removed from the output, which strips grouping in locales that
	 * group with '.': 1234.5 gives "1.234,50" and then "1234,50".
	 */
	public String formatNumber(Number value) {
		if (value == null) {
			value = Double.valueOf(0.0D);
		}
		if ((value instanceof Double)) {
			Double dou = (Double) value;

			value = Double.valueOf(Math.abs(dou.doubleValue()));
		}
		String aux = this.staticDecimal.format(value);
		aux = aux.replaceAll("\\.", "");
		return aux;
	}

	/**
	 * Unlike the one-argument overload, null is not replaced by zero here. With decimal 3, the
	 * value -2.5 becomes "2,500" in a locale using ',' for decimals.
	 */
	public String formatNumber(Number value, int decimal) {
		this.variableDecimal.setMaximumFractionDigits(decimal);
		this.variableDecimal.setMinimumFractionDigits(decimal);
		if ((value instanceof Double)) {
			Double dou = (Double) value;

			value = Double.valueOf(Math.abs(dou.doubleValue()));
		}
		String aux = this.variableDecimal.format(value);
		aux = aux.replaceAll("\\.", "");
		return aux;
	}

	public String formatString(String input) {
		input = ContatoFormatUtil.clearStringXml(input);

		return input;
	}

	public String formatDate(Date dataIn) {
		return DateUtil.dateToStr(dataIn, "ddMMyyyy");
	}

	/**
	 * Returns "" for null. Otherwise it XML-cleans the text, then keeps only the first limit
	 * characters, so cutting happens after cleaning.
	 */
	public String formatString(String input, int limit) {
		if (input == null) {
			return "";
		}
		input = formatString(input);
		if (input.length() > limit) {
			return input.substring(0, limit);
		}
		return input;
	}

	/**
	 * ClearUtil.refina runs before the XML cleaning and the truncation.
	 */
	public String formatStringClear(String input, int limit) {
		input = ClearUtil.refina(input);
		return formatString(input, limit);
	}

	public String clearString(String input) {
		return ClearUtil.refina(input);
	}

	/**
	 * Returns "" for null. Otherwise the decimal text of the number is passed through
	 * ClearUtil.refina.
	 */
	public String formatNumberInt(Integer input)
    {
            if(input==null)
                    return "";
            else
                    return clearString(input.toString());
    }
    public String formatNumberLong(Long input)
    {
            if(input==null)
                    return "";
            else
                    return clearString(input.toString());
    }
    
    
	public String formatStringClear(String input) {
		input = clearString(input);

		return formatString(input);
	}

	/**
	 * Passes false as the padding-side flag to StringUtil.completaZeros.
	 */
	public String formatClearStringComp0Direita(String input, int limit) {
		input = clearString(input);
		return completa0(input, limit, false);
	}
	
	private String completa0(String input, int limit, boolean right) {
		
		return StringUtil.completaZeros(input, limit, right);
	}

	String formatDate(Date dataIn, String format) {
		return DateUtil.dateToStr(dataIn, format);
	}

	/**
	 * Passes true as the padding-side flag, the opposite of formatClearStringComp0Direita.
	 */
	public String formatClearStringComp0Esquerda(String input, int limit) {
		input = clearString(input);
		return completa0(input, limit, true);
	}
}

/*
 * Turns user text into Integer values and back for query fields through a replaceable Format, by
 * default the integer number format of the default locale, and offers the comparisons a numeric
 * field allows. Parsing rejects numbers outside the int range instead of letting them wrap; the
 * native text, decimal digits as Integer.toString writes them, is read back by
 * convertStrNativeValue.
 */
package selverio.finder.queryfieldfinder.finderrestrictions;

import java.text.Format;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import selverio.exceptions.ExceptionFormat;
import selverio.finder.enums.BaseEnumCriteria;

import org.apache.log4j.Logger;

/**
 * Converts between text and Integer for query fields, and lists the comparison options offered for
 * them.
 */
public class IntegerOpFinder implements OpFinder<Integer> {

	private Format format;

	private Logger logger = Logger.getLogger(getClass());

	public IntegerOpFinder() {
		// An integer instance parses only the part before the decimal separator, so in an English
		// locale "12.7" reads as 12, and formatting rounds half-even.
		this.format = NumberFormat.getIntegerInstance();
	}

	public IntegerOpFinder(Format format) {
		this.format = format;
	}

	@Override
	public List getRestrictions() {
		List aux = new ArrayList();
		RestrictionOption opt = null;

		opt = new RestrictionOption();
		opt.setDescription("Igual a");
		opt.setRestriction(BaseEnumCriteria.EQUAL);
		aux.add(opt);

		opt = new RestrictionOption();
		opt.setDescription("Diferente de");
		opt.setRestriction(BaseEnumCriteria.NOT_EQUAL);
		aux.add(opt);

		opt = new RestrictionOption();
		opt.setDescription("Maior que");
		opt.setRestriction(BaseEnumCriteria.GREATER);
		aux.add(opt);

		opt = new RestrictionOption();
		opt.setDescription("Maior igual a");
		opt.setRestriction(BaseEnumCriteria.GREATER_EQUAL);
		aux.add(opt);

		opt = new RestrictionOption();
		opt.setDescription("Menor que");
		opt.setRestriction(BaseEnumCriteria.LESS);
		aux.add(opt);

		opt = new RestrictionOption();
		opt.setDescription("Menor igual a");
		opt.setRestriction(BaseEnumCriteria.LESS_EQUAL);
		aux.add(opt);

		opt = new RestrictionOption();
		opt.setDescription("Entre");
		opt.setRestriction(BaseEnumCriteria.BETWEEN);
		aux.add(opt);

		opt = new RestrictionOption();
		opt.setDescription("Nulo");
		opt.setRestriction(BaseEnumCriteria.IS_NULL);
		aux.add(opt);

		opt = new RestrictionOption();
		opt.setDescription("Não Nulo");
		opt.setRestriction(BaseEnumCriteria.IS_NOT_NULL);
		aux.add(opt);

		return aux;
	}

	@Override
	public Format getFormatter() {
		return format;
	}

	@Override
	public void setFormatter(Format format) {
		this.format = format;
	}

	@Override
	public Integer getDefaultValue() {
		return 0;
	}

	@Override
	public Integer convertValue(String value) {
		if (value != null && value.trim().length() != 0)
			try {
				Number number = (Number) format.parseObject(value);
				// The parser may return a Long beyond int range, which intValue would wrap.
				// Example: "3000000000" parses to the Long 3000000000, above Integer.MAX_VALUE
				// (2147483647), so the ParseException thrown here ends as ExceptionFormat like any
				// unreadable text.
				if (number.longValue() < Integer.MIN_VALUE || number.longValue() > Integer.MAX_VALUE)
					throw new ParseException(value, 0);
				return number.intValue();
			} catch (ParseException ex) {
				logger.error(ex.getClass(), ex);
				throw new ExceptionFormat(ex);
			}
		else
			return null;

	}

	@Override
	public Integer convertStrNativeValue(String value) {
		if (value != null && value.trim().length() != 0)
			return Integer.valueOf(value);
		else
			return null;
	}

	@Override
	public String convertValueToString(Integer value) {
		if (value == null)
			return null;
		// With the default format, 1234567 is written as "1,234,567" in an English locale.
		return getFormatter().format(value);
	}

	@Override
	public String convertValueToStringNative(Integer value) {
		if (value == null)
			return null;
		return (String.valueOf(value));
	}

	@Override
	public Class getConverterClass() {
		return Integer.class;
	}

}

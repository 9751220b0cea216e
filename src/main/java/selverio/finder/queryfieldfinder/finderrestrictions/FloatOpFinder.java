/*
 * Turns user text into Float values and back for query fields through a replaceable Format, which
 * by default is the number format of the default locale, and offers the comparisons a numeric
 * field allows. Display text follows that format, while the native text is Java's own float
 * notation, written by convertValueToStringNative and read by convertStrNativeValue, so it does
 * not depend on locale.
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
 * Converts between text and Float for query fields, and lists the comparison options offered for
 * them.
 */
public class FloatOpFinder implements OpFinder<Float> {

	private Format format;

	private Logger logger = Logger.getLogger(getClass());

	public FloatOpFinder() {
		// Locale-dependent: where comma is the decimal separator, "1,5" parses to 1.5, while an
		// English locale reads the comma as grouping and gives 15.
		this(NumberFormat.getNumberInstance());
	}

	public FloatOpFinder(Format format) {
		this.format = format;
	}

	@Override
	public List<RestrictionOption> getRestrictions() {
		List<RestrictionOption> rest = new ArrayList<RestrictionOption>();
		RestrictionOption opt = null;

		opt = new RestrictionOption();
		opt.setDescription("Igual a");
		opt.setRestriction(BaseEnumCriteria.EQUAL);
		rest.add(opt);

		opt = new RestrictionOption();
		opt.setDescription("Diferente de");
		opt.setRestriction(BaseEnumCriteria.NOT_EQUAL);
		rest.add(opt);

		opt = new RestrictionOption();
		opt.setDescription("Maior que");
		opt.setRestriction(BaseEnumCriteria.GREATER);
		rest.add(opt);

		opt = new RestrictionOption();
		opt.setDescription("Maior igual a");
		opt.setRestriction(BaseEnumCriteria.GREATER_EQUAL);
		rest.add(opt);

		opt = new RestrictionOption();
		opt.setDescription("Menor que");
		opt.setRestriction(BaseEnumCriteria.LESS);
		rest.add(opt);

		opt = new RestrictionOption();
		opt.setDescription("Menor igual a");
		opt.setRestriction(BaseEnumCriteria.LESS_EQUAL);
		rest.add(opt);

		opt = new RestrictionOption();
		opt.setDescription("Entre");
		opt.setRestriction(BaseEnumCriteria.BETWEEN);
		rest.add(opt);

		opt = new RestrictionOption();
		opt.setDescription("Nulo");
		opt.setRestriction(BaseEnumCriteria.IS_NULL);
		rest.add(opt);

		opt = new RestrictionOption();
		opt.setDescription("Não Nulo");
		opt.setRestriction(BaseEnumCriteria.IS_NOT_NULL);
		rest.add(opt);
		return rest;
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
	public Float getDefaultValue() {
		return 0.0f;
	}

	/**
	 * Blank input gives null; text the formatter cannot read is logged and rethrown as
	 * ExceptionFormat.
	 */
	@Override
	public Float convertValue(String value) {
		if (value != null && value.trim().length() != 0) {
			try {
				// The parser returns a Long or a Double; floatValue narrows it, so digits beyond
				// float precision are lost, e.g. 16777217 becomes 16777216.
				return ((Number) format.parseObject(value)).floatValue();
			} catch (ParseException ex) {
				logger.error(ex.getClass(), ex);
				throw new ExceptionFormat(ex);
			}
		} else
			return null;
	}

	@Override
	public Float convertStrNativeValue(String value) {
		if ((value != null) && (value.trim().length() != 0))
			return Float.valueOf(value);
		else
			return null;
	}

	@Override
	public String convertValueToString(Float value) {
		if (value == null)
			return null;

		// With the default format the Float is written with the locale's separators, e.g. 1500.5f
		// as "1,500.5" in an English locale.
		return getFormatter().format(value);
	}

	@Override
	public String convertValueToStringNative(Float value) {
		if (value == null)
			return null;
		// Example: 1.5f becomes "1.5", which convertStrNativeValue reads back to the same Float.
		return String.valueOf(value);
	}

	@Override
	public Class getConverterClass() {
		return Float.class;
	}
}

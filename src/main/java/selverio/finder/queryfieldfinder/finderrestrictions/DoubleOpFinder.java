/*
 * Adapts Double to OpFinder like the BigInteger and Long finders: the same nine restriction
 * options, locale text through the formatter and plain text through Double's own parsing. Unlike
 * those, convertValue rejects text the formatter does not fully consume. It reports that with
 * NumberFormatException rather than a wrapped ParseException.
 */
package selverio.finder.queryfieldfinder.finderrestrictions;

import java.text.Format;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.List;

import selverio.finder.enums.BaseEnumCriteria;

import org.apache.log4j.Logger;

public class DoubleOpFinder implements OpFinder<Double> {

	private Format format;

	private Logger logger = Logger.getLogger(getClass());

	/**
	 * Delegates so both constructors set the formatter in one place; the default is a number
	 * format for the default locale.
	 */
	public DoubleOpFinder() {
		this(NumberFormat.getNumberInstance());
	}

	public DoubleOpFinder(Format format) {
		this.format = format;
	}

	/**
	 * Builds a fresh list of nine options on each call, so callers may change it without affecting
	 * later calls.
	 */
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
		opt.setDescription("Menor igual ");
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
	public Double getDefaultValue() {
		return 0.0;
	}

	/**
	 * Parses with the formatter, so locale text such as "1.234,5" is accepted; text the formatter
	 * cannot read fully fails with NumberFormatException.
	 */
	@Override
	public Double convertValue(String value) {
		if (value != null && value.trim().length() != 0) {
			String text = value.trim();
			// The position shows where parsing stopped: for "12abc" it stops at index 2, short of
			// length 5, so the input is rejected instead of becoming 12.
			ParsePosition pos = new ParsePosition(0);
			Object parsed = getFormatter().parseObject(text, pos);
			// A null result means nothing was readable at the start; the message quotes the
			// untrimmed input.
			if (parsed == null || pos.getIndex() != text.length())
				throw new NumberFormatException("For input string: \"" + value + "\"");
			// The formatter may return a Long for whole numbers, so the Number is widened with
			// doubleValue.
			return ((Number) parsed).doubleValue();
		} else
			return null;
	}

	@Override
	public Double convertStrNativeValue(String value) {
		// Native text uses Java's own syntax with a dot as decimal mark, such as "1234.5"; locale
		// text like "1,5" throws NumberFormatException. It reads back what
		// convertValueToStringNative writes.
		if ((value != null) && (value.trim().length() != 0))
			return new Double(value);
		else
			return null;
	}

	/**
	 * Formats with the locale formatter, the same one convertValue parses with.
	 */
	@Override
	public String convertValueToString(Double value) {
		if (value == null)
			return null;

		return getFormatter().format(value);
	}

	@Override
	public String convertValueToStringNative(Double value) {
		if (value == null)
			return null;
		// String.valueOf may use exponent form, such as 1.0E7, which convertStrNativeValue reads
		// back.
		return String.valueOf(value);
	}

	@Override
	public Class getConverterClass() {
		return Double.class;
	}
}

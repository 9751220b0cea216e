/*
 * Turns user text into Date values and back for query fields, through a replaceable Format that
 * defaults to a day/month/year pattern, and offers the comparisons a date field allows. Beside the
 * display text it keeps a native text, the time in milliseconds as decimal digits, which
 * convertValueToStringNative writes and convertStrNativeValue reads back, so a stored value
 * round-trips without depending on the display pattern.
 */
package selverio.finder.queryfieldfinder.finderrestrictions;

import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.exceptions.ExceptionFormat;
import selverio.finder.enums.BaseEnumCriteria;

import org.apache.log4j.Logger;

/**
 * Converts between text and Date for query fields, and lists the comparison options offered for
 * them. The native text of a date is its time in milliseconds.
 */
public class DateOpFinder implements OpFinder<Date> {

	/**
	 * Used both for parsing and for display; setFormatter swaps it, and every later conversion
	 * uses the new one.
	 */
	private Format format;

	private Logger logger = Logger.getLogger(getClass());

	public DateOpFinder() {
		this(new SimpleDateFormat("dd/MM/yyyy"));
	}

	public DateOpFinder(Format format) {
		this.format = format;
	}

	@Override
	public List getRestrictions() {
		// Nine options in a fixed order: equality, ordering, range and null tests; the LIKE and
		// EMPTY criteria are not offered here.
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
	public Date getDefaultValue() {
		// A new Date on each call, so the default is the moment it is asked for.
		return new Date();
	}

	/**
	 * Blank input gives null; text the formatter cannot read is logged and rethrown as
	 * ExceptionFormat.
	 */
	@Override
	public Date convertValue(String value) {
		if (value != null && value.trim().length() != 0)
			try {
				// Format.parseObject reads from the start of the text and throws ParseException
				// when nothing there matches; with the default pattern the parsed day starts at
				// midnight in the default time zone.
				return (Date) format.parseObject(value);
			} catch (ParseException ex) {
				logger.error(ex.getClass(), ex);
				throw new ExceptionFormat(ex);
			}
		else
			return null;
	}

	@Override
	public Date convertStrNativeValue(String value) {
		if (value != null && value.trim().length() != 0)
			return new Date(Long.parseLong(value.trim()));
		else
			return null;
	}

	@Override
	public String convertValueToString(Date value) {
		if (value == null)
			return null;
		return getFormatter().format(value);
	}

	@Override
	public String convertValueToStringNative(Date value) {
		if (value == null)
			return null;
		return String.valueOf(value.getTime());
	}

	@Override
	public Class getConverterClass() {
		return Date.class;
	}

}

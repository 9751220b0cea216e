/*
 * Adapts BigInteger to OpFinder. It lists the restrictions offered for such a field, converts
 * between values and either locale-formatted text through the Format or plain native text, and
 * reports BigInteger as its class. The formatter defaults to a number format for the default
 * locale; setFormatter replaces it for both convertValue and convertValueToString.
 */
package selverio.finder.queryfieldfinder.finderrestrictions;

import java.math.BigInteger;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import selverio.exceptions.ExceptionFormat;
import selverio.finder.enums.BaseEnumCriteria;

import org.apache.log4j.Logger;

public class BigIntegerOpFinder implements OpFinder<BigInteger> {

	private Format format;

	private Logger logger = Logger.getLogger(getClass());

	public BigIntegerOpFinder() {
		this.format = NumberFormat.getNumberInstance();
	}

	public BigIntegerOpFinder(Format format) {
		this.format = format;
	}

	/**
	 * Returns a new list on each call with nine options in this order: equal, not equal, greater,
	 * greater-or-equal, less, less-or-equal, between, null and not null, each pairing a label with
	 * its BaseEnumCriteria.
	 */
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
		opt.setDescription("Menor igual");
		opt.setRestriction(BaseEnumCriteria.LESS_EQUAL);
		aux.add(opt);

		opt = new RestrictionOption();
		opt.setDescription("Entre");
		opt.setRestriction(BaseEnumCriteria.BETWEEN);
		aux.add(opt);

		opt = new RestrictionOption();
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
	public BigInteger getDefaultValue() {
		// A new zero on each call.
		return new BigInteger("0");
	}

	@Override
	public BigInteger convertValue(String value) {
		// Null or blank text yields null rather than an exception.
		if (value != null && value.trim().length() != 0)
			try {
				// NumberFormat yields Long or Double, never BigInteger
				Number number = (Number) format.parseObject(value);
				if (number instanceof BigInteger)
					return (BigInteger) number;
				// A Double result is truncated by longValue, so a parsed 12.7 becomes 12.
				return BigInteger.valueOf(number.longValue());
			} catch (ParseException ex) {
				// Parse failures are logged, then rethrown wrapped in ExceptionFormat, which must
				// be unchecked since the method declares no exception.
				logger.error(ex.getClass(), ex);
				throw new ExceptionFormat(ex);
			}

		else
			return null;
	}

	@Override
	public BigInteger convertStrNativeValue(String value) {
		// Native text must be plain digits with an optional sign and no grouping or spaces, or the
		// BigInteger constructor throws NumberFormatException. It reads back what
		// convertValueToStringNative writes.
		if (value != null && value.trim().length() != 0)
			return new BigInteger(value);
		else
			return null;
	}

	@Override
	public String convertValueToString(BigInteger value) {
		if (value == null)
			return null;
		// Output follows the formatter, so in a locale that groups thousands, 1234567 comes back
		// with separators, which convertValue accepts again.
		return getFormatter().format(value);
	}

	@Override
	public String convertValueToStringNative(BigInteger value) {
		if (value == null)
			return null;
		return (String.valueOf(value));
	}

	@Override
	public Class getConverterClass() {
		return BigInteger.class;
	}

}

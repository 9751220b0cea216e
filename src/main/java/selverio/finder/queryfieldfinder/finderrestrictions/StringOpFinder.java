/*
 * Handles text query fields. It offers containment (ILIKE), equality and null-check criteria, and
 * passes values through an optional Format. The no-argument constructor sets no Format, so
 * conversions then return the text unchanged. Blank input to convertValue becomes null, whereas
 * convertStrNativeValue returns whatever it receives, blanks included.
 */
package selverio.finder.queryfieldfinder.finderrestrictions;

import java.text.Format;
import java.util.ArrayList;
import java.util.List;

import selverio.finder.enums.BaseEnumCriteria;

import org.apache.log4j.Logger;

public class StringOpFinder implements OpFinder<String> {

	private Logger logger = Logger.getLogger(this.getClass());
	private Format format;

	public StringOpFinder() {
	}

	public StringOpFinder(Format format) {
		this.format = format;
	}

	@Override
	public List getRestrictions() {
		List aux = new ArrayList();
		RestrictionOption opt = null;

		// Contendo

		opt = new RestrictionOption();
		opt.setDescription("Contendo");
		opt.setRestriction(BaseEnumCriteria.ILIKE);
		aux.add(opt);

		// Diferente de
		opt = new RestrictionOption();
		opt.setDescription("Diferente de");
		opt.setRestriction(BaseEnumCriteria.NOT_EQUAL);
		aux.add(opt);

		// Igual a
		opt = new RestrictionOption();
		opt.setDescription("Igual a");
		opt.setRestriction(BaseEnumCriteria.EQUAL);
		aux.add(opt);

		// Nulo
		opt = new RestrictionOption();
		opt.setDescription("Nulo");
		opt.setRestriction(BaseEnumCriteria.IS_NULL);
		aux.add(opt);

		// Não Nulo
		opt = new RestrictionOption();
		opt.setDescription("Não Nulo");
		opt.setRestriction(BaseEnumCriteria.IS_NOT_NULL);
		aux.add(opt);

		return aux;
	}

	public Format getFormatter() {
		return format;
	}

	public void setFormatter(Format format) {
		this.format = format;
	}

	@Override
	public String getDefaultValue() {
		return "";
	}

	@Override
	public String convertValue(String value) {
		if (value == null || value.trim().length() == 0)
			return null;
		// A null format means no transformation, so for non-blank text convertValue and
		// convertValueToString give the same result.
		if (this.format == null) {
			return value;
		} else {
			return this.format.format(value);
		}
	}

	@Override
	public String convertStrNativeValue(String str) {
		// Returned as-is, so here blank text is not turned into null and null stays null.
		return str;
	}

	@Override
	public String convertValueToString(String value) {
		if (value == null) {
			return null;
		}
		if (this.getFormatter() == null) {
			return value;
		} else {
			return this.getFormatter().format(value);
		}
	}

	public String convertValueToStringNative(String value) {
		if (value == null) {
			return null;
		}
		return String.valueOf(value);
	}

	@Override
	public Class getConverterClass() {
		return String.class;
	}

}

/*
 * Converts between text and Short values for a numeric query field and offers the comparison
 * criteria that suit numbers. convertValue and convertValueToString go through the shared Format,
 * by default the locale's integer NumberFormat. The Native variants use plain Short parsing and
 * String.valueOf. Blank input gives null, not the default value of zero, and parse failures are
 * logged and rethrown as ExceptionFormat.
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

public class ShortOpFinder implements OpFinder<Short> {

	private Logger logger = Logger.getLogger(this.getClass()); 
	/**
	 * Parsing and formatting both use this Format, so replacing it through setFormatter changes
	 * both directions at once.
	 */
	private Format format;

	public ShortOpFinder(){
		this.format = NumberFormat.getIntegerInstance();
	}
	
	public ShortOpFinder(Format format){
		this.format = format;
	}
	
	@Override
	public List getRestrictions() {
		List aux  = new ArrayList(); 
		RestrictionOption opt = null; 
		
		//Igual a 
		opt = new RestrictionOption();
		opt.setDescription("Igual a");
		opt.setRestriction(BaseEnumCriteria.EQUAL);
		aux.add(opt);
		
		//Diferente de 
		opt = new RestrictionOption();
		opt.setDescription("Diferente de");
		opt.setRestriction(BaseEnumCriteria.NOT_EQUAL);
		aux.add(opt);

		//Maior que
		opt = new RestrictionOption();
		opt.setDescription("Maior que");
		opt.setRestriction(BaseEnumCriteria.GREATER);
		aux.add(opt);
		
		//Maior igual 
		opt = new RestrictionOption();
		opt.setDescription("Maior igual ");
		opt.setRestriction(BaseEnumCriteria.GREATER_EQUAL);
		aux.add(opt);
				
				
		//Menor que
		opt = new RestrictionOption();
		opt.setDescription("Menor que");
		opt.setRestriction(BaseEnumCriteria.LESS);
		aux.add(opt);

		// Menor ou igual a 
		opt = new RestrictionOption();
		opt.setDescription("Menor igual a");
		opt.setRestriction(BaseEnumCriteria.LESS_EQUAL);
		aux.add(opt);

		// Entre
		opt = new RestrictionOption();
		opt.setDescription("Entre");
		opt.setRestriction(BaseEnumCriteria.BETWEEN);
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
	public Short getDefaultValue() {
		return (short) 0;
	}

	@Override
	public Short convertValue(String value) {
		if (value==null || value.trim().length()==0)
			return null;
		try {
			// Values outside the short range are rejected instead of being narrowed.
			Number number = (Number)format.parseObject(value);
			// The check compares as long, so 40000 is caught here before shortValue would wrap it
			// to -25536.
			if (number.longValue() < Short.MIN_VALUE || number.longValue() > Short.MAX_VALUE)
				throw new ParseException(value, 0);
			return number.shortValue(); 
		}
		catch (ParseException ex){
			// Reusing ParseException means out-of-range and unparsable text both end up logged and
			// wrapped in ExceptionFormat.
			logger.error(ex.getClass(),ex);
			throw new ExceptionFormat(ex);
		}		
	}

	@Override
	public Short convertStrNativeValue(String str) {
		if (str==null || str.trim().length()==0)
			return null;
		// Short's String constructor neither trims nor uses the formatter, so text padded with
		// spaces or carrying grouping separators throws NumberFormatException rather than
		// ExceptionFormat.
		return new Short(str);
	}

	@Override
	public String convertValueToString(Short value) {
		if (value == null){
			return null;
		}
		return getFormatter().format(value);
	}

	public String convertValueToStringNative(Short value) {
		if (value == null){
			return null;
		}
		return String.valueOf(value);
	}

	@Override
	public Class getConverterClass() {
		return Short.class; 
	} 

}

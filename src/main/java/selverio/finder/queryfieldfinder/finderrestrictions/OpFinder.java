/*
 * Contract for a typed field converter: it lists the comparison restrictions offered for a field
 * and converts values of type T to and from plain or formatted text.
 */
package selverio.finder.queryfieldfinder.finderrestrictions;

import java.text.Format;
import java.util.List;

public interface OpFinder<T> {

	public Format getFormatter();
	
	public void setFormatter(Format obj);
	
	public List<RestrictionOption> getRestrictions();
	
	public T getDefaultValue();
	
	public T convertValue(String str);
	
	public T convertStrNativeValue(String str);
	
	public String convertValueToString(T value);
	
	public String convertValueToStringNative(T value);
	
	public Class getConverterClass();
	
}

/*
 * Chooses an OpFinder from a value's class name by matching exact canonical names of the supported
 * string, number and date types, and falls back to StringOpFinder for any other name. Each call
 * returns a new finder, so setFormatter on one does not affect another.
 */
package selverio.finder.queryfieldfinder.finderrestrictions;

import java.math.BigInteger;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FinderRestrictionsFactory {

	/**
	 * classe must not be null. The mask is used only for Date; Timestamp always uses its fixed
	 * pattern, in which HH is the 24-hour clock.
	 */
	public static OpFinder getRestrictions(String classe, String mask) {

		// Matching is exact: a primitive such as long.class has canonical name "long" and so falls
		// through to StringOpFinder.
		if (classe.equals(String.class.getCanonicalName())) {
			return new StringOpFinder();
		} else if (classe.equals(BigInteger.class.getCanonicalName())) {
			return new BigIntegerOpFinder();
		} else if (classe.equals(Long.class.getCanonicalName())) {
			return new LongOpFinder();
		} else if (classe.equals(Short.class.getCanonicalName())) {
			return new ShortOpFinder();
		} else if (classe.equals(Integer.class.getCanonicalName())) {
			return new IntegerOpFinder();
		} else if (classe.equals(BigInteger.class.getCanonicalName())) {
			return new BigIntegerOpFinder();
		} else if (classe.equals(Double.class.getCanonicalName())) {
			return new DoubleOpFinder();
		} else if (classe.equals(Float.class.getCanonicalName())) {
			return new FloatOpFinder();
		} else if (classe.equals(Date.class.getCanonicalName())) {
			// A mask such as "dd/MM/yyyy" becomes a SimpleDateFormat; an invalid pattern throws
			// IllegalArgumentException here.
			if (mask != null)
				return new DateOpFinder(new SimpleDateFormat(mask));
			else
				return new DateOpFinder();
		} else if (classe.equals(Timestamp.class.getCanonicalName())) {
			return new DateOpFinder(new SimpleDateFormat("dd/MM/yyyy HH:mm"));
		}

		return new StringOpFinder();
	}

	public static OpFinder getRestrictions(String classe) {
		return getRestrictions(classe, null);

	}
	
	/**
	 * Both Class overloads go through the canonical name, so a null Class throws
	 * NullPointerException.
	 */
	public static OpFinder getRestrictions(Class classe) {
		return getRestrictions(classe.getCanonicalName(),null);
	}
	
	public static OpFinder getRestrictions(Class classe, String mask) {
		return getRestrictions(classe.getCanonicalName(),mask);
	}
}

/*
 * Holds the origin codes of an account settlement as boxed Short values: 0 for the default path
 * and 1 for CNAB.
 */
package selverio.constants;

public interface ConstantsContaBaixa {
	public static final Short ORIGEM_PADRAO = 0;
	public static final Short ORIGEM_CNAB = 1;
}

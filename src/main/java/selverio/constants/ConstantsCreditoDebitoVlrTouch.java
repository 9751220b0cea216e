/*
 * Holds the entry direction codes as short values: debit 0 and credit 1.
 */
package selverio.constants;

public interface ConstantsCreditoDebitoVlrTouch {
	
	public static final short DEBITO = 0;
	public static final short CREDITO = 1;

}

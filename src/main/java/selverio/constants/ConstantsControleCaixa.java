/*
 * Holds boxed Short codes for whether cash control entries are generated manually (0) or
 * automatically (1).
 */
package selverio.constants;

public interface ConstantsControleCaixa {

	public static final Short GERACAO_MANUAL = 0;
	public static final Short GERACAO_AUTOMATICA = 1;
	
}

/*
 * Holds the sort options for equipment control: by employee (1) or by due date (2). No 0 option is
 * defined.
 */
package selverio.constants;

public interface ConstantsControleEquipamento {

	public static final Short ORDENAR_COLABORADOR    = 1;
	public static final Short ORDENAR_DATA_VENCIMENTO= 2;
	
}

/*
 * Holds three parallel code sets for the RAT, SENAR and INSS contributions. Each set uses the same
 * numbers: 0 for not calculating, 1 for calculating and 2 for enabling.
 */
package selverio.constants;

public interface ConstantsCooperado {	
	
	public static final short TIPO_RAT_CALCULAR = 1;
	public static final short TIPO_RAT_NAO_CALCULAR = 0;
	public static final short TIPO_RAT_HABILITAR = 2;
	
	public static final short TIPO_SENAR_CALCULAR = 1;
	public static final short TIPO_SENAR_NAO_CALCULAR = 0;
	public static final short TIPO_SENAR_HABILITAR = 2;
	
	public static final short TIPO_INSS_CALCULAR = 1;
	public static final short TIPO_INSS_NAO_CALCULAR = 0;
	public static final short TIPO_INSS_HABILITAR = 2;

}

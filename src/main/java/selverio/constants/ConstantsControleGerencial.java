/*
 * Holds the managerial control period codes, annual 0 or monthly 1, and the goal basis: an average
 * (0) or the same period (1).
 */
package selverio.constants;

public interface ConstantsControleGerencial {
	public static final short CONTROLE_ANUAL = 0;
	public static final short CONTROLE_MENSAL = 1;
	
	//Tipo de Meta de Controle
	public static final short TIPO_META_CONTROLE_MEDIA = 0;
	public static final short TIPO_META_CONTROLE_MESMO_PERIODO = 1;
}

package selverio.constants;

/**
 * Tipo de jornada of a TurnoDeTrabalho.
 */
public interface ConstantsHorarioTrabalho {

	/**
	 * These are stored tipo de jornada values; renumbering changes the meaning of existing turnos.
	 */
	public static final short SEMANAL = 0;
	public static final short REVEZAMENTO = 1;
	public static final short DOZE_TRINTA_SEIS = 2;
}

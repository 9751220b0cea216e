package selverio.constants;

/**
 * Tipo of the classificacao of a periodic routine (exams, trainings).
 */
public interface ConstantsRotinasPeriodicas {

	/**
	 * Stored classificacao tipo: 0 is a periodic exam, 1 is a training.
	 */
	public static final short EXAME_PERIODICO = 0;
	public static final short TREINAMENTO = 1;
}

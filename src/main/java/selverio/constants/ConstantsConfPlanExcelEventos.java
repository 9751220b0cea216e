package selverio.constants;

/**
 * Status of a day in the time sheet (StatusIntegracaoPonto.status): the two-digit code read
 * from the STATUS column of the sheet.
 */
public interface ConstantsConfPlanExcelEventos {

	/**
	 * These are int, not short, because they are compared with the two-digit STATUS code read for
	 * each day.
	 */
	public static final int STATUS_NORMAL = 0;
	public static final int STATUS_FOLGA = 1;
	public static final int STATUS_FALTAS = 2;
	public static final int STATUS_ATESTADO = 3;
	public static final int STATUS_FALTA_LEGAL = 4;
	public static final int STATUS_DESCARTE = 5;
}

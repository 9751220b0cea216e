package selverio.constants;

/**
 * Period of the invoices of a PER/DCOMP file.
 */
public interface ConstantsGeracaoArquivoPerdComp {

	/**
	 * Code 0 groups the file's invoices by quarter.
	 */
	public static final short NOTAS_FISCAIS_TRIMESTRAL = 0;
}

/*
 * Checked exception that UtilPeriodoEmissaoManifestoCte throws when a company has no active CTe
 * manifest emission period.
 */
package selverio.service.impl.periodoemissaomanifestocte.exception;

public class PeriodoEmissaoManifestoCteNotFoundException extends Exception {

	public PeriodoEmissaoManifestoCteNotFoundException() {
		super();
	}
	
	public PeriodoEmissaoManifestoCteNotFoundException(String msg) {
		super(msg);
	}
}

package selverio.utilities.impl.importexportentityxml;

import java.io.File;
import java.io.InputStream;

import selverio.exceptions.ExceptionService;
import selverio.utilities.CoreUtility;

/**
 * Rebuilds an entity from the XML form of its exported file (root element with the class, the
 * file version and the system version; one child per setter).
 */
public class UtilityExportImportEntityXML extends CoreUtility {

	/**
	 * Each call uses a new AuxImportFile, so no state passes from one import to the next.
	 * showExceptionFieldNotFound is passed through as given.
	 */
	public Object fileToEntity(File file, Long versaoSistema, boolean showExceptionFieldNotFound) throws ExceptionService {
		return new AuxImportFile().fileToEntity(file, versaoSistema, showExceptionFieldNotFound);
	}

	public Object fileToEntity(InputStream file, Long versaoSistema, boolean showExceptionFieldNotFound) throws ExceptionService {
		return new AuxImportFile().fileToEntity(file, versaoSistema, showExceptionFieldNotFound);
	}
}

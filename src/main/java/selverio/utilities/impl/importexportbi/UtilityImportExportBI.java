/*
 * Public entry point for importing BI definitions from a file, a map or hex-encoded binary data.
 * Each method creates a new AuxImportBi, which is package-private and has no fields, and returns
 * the saved BusinessIntelligence it produces.
 */
package selverio.utilities.impl.importexportbi;

import java.io.File;
import java.util.HashMap;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.BusinessIntelligence;
import selverio.model.vo.Empresa;

public class UtilityImportExportBI {

	public BusinessIntelligence importBI(File f, Empresa emp) throws ExceptionService {
		return new AuxImportBi().importarDataBI(f, emp);
	}

	public BusinessIntelligence importBI(HashMap h, Empresa emp) throws ExceptionService {
		return new AuxImportBi().importarDataBI(h, emp);
	}

	public BusinessIntelligence importBIBinario(File f, Empresa emp) throws ExceptionService {
		return new AuxImportBi().importarBIBinario(f, emp);
	}

	public BusinessIntelligence importBIBinario(byte[] data, Empresa emp) throws ExceptionService {
		return new AuxImportBi().importarBIBinario(data, emp);
	}

}

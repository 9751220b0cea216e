/*
 * Base for the report exporters. Each subclass turns the JasperPrint in a DataOutput into a File,
 * either in a new temporary file or in one the caller supplies. The helpers create uniquely named
 * temporary files in the directory that the utility factory returns.
 */
package selverio.utilities.impl.jasperreports;

import java.io.File;
import java.io.IOException;

import selverio.exceptions.ExceptionExportRelatorio;
import selverio.service.impl.buildbusinessintelligence.model.DataOutput;
import selverio.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public abstract class FormatoImpressaoBase {

	/**
	 * Tied to the base class, so every subclass logs under this one category.
	 */
	protected Logger logger = Logger.getLogger(FormatoImpressaoBase.class);

	public abstract File buildOutputReport(DataOutput out) throws ExceptionExportRelatorio;

	public abstract File buildOutputReport(DataOutput out, File output) throws ExceptionExportRelatorio;

	/**
	 * Uses the default prefix and suffix. The prefix is long enough for File.createTempFile, which
	 * needs at least three characters.
	 */
	public File createTempFile() throws IOException {
		String prefix = "MentorDoc";
		String sufix = ".file";
		return createTempFile(prefix, sufix);
	}

	public File createTempFile(String prefix, String sufix) throws IOException {
		// File.createTempFile creates a new empty file with a unique name each time, so repeated
		// calls never overwrite one another.
		File output = File.createTempFile(prefix, sufix, CoreUtilityFactory.getUtilityFile().getFileTMPDir());
		return output;
	}

}

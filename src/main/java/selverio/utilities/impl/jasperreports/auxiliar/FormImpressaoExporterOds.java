/*
 * Exports a DataOutput's JasperPrint to an OpenDocument spreadsheet with JasperReports. The
 * one-argument form creates a temporary .ods file, stores it on the DataOutput and calls the
 * two-argument form. That form fills the given file through the exporter and returns it unchanged.
 */
package selverio.utilities.impl.jasperreports.auxiliar;

import java.io.File;
import java.io.IOException;

import selverio.exceptions.ExceptionExportRelatorio;
import selverio.service.impl.buildbusinessintelligence.model.DataOutput;
import selverio.utilities.impl.jasperreports.FormatoImpressaoBase;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.export.oasis.JROdsExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleOdsExporterConfiguration;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;

public class FormImpressaoExporterOds extends FormatoImpressaoBase {

	@Override
	public File buildOutputReport(DataOutput out) throws ExceptionExportRelatorio {
		try {
			File f = createTempFile("mentor_doc", ".ods");
			// Recorded ahead of the export, so the reference exists even if the export throws.
			out.setFile(f);
			return buildOutputReport(out, f);
		} catch (IOException ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionExportRelatorio(ex);
		}
	}

	/**
	 * The target file is used directly and is not stored on the DataOutput here.
	 */
	@Override
	public File buildOutputReport(DataOutput out, File output) throws ExceptionExportRelatorio {
		try {
			JROdsExporter exporter = new JROdsExporter();
			exporter.setExporterInput(new SimpleExporterInput(out.getJasperPrint()));
			// The spreadsheet is binary, so a stream-based output is used.
			exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(output));
			// An empty configuration keeps every ODS option at its library default.
			SimpleOdsExporterConfiguration config = new SimpleOdsExporterConfiguration();
			exporter.setConfiguration(config);
			exporter.exportReport();
			return output;
		} catch (JRException ex) {
			// Wraps the failure so only ExceptionExportRelatorio reaches callers, after logging
			// its stack trace.
			logger.error(ex.getClass(), ex);
			throw new ExceptionExportRelatorio(ex);
		}
	}

}

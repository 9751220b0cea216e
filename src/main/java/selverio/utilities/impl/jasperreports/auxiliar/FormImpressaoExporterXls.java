/*
 * Exports the filled JasperReports print held by a DataOutput as a legacy binary Excel (.xls)
 * workbook. The one-argument overload creates a ".xls" temp file, records it on the DataOutput and
 * delegates to the two-argument overload. That overload streams bytes through JRXlsExporter with a
 * default configuration and returns the target file. Failures are logged and rethrown as
 * ExceptionExportRelatorio.
 */
package selverio.utilities.impl.jasperreports.auxiliar;

import java.io.File;
import java.io.IOException;

import selverio.exceptions.ExceptionExportRelatorio;
import selverio.service.impl.buildbusinessintelligence.model.DataOutput;
import selverio.utilities.impl.jasperreports.FormatoImpressaoBase;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;
import net.sf.jasperreports.export.SimpleXlsExporterConfiguration;

public class FormImpressaoExporterXls extends FormatoImpressaoBase {

	@Override
	public File buildOutputReport(DataOutput out) throws ExceptionExportRelatorio {
		File result = null;
		try {
			File arquivo = createTempFile("mentor_doc", ".xls");
			out.setFile(arquivo);
			// Any ExceptionExportRelatorio from the export passes straight through; only temp-file
			// creation errors are caught here.
			result = buildOutputReport(out, arquivo);
		} catch (IOException ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionExportRelatorio(ex);
		}
		return result;
	}

	@Override
	public File buildOutputReport(DataOutput out, File output) throws ExceptionExportRelatorio {
		File result = null;
		try {
			JRXlsExporter exporter = new JRXlsExporter();
			exporter.setExporterInput(new SimpleExporterInput(out.getJasperPrint()));
			// The binary format needs a byte stream output, not the character writer used by the
			// text exporter.
			exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(output));
			SimpleXlsExporterConfiguration config = new SimpleXlsExporterConfiguration();
			exporter.setConfiguration(config);
			exporter.exportReport();
			result = output;
		} catch (JRException ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionExportRelatorio(ex);
		}
		return result;
	}

}

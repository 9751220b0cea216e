/*
 * Exports the filled JasperReports print held by a DataOutput as a plain-text file. The
 * one-argument overload creates a ".txt" temp file, records it on the DataOutput and hands it to
 * the two-argument overload. That overload runs a JRTextExporter that writes characters to the
 * file, using a default text configuration. Both IO and JasperReports failures are logged and
 * rethrown as ExceptionExportRelatorio, so callers handle a single exception type.
 */
package selverio.utilities.impl.jasperreports.auxiliar;

import java.io.File;
import java.io.IOException;

import selverio.exceptions.ExceptionExportRelatorio;
import selverio.service.impl.buildbusinessintelligence.model.DataOutput;
import selverio.utilities.impl.jasperreports.FormatoImpressaoBase;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.export.JRTextExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleTextExporterConfiguration;
import net.sf.jasperreports.export.SimpleWriterExporterOutput;

public class FormImpressaoExporterTxt extends FormatoImpressaoBase {

	@Override
	public File buildOutputReport(DataOutput out) throws ExceptionExportRelatorio {
		File result = null;
		try {
			File arquivo = createTempFile("mentor_doc", ".txt");
			// The file is stored on out before the export runs, so it stays set there even if the
			// export then fails.
			out.setFile(arquivo);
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
			// With a null target the method makes its own temp file, but unlike the one-argument
			// overload it does not store that file on out; callers only get it through the return
			// value.
			if (output == null) {
				output = createTempFile("mentor_doc", ".txt");
			}
			JRTextExporter exporter = new JRTextExporter();
			exporter.setExporterInput(new SimpleExporterInput(out.getJasperPrint()));
			exporter.setExporterOutput(new SimpleWriterExporterOutput(output));
			SimpleTextExporterConfiguration config = new SimpleTextExporterConfiguration();
			exporter.setConfiguration(config);
			exporter.exportReport();
			result = output;
		} catch (IOException ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionExportRelatorio(ex);
		} catch (JRException ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionExportRelatorio(ex);
		}
		return result;
	}

}

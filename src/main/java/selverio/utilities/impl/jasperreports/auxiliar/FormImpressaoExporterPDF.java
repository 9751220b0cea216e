/*
 * Exports the JasperPrint held by a DataOutput to PDF with JasperReports. Without an explicit
 * target, it creates a temporary .pdf file, records it on the DataOutput and delegates. The
 * two-argument method performs the export into the given file and returns it.
 */
package selverio.utilities.impl.jasperreports.auxiliar;

import java.io.File;
import java.io.IOException;

import selverio.exceptions.ExceptionExportRelatorio;
import selverio.service.impl.buildbusinessintelligence.model.DataOutput;
import selverio.utilities.impl.jasperreports.FormatoImpressaoBase;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;
import net.sf.jasperreports.export.SimplePdfReportConfiguration;

public class FormImpressaoExporterPDF extends FormatoImpressaoBase {

	@Override
	public File buildOutputReport(DataOutput out) throws ExceptionExportRelatorio {
		try {
			File f = createTempFile("mentor_doc", ".pdf");
			// Set first, so the DataOutput refers to the file even when the PDF export fails.
			out.setFile(f);
			return buildOutputReport(out, f);
		} catch (IOException ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionExportRelatorio(ex);
		}
	}

	/**
	 * A caller-supplied file is written but never recorded on the DataOutput by this method.
	 */
	@Override
	public File buildOutputReport(DataOutput out, File output) throws ExceptionExportRelatorio {
		try {
			JRPdfExporter exporter = new JRPdfExporter();
			exporter.setExporterInput(new SimpleExporterInput(out.getJasperPrint()));
			// PDF is binary, so the exporter writes to a byte stream.
			exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(output));
			// No report settings are changed, so every PDF option keeps the library default.
			SimplePdfReportConfiguration config = new SimplePdfReportConfiguration();
			exporter.setConfiguration(config);
			exporter.exportReport();
			return output;
		} catch (JRException ex) {
			// Logs the exception class and stack trace, then rethrows it wrapped in
			// ExceptionExportRelatorio.
			logger.error(ex.getClass(), ex);
			throw new ExceptionExportRelatorio(ex);
		}
	}

}

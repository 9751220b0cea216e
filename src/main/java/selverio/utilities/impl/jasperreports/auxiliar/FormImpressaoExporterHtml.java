/*
 * Exports the JasperPrint inside a DataOutput to HTML with JasperReports. The one-argument method
 * makes a temporary .html file, records it on the DataOutput and hands off to the two-argument
 * method. That method drives the exporter and returns the same File it was given.
 */
package selverio.utilities.impl.jasperreports.auxiliar;

import java.io.File;
import java.io.IOException;

import selverio.exceptions.ExceptionExportRelatorio;
import selverio.service.impl.buildbusinessintelligence.model.DataOutput;
import selverio.utilities.impl.jasperreports.FormatoImpressaoBase;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.export.HtmlExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleHtmlExporterOutput;
import net.sf.jasperreports.export.SimpleHtmlReportConfiguration;

public class FormImpressaoExporterHtml extends FormatoImpressaoBase {

	@Override
	public File buildOutputReport(DataOutput out) throws ExceptionExportRelatorio {
		try {
			File f = createTempFile("mentor_doc", ".html");
			// Assigned before the export, so the DataOutput references the file whether or not
			// exporting succeeds.
			out.setFile(f);
			return buildOutputReport(out, f);
		} catch (IOException ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionExportRelatorio(ex);
		}
	}

	/**
	 * A file passed in here is written as-is and is not recorded on the DataOutput.
	 */
	@Override
	public File buildOutputReport(DataOutput out, File output) throws ExceptionExportRelatorio {
		try {
			HtmlExporter exporter = new HtmlExporter();
			exporter.setExporterInput(new SimpleExporterInput(out.getJasperPrint()));
			// The HTML-specific output type is used here rather than the plain writer output used
			// for CSV and RTF.
			exporter.setExporterOutput(new SimpleHtmlExporterOutput(output));
			// No options are set, so the library's default HTML report settings apply.
			SimpleHtmlReportConfiguration config = new SimpleHtmlReportConfiguration();
			exporter.setConfiguration(config);
			exporter.exportReport();
			return output;
		} catch (JRException ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionExportRelatorio(ex);
		}
	}

}

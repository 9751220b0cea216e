/*
 * Exports the JasperPrint from a DataOutput to an OpenDocument text file with JasperReports. When
 * no file is given, it creates a temporary .odt, sets it on the DataOutput and delegates. The
 * two-argument method exports into the supplied file and returns it.
 */
package selverio.utilities.impl.jasperreports.auxiliar;

import java.io.File;
import java.io.IOException;

import selverio.exceptions.ExceptionExportRelatorio;
import selverio.service.impl.buildbusinessintelligence.model.DataOutput;
import selverio.utilities.impl.jasperreports.FormatoImpressaoBase;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.export.oasis.JROdtExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleOdtExporterConfiguration;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;

public class FormImpressaoExporterODT extends FormatoImpressaoBase {

	@Override
	public File buildOutputReport(DataOutput out) throws ExceptionExportRelatorio {
		try {
			File f = createTempFile("mentor_doc", ".odt");
			// Runs before the export, so the DataOutput holds this file even when exporting fails
			// afterwards.
			out.setFile(f);
			return buildOutputReport(out, f);
		} catch (IOException ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionExportRelatorio(ex);
		}
	}

	/**
	 * Does not touch the DataOutput's file, so callers passing their own target must record it
	 * themselves if needed.
	 */
	@Override
	public File buildOutputReport(DataOutput out, File output) throws ExceptionExportRelatorio {
		try {
			JROdtExporter exporter = new JROdtExporter();
			exporter.setExporterInput(new SimpleExporterInput(out.getJasperPrint()));
			// ODT output is a zipped package, so it goes through a byte-stream output.
			exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(output));
			SimpleOdtExporterConfiguration config = new SimpleOdtExporterConfiguration();
			exporter.setConfiguration(config);
			exporter.exportReport();
			return output;
		} catch (JRException ex) {
			// Logging happens here before wrapping, so callers need not log the JRException again.
			logger.error(ex.getClass(), ex);
			throw new ExceptionExportRelatorio(ex);
		}
	}

}

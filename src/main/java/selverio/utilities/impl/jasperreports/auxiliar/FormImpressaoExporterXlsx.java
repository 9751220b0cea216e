/*
 * Exports the filled JasperReports print held by a DataOutput as an Office Open XML (.xlsx)
 * workbook. The one-argument overload creates a ".xlsx" temp file, stores it on the DataOutput and
 * delegates. The two-argument overload creates its own temp file when given null, then streams the
 * workbook bytes through JRXlsxExporter with a default configuration. IO and JasperReports errors
 * are logged and wrapped in ExceptionExportRelatorio.
 */
package selverio.utilities.impl.jasperreports.auxiliar;

import java.io.File;
import java.io.IOException;

import selverio.exceptions.ExceptionExportRelatorio;
import selverio.service.impl.buildbusinessintelligence.model.DataOutput;
import selverio.utilities.impl.jasperreports.FormatoImpressaoBase;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.export.ooxml.JRXlsxExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;
import net.sf.jasperreports.export.SimpleXlsxExporterConfiguration;

public class FormImpressaoExporterXlsx extends FormatoImpressaoBase {

	@Override
	public File buildOutputReport(DataOutput out) throws ExceptionExportRelatorio {
		File result = null;
		try {
			File arquivo = createTempFile("mentor_doc", ".xlsx");
			// The file is recorded on out before export, so it remains set on out even when the
			// export fails afterwards.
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
			// A temp file created here is returned but not stored on out, unlike the file made by
			// the one-argument overload.
			if (output == null) {
				output = createTempFile("mentor_doc", ".xlsx");
			}
			JRXlsxExporter exporter = new JRXlsxExporter();
			exporter.setExporterInput(new SimpleExporterInput(out.getJasperPrint()));
			exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(output));
			SimpleXlsxExporterConfiguration config = new SimpleXlsxExporterConfiguration();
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

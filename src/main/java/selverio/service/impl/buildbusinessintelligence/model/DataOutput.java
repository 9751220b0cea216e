package selverio.service.impl.buildbusinessintelligence.model;

import java.io.File;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * A filled report and, once an exporter has written it, the file it was written to.
 */
public class DataOutput {

	private JasperPrint jasperPrint;
	/**
	 * Null until an exporter calls setFile.
	 */
	private File file;

	public DataOutput(JasperPrint jasperPrint) {
		this.jasperPrint = jasperPrint;
	}

	public JasperPrint getJasperPrint() {
		return jasperPrint;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}
}

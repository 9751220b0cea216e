package selverio.service.impl.buildbusinessintelligence;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionExportRelatorio;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.BusinessIntelligence;
import selverio.model.vo.BusinessIntelligenceFiles;
import selverio.model.vo.Empresa;
import selverio.model.vo.Usuario;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.impl.buildbusinessintelligence.model.DataOutput;
import selverio.utilities.CoreUtilityFactory;
import selverio.utilities.impl.businessintelligence.UtilityBusinessIntelligence;
import selverio.utilities.impl.jasperreports.FormatoImpressaoBase;
import selverio.utilities.impl.jasperreports.auxiliar.FormImpressaoExporterCsv;
import selverio.utilities.impl.jasperreports.auxiliar.FormImpressaoExporterDocx;
import selverio.utilities.impl.jasperreports.auxiliar.FormImpressaoExporterHtml;
import selverio.utilities.impl.jasperreports.auxiliar.FormImpressaoExporterODT;
import selverio.utilities.impl.jasperreports.auxiliar.FormImpressaoExporterOds;
import selverio.utilities.impl.jasperreports.auxiliar.FormImpressaoExporterPDF;
import selverio.utilities.impl.jasperreports.auxiliar.FormImpressaoExporterRtf;
import selverio.utilities.impl.jasperreports.auxiliar.FormImpressaoExporterTxt;
import selverio.utilities.impl.jasperreports.auxiliar.FormImpressaoExporterXls;
import selverio.utilities.impl.jasperreports.auxiliar.FormImpressaoExporterXlsx;

import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.engine.util.JRSaver;

/**
 * Fills the report of a Business Intelligence (its files: the main layout and its subreports,
 * compiled .jasper or .jrxml) and converts it to a format. Each public String constant holds the
 * exact name of the method it pairs with.
 */
public class ServiceBusinessIntelligence2 extends CoreService {

	public static final String GERAR_CONVERTER_JASPER_PRINT = "gerarConverterJasperPrint";
	public static final String GERAR_CONVERTER_FORMATO_IMP_BI = "gerarConverterFormatoImpBI";

	/**
	 * Codes of the formats the report is converted to ("formato"); any other code, such as the
	 * print format of boletos, gives PDF.
	 */
	public static final int FORMATO_PDF = 1;
	public static final int FORMATO_XLS = 2;
	public static final int FORMATO_XLSX = 3;
	public static final int FORMATO_DOCX = 4;
	public static final int FORMATO_ODT = 5;
	public static final int FORMATO_ODS = 6;
	public static final int FORMATO_RTF = 7;
	public static final int FORMATO_CSV = 8;
	public static final int FORMATO_HTML = 9;
	public static final int FORMATO_TXT = 10;

	/**
	 * The filled report of "businessIntelligence" for "empresa" and "usuario", with the BI's
	 * parameters and the map in "outrosParametros"; the caller converts it.
	 */
	public DataOutput gerarConverterJasperPrint(CoreRequestContext request) throws ExceptionService {
		return new DataOutput(gerarJasperPrint(request));
	}

	/**
	 * Same report, also written to a temporary file in the format "formato" (the file is in the
	 * DataOutput).
	 */
	public DataOutput gerarConverterFormatoImpBI(CoreRequestContext request) throws ExceptionService {
		DataOutput out = new DataOutput(gerarJasperPrint(request));
		// Without "formato" the report goes to PDF. Any Number is accepted and cut to int.
		Number formato = (Number) request.getAttribute("formato");
		try {
			getFormato(formato != null ? formato.intValue() : FORMATO_PDF).buildOutputReport(out);
		} catch (ExceptionExportRelatorio ex) {
			throw new ExceptionService("Erro ao converter o relatório do BI.", ex);
		}
		return out;
	}

	private JasperPrint gerarJasperPrint(CoreRequestContext request) throws ExceptionService {
		BusinessIntelligence bi = (BusinessIntelligence) request.getAttribute("businessIntelligence");
		Empresa empresa = (Empresa) request.getAttribute("empresa");
		Usuario usuario = (Usuario) request.getAttribute("usuario");
		Map outrosParametros = (Map) request.getAttribute("outrosParametros");

		try {
			// Reloaded by identifier, so the files and parameters come from the database. The BI
			// passed only has to carry its identifier.
			bi = (BusinessIntelligence) CoreDAOFactory.getInstance().getDAOBusinessIntelligence().findByPrimaryKey(bi.getIdentificador());
			if (bi.getBusinessIntelligenceFiles() == null || bi.getBusinessIntelligenceFiles().isEmpty()) {
				throw new ExceptionService("O BI " + bi.getDescricao() + " não possui relatório.");
			}
			// Order matters: the caller's map goes in first, so BI parameters, USUARIO and
			// HIBERNATE_SESSION replace any key of the same name it holds.
			HashMap params = new HashMap();
			if (outrosParametros != null) {
				params.putAll(outrosParametros);
			}
			UtilityBusinessIntelligence.getParamsBI(params, bi, empresa);
			params.put("USUARIO", usuario);
			params.put("HIBERNATE_SESSION", CoreBdUtil.getInstance().getSession());

			// A new directory per call under the application's temp directory, so reports running
			// at the same time do not overwrite each other's files.
			File dir = Files.createTempDirectory(CoreUtilityFactory.getUtilityFile().getFileTMPDir().toPath(), "bi").toFile();
			// Ends with the separator so a layout can append a subreport file name directly.
			params.put("SUBREPORT_DIR", dir.getAbsolutePath() + File.separator);
			File principal = null;
			for (BusinessIntelligenceFiles arquivo : bi.getBusinessIntelligenceFiles()) {
				File f = salvarArquivo(dir, arquivo);
				// The first file is the fallback main layout. Every file flagged principal 1
				// replaces it, so with several flags the last one wins.
				if (principal == null || (arquivo.getPrincipal() != null && arquivo.getPrincipal() == 1)) {
					principal = f;
				}
			}

			// Always a compiled file, since salvarArquivo compiles any .jrxml before saving it.
			JasperReport report = (JasperReport) JRLoader.loadObject(principal);
			// A layout with its own query runs it on the database; one without a query shows its
			// parameters (lists given in outrosParametros are read by its subreports and tables).
			if (report.getQuery() != null && report.getQuery().getText() != null && !report.getQuery().getText().trim().isEmpty()) {
				return JasperFillManager.fillReport(report, params, CoreBdUtil.getInstance().getConnection());
			}
			// One empty record, so the detail band prints once.
			return JasperFillManager.fillReport(report, params, new JREmptyDataSource(1));
		} catch (ExceptionDatabase | JRException | IOException ex) {
			throw new ExceptionService("Erro ao gerar o relatório do BI.", ex);
		}
	}

	/**
	 * Writes a file of the BI into dir as a compiled .jasper of the same name (a .jrxml is
	 * compiled on the way).
	 */
	private File salvarArquivo(File dir, BusinessIntelligenceFiles arquivo) throws JRException, IOException {
		// getName drops any path in the stored name, so every file lands directly in dir. Files
		// with the same name overwrite each other. A file without a name gets "bi_" plus its
		// identifier.
		String nome = arquivo.getNomeArquivo() != null ? new File(arquivo.getNomeArquivo()).getName() : "bi_" + arquivo.getIdentificador() + ".jasper";
		if (nome.endsWith(".jrxml")) {
			// "sub.jrxml" is saved as "sub.jasper", the name a layout uses to load the compiled
			// subreport.
			File f = new File(dir, nome.substring(0, nome.length() - ".jrxml".length()) + ".jasper");
			JRSaver.saveObject(JasperCompileManager.compileReport(new ByteArrayInputStream(arquivo.getArquivo())), f);
			return f;
		}
		File f = new File(dir, nome);
		Files.write(f.toPath(), arquivo.getArquivo());
		return f;
	}

	/**
	 * Any code without a case, FORMATO_PDF included, gives PDF.
	 */
	private FormatoImpressaoBase getFormato(int formato) {
		switch (formato) {
			case FORMATO_XLS:
				return new FormImpressaoExporterXls();
			case FORMATO_XLSX:
				return new FormImpressaoExporterXlsx();
			case FORMATO_DOCX:
				return new FormImpressaoExporterDocx();
			case FORMATO_ODT:
				return new FormImpressaoExporterODT();
			case FORMATO_ODS:
				return new FormImpressaoExporterOds();
			case FORMATO_RTF:
				return new FormImpressaoExporterRtf();
			case FORMATO_CSV:
				return new FormImpressaoExporterCsv();
			case FORMATO_HTML:
				return new FormImpressaoExporterHtml();
			case FORMATO_TXT:
				return new FormImpressaoExporterTxt();
			default:
				return new FormImpressaoExporterPDF();
		}
	}
}

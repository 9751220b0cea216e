/*
 * Static helpers for a company's own invoices: fetching its stored XML record, writing its XML or
 * event XML to the temp directory, and rendering its DANFE as a PDF. gerarDANFE gets a filled
 * report from getJasperPrintNotaPropria. That method picks a template by status and emission type,
 * gathers logo and contingency parameters, and runs the core report service over the invoice's
 * XML. The result is exported to PDF and renamed. Checked failures are logged and rethrown as
 * ExceptionService.
 */
package selverio.utilities.impl.xmlstore;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import selverio.exceptions.ExceptionExportRelatorio;
import selverio.exceptions.ExceptionFileManipulation;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Empresa;
import selverio.model.vo.EventoNFe;
import selverio.model.vo.NotaFiscalPropria;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.service.impl.buildbusinessintelligence.model.DataOutput;
import selverio.util.CoreReportUtil;
import selverio.utilities.CoreUtilityFactory;
import selverio.utilities.impl.jasperreports.auxiliar.FormImpressaoExporterPDF;

import net.sf.jasperreports.engine.JRImageRenderer;
import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

import xmlstore.exceptions.XMLStoreException;
import xmlstore.service.XMLStoreService;
import xmlstore.vo.XMLNfePropria;

public class UtilXMLStore {

	private static Logger logger = Logger.getLogger(UtilXMLStore.class);

	public static XMLNfePropria findCreateXMLNfePropria(NotaFiscalPropria notaFiscalPropria) throws XMLStoreException {
		return XMLStoreService.findOrCreateXMLNfePropria(notaFiscalPropria.getIdentificador());		
	}
	
	public static void saveOrUpdateXMLNotaPropria(XMLNfePropria x) throws XMLStoreException {
		XMLStoreService.saveOrUpdate(x);
	}	
	
	public static File getNFeXMLFile(NotaFiscalPropria nf) throws ExceptionFileManipulation {
		return CoreUtilityFactory.getUtilityNFe().recordToFile(nf, System.getProperty("java.io.tmpdir"));
	}
	
	public static File gerarDANFE(NotaFiscalPropria nf) throws ExceptionService{

		try {
			
			JasperPrint jp = getJasperPrintNotaPropria(nf);

			DataOutput out = new DataOutput(jp);

			File file = new FormImpressaoExporterPDF().buildOutputReport(out);	
			
			// The new name sits in the exporter's output folder, so key 123 gives NFe-123.pdf
			// beside the exported file.
			File renamed = new File(file.getParent() + File.separator + "NFe-" + nf.getChaveNFE() + ".pdf"); 
			
			file.renameTo(renamed);
			
			return renamed;
		} catch (ExceptionService | ExceptionExportRelatorio ex) {			
			logger.error(ex.getClass(), ex);
			throw new ExceptionService("Erro ao exportar os DANFE's." + ex.getMessage());
		}

	}	

	private static JasperPrint getJasperPrintNotaPropria(NotaFiscalPropria nf) throws ExceptionService {
		
		String fileName = "";
		
		// Status 100 or emission code 2, 4 or 5 selects the normal template: portrait when
		// formatoImpressao is 1, landscape otherwise. This test runs first, so a status 101
		// invoice with emission code 2 still gets the normal template. Status 101 on its own
		// allows only portrait. Any other combination leaves fileName empty, and the path becomes
		// the template directory alone.
		if (nf.getStatus().shortValue() == 100
				|| nf.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo().shortValue() == 2
				|| nf.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo().shortValue() == 5 
				|| nf.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo().shortValue() == 4){
			
			if (nf.getFormatoImpressao().shortValue() == 1){
				fileName = "OUTROS_NFE_RETRATO_A4_XML.jasper";							
			}else {
				fileName = "OUTROS_NFE_PAISAGEM_A4_XML.jasper";
			}										
							
		}else if (nf.getStatus().shortValue() == 101){
			if (nf.getFormatoImpressao().shortValue() == 1){
				fileName = "OUTROS_NFE_CANCELADO_RETRATO_A4_XML.jasper";											
			}else{
				throw new ExceptionService("Não há impressão disponível para DANFE cancelados em formato paisagem!");
			}						
		}
		
		HashMap params = new HashMap();
		params.put("chaveAuxCont", nf.getChaveNFEAuxCont());
		params.put("SUBREPORT_DIR_OUTR", CoreReportUtil.getSubReportDirOutros());
		params.put("LOGO_RELATORIO", JRImageRenderer.getInstance(getBytesImage(nf.getEmpresa())));
		if (nf.getDpecNFe() != null){
			params.put("PROTOCOLO_DPEC", nf.getDpecNFe().getNrProtocolo());
			params.put("DATA_PROTOCOLO_DPEC", nf.getDpecNFe().getDataHoraProt());
			params.put("DPEC_EPEC", 0);
		}
		// These entries are set after the DPEC ones, so when both are present the EPEC protocol
		// and date win and DPEC_EPEC ends as 1.
		if (nf.getEvtentoEpec() != null){
			params.put("PROTOCOLO_DPEC", nf.getEvtentoEpec().getNrProtocolo());
			params.put("DATA_PROTOCOLO_DPEC", nf.getEvtentoEpec().getDataHoraProt());
			params.put("DPEC_EPEC", 1);
		}

		try {
			// The report reads its data from the invoice XML, using /nfeProc/NFe/infNFe as the
			// record path, through the service operation getJasperPrintXMLSource.
			String nota = CoreUtilityFactory.getUtilityNFe().toXMLString(nf);

			CoreRequestContext cq = new CoreRequestContext();
			cq.setAttribute("path", CoreReportUtil.getPathOutros() + fileName);
			cq.setAttribute("parametros", params);
			// The XML is encoded as UTF-8, matching its declared encoding.
			cq.setAttribute("inputStream", new ByteArrayInputStream(nota.getBytes(StandardCharsets.UTF_8)));
			cq.setAttribute("tagInicio", "/nfeProc/NFe/infNFe");
			
			return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(cq, "getJasperPrintXMLSource");
		} catch (ExceptionFileManipulation ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionService("Erro ao exportar os DANFE's." + ex.getMessage());
		}

	}
	
	public static File gerarXML(NotaFiscalPropria nf) throws ExceptionService{
		try {
			return getNFeXMLFile(nf);
		} catch (ExceptionFileManipulation ex) {
			logger.error(ex.getClass(), ex);
			// Only a fixed message is thrown; the original cause is kept in the log alone.
			throw new ExceptionService("Erro ao gerar o xml.");
		}
	}
	
	public static File getNFeXMLEventoNFeFile(EventoNFe e) throws ExceptionFileManipulation {
		return CoreUtilityFactory.getUtilityNFe().recordToFileEventoNFe(e, System.getProperty("java.io.tmpdir"));
	}	
	
	/**
	 * Returns null when the company has no report logo, and that null is what reaches
	 * JRImageRenderer.getInstance.
	 */
	private static byte[] getBytesImage(Empresa empresa) {
		byte[] img = null;		
		if (empresa.getEmpresaDados().getLogoRelatorios() != null) {
			img = empresa.getEmpresaDados().getLogoRelatorios();
		}
		return img;
	}

}

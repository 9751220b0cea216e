package selverio.service.impl.listagemnotaterceirossemxml;

import selverio.exceptions.ExceptionService;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Listing of the third-party notes of a period that have no XML in the XML store.
 */
public class ServiceListagemNotaTerceirosSemXML extends CoreService {

	public static final String GERAR_NOTA_FISCAL_TERCEIROS_SEM_XML = "gerarNotaFiscalTerceirosSemXML";

	/**
	 * The whole request goes to the util, which reads its own attributes. Nothing is checked here.
	 */
	public JasperPrint gerarNotaFiscalTerceirosSemXML(CoreRequestContext request) throws ExceptionService {
		return new UtilNotaFiscalTerceirosSemXML().gerarNotaFiscalTerceirosSemXML(request);
	}
}

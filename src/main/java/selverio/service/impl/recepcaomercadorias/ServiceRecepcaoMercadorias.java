/*
 * Builds a goods-receipt record from an electronic invoice (NFe) import request. It pulls each
 * input out of the request context by attribute name and casts it to the type it expects. It then
 * passes them all to UtilImportarRecepcaoMercadorias.importarRecepcao and returns the
 * RecepcaoMercadorias built there.
 */
package selverio.service.impl.recepcaomercadorias;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Empresa;
import selverio.model.vo.EvtNFeManifestoDest;
import selverio.model.vo.RecepcaoMercadorias;
import selverio.model.vo.Usuario;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import org.jdom2.JDOMException;

public class ServiceRecepcaoMercadorias extends CoreService {

	/**
	 * The value matches the name of the importarRecepcao method below.
	 */
	public static final String IMPORTAR_RECEPCAO = "importarRecepcao";

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public RecepcaoMercadorias importarRecepcao(CoreRequestContext request) throws JDOMException, IOException, ExceptionService, ExceptionDatabase{
		List dePara 					= (List) request.getAttribute("dePara");
		String xml						= (String) request.getAttribute("xml");
		Empresa empresa					= (Empresa) request.getAttribute("empresa");
		Integer nrNFe					= (Integer) request.getAttribute("nrNFe");
		String serieNFe					= (String) request.getAttribute("serieNFe");
		String chaveNFe					= (String) request.getAttribute("chaveNFe");
		Date dataEmissaoNFe 			= (Date) request.getAttribute("dataEmissaoNFe");
		Usuario usuario 				= (Usuario) request.getAttribute("usuario");
		EvtNFeManifestoDest evt			= (EvtNFeManifestoDest) request.getAttribute("evtNFeManifestoDest");
		String codModeloDocFiscal		= (String) request.getAttribute("modeloDocFiscalNFe");
		
		List<HashMap> itensXML 			= (List<HashMap>) request.getAttribute("itensXML");
		Short naoRatearValoresAcessorios= (Short)request.getAttribute("naoRatearValoresAcessorios");
		Short naoRatearValoresAgregado 	= (Short)request.getAttribute("naoRatearValoresAgregado");
		Short naoRatearValoresDesconto 	= (Short)request.getAttribute("naoRatearValoresDesconto");
		Short naoRatearValoresFrete 	= (Short)request.getAttribute("naoRatearValoresFrete");
		Short naoRatearValoresSeguro 	= (Short)request.getAttribute("naoRatearValoresSeguro");
		
		
		// The arguments must follow the helper's parameter order, which puts the model code before
		// the user and event.
		return (new UtilImportarRecepcaoMercadorias()).importarRecepcao(dePara, xml, empresa, nrNFe, serieNFe, chaveNFe, dataEmissaoNFe, codModeloDocFiscal, usuario, evt, itensXML, naoRatearValoresAcessorios, naoRatearValoresAgregado, naoRatearValoresDesconto, naoRatearValoresFrete, naoRatearValoresSeguro); 
	}


}

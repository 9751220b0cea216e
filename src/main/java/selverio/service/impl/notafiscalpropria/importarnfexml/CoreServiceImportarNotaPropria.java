/*
 * Imports self-issued invoices from NF-e XML files through three service operations.
 * buscarDadosXml parses one file into a map. salvarNfe persists the item mappings and creates the
 * invoices from the files. salvarXmlNfe stores the XML of each created invoice whose map entries
 * carry both an invoice and a file. For storage, the file is parsed again with DOCTYPE
 * declarations refused, and the root's NFe and protNFe children are serialized separately to UTF-8
 * strings. Both strings are then saved in an XML store record fetched by the invoice identifier.
 */
package selverio.service.impl.notafiscalpropria.importarnfexml;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionCFOPNotFound;
import selverio.exceptions.ExceptionCalculoICMS;
import selverio.exceptions.ExceptionCalculoIPI;
import selverio.exceptions.ExceptionCalculoPisCofins;
import selverio.exceptions.ExceptionCategoriaSTNotFound;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionGeracaoTitulos;
import selverio.exceptions.ExceptionParametrizacaoCtbModFiscalNotFound;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.CondicoesPagamento;
import selverio.model.vo.DeParaItensNotaPropria;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.EmpresaFinanceiro;
import selverio.model.vo.NotaFiscalPropria;
import selverio.model.vo.OpcoesFaturamento;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

import xmlstore.exceptions.XMLStoreException;
import xmlstore.service.XMLStoreService;
import xmlstore.vo.XMLNfePropria;

public class CoreServiceImportarNotaPropria extends CoreService {

	/**
	 * Each constant equals the name of the method it refers to.
	 */
	public static final String BUSCAR_DADOS_XML = "buscarDadosXml";
	public static final String SALVAR_NFE = "salvarNfe";
	public static final String SALVAR_XML_NFE = "salvarXmlNfe";
	
	
	@SuppressWarnings("rawtypes")
	public HashMap buscarDadosXml(CoreRequestContext request) throws JDOMException, IOException, ExceptionService {
		File xml = (File) request.getAttribute("xml");
		return new UtilityImportarNotaPropria().readXml(xml);
	}

	public List salvarNfe(CoreRequestContext request) throws ExceptionDatabase, JDOMException, IOException, ExceptionService, ExceptionParametrizacaoCtbModFiscalNotFound,
			ExceptionCFOPNotFound, ExceptionCategoriaSTNotFound, ExceptionCalculoICMS, ExceptionCalculoIPI, ExceptionCalculoPisCofins, ExceptionGeracaoTitulos, XMLStoreException {
		// These casts are unchecked, so an attribute holding elements of another type fails only
		// later, when an element is used.
		List<DeParaItensNotaPropria> list = (List<DeParaItensNotaPropria>) request.getAttribute("list");
		List<File> files = (List<File>) request.getAttribute("files");
		
		OpcoesFaturamento opcoesFaturamento = (OpcoesFaturamento) request.getAttribute("opcoesFaturamento");
		CondicoesPagamento condicaoPagamento = (CondicoesPagamento) request.getAttribute("condicaoPagamento");
		EmpresaFinanceiro empresaFinanceira = (EmpresaFinanceiro) request.getAttribute("empresaFinanceira");
		OpcoesFinanceiras opcoesFinanceira = (OpcoesFinanceiras) request.getAttribute("opcoesFinanceira");
		EmpresaContabilidade empresaContabil = (EmpresaContabilidade) request.getAttribute("empresaContabilidade");
		String parcelas = (String) request.getAttribute("parcelas");
		Short respeitarImpostos = (Short) request.getAttribute("respeitarValoresImpostos");
		
		
		// Every mapping is saved or updated before the invoices are built from this same list.
		for (DeParaItensNotaPropria dePara: list) {
			CoreDAOFactory.getInstance().getDAODeParaItensNotaPropria().saveOrUpdate(dePara);
		}
				
		return new UtilityImportarNotaPropria().createNotaPropria(files, list, opcoesFaturamento, condicaoPagamento, empresaFinanceira, opcoesFinanceira, empresaContabil, parcelas, respeitarImpostos);
	}
	
	@SuppressWarnings("rawtypes")
	public void salvarXmlNfe(CoreRequestContext request) throws JDOMException, IOException, XMLStoreException{
		List<HashMap> hash = (List<HashMap>) request.getAttribute("listHash");
		
		// Each map pairs a created invoice (key NFE) with its source file (key FILE); saveXml
		// skips any pair where either entry is null.
		for (HashMap hashMap : hash) {
			NotaFiscalPropria nota = (NotaFiscalPropria) hashMap.get("NFE");
			File file = (File) hashMap.get("FILE");
			this.saveXml(nota, file);
		}
	}
	
	private void saveXml(NotaFiscalPropria nota, File xml)
			throws JDOMException, IOException, XMLStoreException {
		
			if (nota != null && xml != null) {
					processarArquivoXML(nota, xml);
			}
			
	}
	
	private void processarArquivoXML(NotaFiscalPropria vo, File xml)
		throws JDOMException, IOException, XMLStoreException {
		
		
		Namespace n = Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe");
		
		SAXBuilder sb = new SAXBuilder();
		// bloqueia DOCTYPE para evitar entidades externas
		sb.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Document d = null;
		d = sb.build(xml);
		
		// getChild returns null when the root has no such child in the NFe namespace.
		Element inf = d.getRootElement().getChild("NFe", n);
		Element infProt = d.getRootElement().getChild("protNFe", n);
		
		// The NFe element is written alone, so the stored invoice content excludes the protocol.
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		new XMLOutputter().output(inf, b);
		b.flush();
		
		// The bytes are decoded as UTF-8, the outputter's default encoding.
		String contNota = b.toString("UTF-8");
		
		// A new buffer is used rather than reusing b, so the protocol string does not begin with
		// the invoice text already written.
		b = new ByteArrayOutputStream();
		new XMLOutputter().output(infProt, b);
		b.flush();
		String protocoloRec = b.toString("UTF-8");
		
		// The record is fetched by the invoice identifier, and the identifier is also set on it
		// before both strings are stored.
		XMLNfePropria x = createXmlNotaPropria(vo);
		x.setIdNotaPropria(vo.getIdentificador());
		x.setConteudoXML(contNota);
		x.setConteudoAprovacao(protocoloRec);
		saveOrUpdateXMLNotaPropria(x);
		
	}
	
	/**
	 * Only the invoice's identifier is read here.
	 */
	public static XMLNfePropria createXmlNotaPropria(NotaFiscalPropria notaFiscalPropria) throws XMLStoreException{
		return XMLStoreService.findOrCreateXMLNfePropria(notaFiscalPropria.getIdentificador());
	}
	
	public static void saveOrUpdateXMLNotaPropria(XMLNfePropria x) throws XMLStoreException{
		XMLStoreService.saveOrUpdate(x);
	}
	
}

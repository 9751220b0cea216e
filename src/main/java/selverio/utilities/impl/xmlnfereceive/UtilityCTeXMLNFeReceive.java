/*
 * Parses an incoming NFe or CTe XML stream with external entities and DTD loading turned off. It
 * takes the document key from the Id attribute of the inner info element and stores the serialized
 * root through XMLStoreService. processSaveFile returns true only when a new record was saved. An
 * unknown root element, or a key that is already stored, gives false.
 */
package selverio.utilities.impl.xmlnfereceive;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.sql.Timestamp;
import java.util.Date;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

import xmlstore.exceptions.XMLStoreException;
import xmlstore.service.XMLStoreService;
import xmlstore.vo.XMLNFeCTe;

public class UtilityCTeXMLNFeReceive {

	public UtilityCTeXMLNFeReceive() {
	}
	
	public boolean processSaveFile(InputStream input) throws JDOMException, IOException, XMLStoreException {
		
		Date base = new Date();		
		
		Namespace nNFe = Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe");
		Namespace nCTe = Namespace.getNamespace("http://www.portalfiscal.inf.br/cte");
		
		SAXBuilder saxBuilder = new SAXBuilder();
		// received files are untrusted: no external entities or DTDs
		saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		saxBuilder.setExpandEntities(false);
		Document document = saxBuilder.build(input);
		Element root = document.getRootElement();
		
		
		XMLNFeCTe x = new XMLNFeCTe();
		
		// The root name matches ignoring case, but the child lookups need exact names in the given
		// namespace. If a child is absent, getChild returns null and the chained call throws.
		if (root.getName().equalsIgnoreCase("nfeProc")){
			Element infNfe = root.getChild("NFe", nNFe).getChild("infNFe", nNFe);
			// The first three characters of Id are dropped, so an Id of "ABC123" stores the key
			// "123".
			x.setChaveNFe(infNfe.getAttributeValue("Id").substring(3));
		}else if (root.getName().equalsIgnoreCase("cteProc")){
			Element infNfe = root.getChild("CTe", nCTe).getChild("infCte", nCTe);
			x.setChaveNFe(infNfe.getAttributeValue("Id").substring(3));
		}else{
			return false;
		}
		
		x.setConteudoXML(this.getConteudoXMLFromElement(root));
		// The arrival date is the moment parsing began, while the update timestamp is taken
		// separately after parsing.
		x.setDataChegada(base);
		x.setDataAtualizacao(new Timestamp(new Date().getTime()));
		x.setFlag(0);
		
		if (!XMLStoreService.existXMLNFeCte(x.getChaveNFe())){
			XMLStoreService.saveOrUpdate(x);
			return true;
		}
		
		return false;
		
	}

	/**
	 * Writes only the root element, without an XML declaration, in XMLOutputter's default raw
	 * format; closing a StringWriter does not affect toString.
	 */
	private String getConteudoXMLFromElement(Element root) throws IOException{
		Writer out = null;				
		out = new StringWriter();
		XMLOutputter xout = new XMLOutputter();
		
		xout.output(root, out);
		out.close();
		return out.toString();			
	}
	
}

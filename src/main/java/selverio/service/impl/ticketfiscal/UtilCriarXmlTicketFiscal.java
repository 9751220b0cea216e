package selverio.service.impl.ticketfiscal;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import selverio.model.vo.TicketFiscal;

import org.jdom2.Element;

/**
 * Turns fiscal tickets into the XML elements exchanged between the places that open and close
 * them; UtilImportarXmlTicketFiscal reads the same element back. Dates are dd/MM/yyyy HH:mm:ss.
 */
class UtilCriarXmlTicketFiscal {

	static final String FORMATO_DATA = "dd/MM/yyyy HH:mm:ss";

	public List<Element> criarTicketFiscal(List<TicketFiscal> tickets) {
		List<Element> retorno = new ArrayList<Element>();
		// One formatter per call rather than a static one, since SimpleDateFormat keeps state
		// while it formats.
		SimpleDateFormat formato = new SimpleDateFormat(FORMATO_DATA);
		for (TicketFiscal t : tickets) {
			Element e = new Element("ticketFiscal");
			// Throws NullPointerException if the company, its person or its complement is missing;
			// the importer finds the company again by this CNPJ.
			e.addContent(new Element("cnpjEmpresa").setText(t.getEmpresa().getPessoa().getComplemento().getCnpj()));
			e.addContent(new Element("numero").setText(String.valueOf(t.getNumero())));
			// A null series or plate goes out as empty text, and the importer reads it back as
			// empty text, not null.
			e.addContent(new Element("serie").setText(t.getSerie() != null ? t.getSerie() : ""));
			e.addContent(new Element("placa").setText(t.getPlaca() != null ? t.getPlaca() : ""));
			e.addContent(new Element("dataAbertura").setText(t.getDataAbertura() != null ? formato.format(t.getDataAbertura()) : ""));
			// A null flag is written as "0", the same value the importer uses for an empty
			// element.
			e.addContent(new Element("fechado").setText(t.getFechado() != null ? t.getFechado().toString() : "0"));
			retorno.add(e);
		}
		return retorno;
	}
}

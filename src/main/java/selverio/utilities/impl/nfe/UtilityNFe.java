/*
 * Exports stored NF-e and NFS-e XML as strings and files, and provides key and check-digit
 * helpers. Most export methods load stored XML through XMLStoreService and parse it with builders
 * from newSAXBuilder. They detach the root elements and place them under a new procCancNFe,
 * procEventoNFe or nfeProc element in the portalfiscal namespace, then serialize that element with
 * XMLOutputter. The recordToFile methods call a matching builder method and pass its string to the
 * file utility, with a path built from the directory and the note's key, number or event data.
 * alterarQTD and getValorConversaoItem rescale quantities in third-party XML, and
 * getCodigoVerificador computes the check digit appended by getChaveAcessoAuxFS.
 */
package selverio.utilities.impl.nfe;

import static selverio.constants.ConstantsNotaFiscalTerceiros.NAMESPACE_XML_NFE_X1;

import contatocore.util.ContatoFormatUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

import selverio.exceptions.ExceptionFileManipulation;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.EventoNFe;
import selverio.model.vo.EvtNFeCancelamento;
import selverio.model.vo.EvtNFeCartaCorrecao;
import selverio.model.vo.ItemNotaTerceiros;
import selverio.model.vo.NFeProcessadas;
import selverio.model.vo.NotaFiscalPropria;
import selverio.model.vo.NotaFiscalTerceiros;
import selverio.model.vo.Rps;
import selverio.model.vo.VersaoNFe;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.tools.ClearUtil;
import selverio.tools.DateUtil;
import selverio.utilities.CoreUtility;
import selverio.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;
import org.jdom2.Attribute;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

import xmlstore.exceptions.XMLStoreException;
import xmlstore.service.XMLStoreService;
import xmlstore.vo.XMLEventoNFe;
import xmlstore.vo.XMLNfePropria;
import xmlstore.vo.XMLNfeTerceiros;
import xmlstore.vo.XMLNfseRPS;

public class UtilityNFe extends CoreUtility {

	Logger logger = Logger.getLogger(UtilityNFe.class);

	/**
	 * Each call returns a new builder with external general entities, external parameter entities
	 * and external DTD loading turned off, so parsing stored XML does not expand or fetch outside
	 * resources.
	 */
	private static SAXBuilder newSAXBuilder() {
		SAXBuilder sb = new SAXBuilder();
		sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
		sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		sb.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return sb;
	}

	/**
	 * The stored cancellation request becomes the first child of procCancNFe and the cancellation
	 * response the second; versao comes from the note's NF-e version code. The catch takes every
	 * Exception, so the "Nota sem arquivo xml." exception also reaches the caller as the generic
	 * export message.
	 */
	public String toXMLStringCanc(NotaFiscalPropria n) throws ExceptionFileManipulation {
		try {
			SAXBuilder sb = newSAXBuilder();
			SAXBuilder saxAux = newSAXBuilder();
			XMLNfePropria xml = XMLStoreService.findXMlNfePropria(n.getIdentificador());
			if (xml == null) {
				throw new ExceptionFileManipulation("Nota sem arquivo xml.");
			}
			Document d = sb.build(new StringReader(xml.getConteudoPedCancelamento()));
			Document docAux = saxAux.build(new StringReader(xml.getConteudoCancelamento()));

			// A JDOM element can only be added to a new parent once it has been detached; adding a
			// root still attached to its document would throw.
			Element e = docAux.detachRootElement();

			Element nfeProc = new Element("procCancNFe");
			Attribute at = new Attribute("versao", n.getVersaoNfe().getCodigo());
			nfeProc.setAttribute(at);
			// Only the wrapper's namespace is set here; the detached children keep the namespaces
			// they were parsed with.
			nfeProc.setNamespace(Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe"));
			Element root = d.detachRootElement();
			nfeProc.addContent(root);
			nfeProc.addContent(e);

			return new XMLOutputter().outputString(nfeProc);

		} catch (Exception ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionFileManipulation("Erro ao exportar o arquivo.");
		}
	}

	/**
	 * Same wrapping as the cancellation export, but the sent event is the first child, the
	 * received reply the second, and versao is fixed at "1.00".
	 */
	public String toXMLStringEventoNFe(EventoNFe n) throws ExceptionFileManipulation {
		try {
			SAXBuilder sb = newSAXBuilder();
			SAXBuilder saxAux = newSAXBuilder();
			XMLEventoNFe xml = XMLStoreService.findXMLEventoNFe(n.getIdentificador());
			if (xml == null) {
				throw new ExceptionFileManipulation("Evento sem arquivo xml.");
			}
			Document d = sb.build(new StringReader(xml.getConteudoEnviado()));
			Document docAux = saxAux.build(new StringReader(xml.getConteudoRecebido()));

			Element e = docAux.detachRootElement();

			Element nfeProc = new Element("procEventoNFe");
			Attribute at = new Attribute("versao", "1.00");
			nfeProc.setAttribute(at);
			nfeProc.setNamespace(Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe"));
			Element root = d.detachRootElement();
			nfeProc.addContent(root);
			nfeProc.addContent(e);

			return new XMLOutputter().outputString(nfeProc);

		} catch (ExceptionFileManipulation ex) {
			logger.error(ex.getClass(), ex);
			throw ex;
		} catch (Exception ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionFileManipulation("Erro ao exportar o arquivo.");
		}
	}

	/**
	 * NFS-e XML is not wrapped: the stored document is parsed and its root element serialized
	 * again on its own.
	 */
	public String toXMLStringNFSe(Rps r) throws ExceptionFileManipulation {
		try {
			SAXBuilder sb = newSAXBuilder();
			XMLNfseRPS xml = XMLStoreService.findXMLNFSe(r.getIdentificador());
			if (xml == null) {
				throw new ExceptionFileManipulation("NFSe " + r.getNumero() + " sem arquivo xml.");
			}
			Document d = sb.build(new StringReader(xml.getConteudoXML()));

			Element e = d.detachRootElement();

			return new XMLOutputter().outputString(e);
		} catch (ExceptionFileManipulation ex) {
			logger.error(ex.getClass(), ex);
			throw ex;
		} catch (Exception ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionFileManipulation("Erro ao exportar o arquivo.");
		}
	}

	/**
	 * Unlike the NotaFiscalPropria overload, the request comes from a string on the object and the
	 * response from a byte array. Reading the bytes as a stream lets the parser take the encoding
	 * from the XML declaration.
	 */
	public String toXMLStringCanc(NFeProcessadas n) throws ExceptionFileManipulation {
		try {
			SAXBuilder sb = newSAXBuilder();
			SAXBuilder saxAux = newSAXBuilder();

			Document d = sb.build(new StringReader(n.getContPedCancelamento()));
			Document docAux = saxAux.build(new ByteArrayInputStream(n.getTextCancelamentoUso()));

			Element e = docAux.detachRootElement();

			Element nfeProc = new Element("procCancNFe");
			Attribute at = new Attribute("versao", n.getVersaoNFe().getCodigo());
			nfeProc.setAttribute(at);
			nfeProc.setNamespace(Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe"));
			Element root = d.detachRootElement();
			nfeProc.addContent(root);
			nfeProc.addContent(e);

			return new XMLOutputter().outputString(nfeProc);

		} catch (Exception ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionFileManipulation("Erro ao exportar o arquivo.");
		}
	}

	/**
	 * The file is named after the access key with the suffix "-procNFe.xml", in the given
	 * directory.
	 */
	public File recordToFile(NotaFiscalPropria nf, String diretorio) throws ExceptionFileManipulation {
		String xml = toXMLString(nf);
		String aux = diretorio + File.separator + nf.getChaveNFE() + "-procNFe.xml";
		return CoreUtilityFactory.getUtilityFile().writeStringInFile(aux, xml);
	}

	/**
	 * alterarQtd chooses between the stored third-party XML as is and a copy with quantities and
	 * unit values rescaled by alterarQTD; the file is named "NFe-" plus the note number.
	 */
	public File recordToFile(NotaFiscalTerceiros nf, String diretorio, boolean alterarQtd) throws ExceptionFileManipulation {
		String xml = toXMLStringTerceiros(nf, alterarQtd);
		String caminhoCompleto = diretorio + File.separator + "NFe-" + nf.getNumeroNota() + ".xml";
		return CoreUtilityFactory.getUtilityFile().writeStringInFile(caminhoCompleto, xml);

	}

	public File recordToFileCancelamento(NotaFiscalPropria nf, String diretorio) throws ExceptionFileManipulation {
		String xml = toXMLStringCanc(nf);
		String aux = diretorio + File.separator + nf.getChaveNFE() + "-canc.xml";
		return CoreUtilityFactory.getUtilityFile().writeStringInFile(aux, xml);
	}

	/**
	 * Only the EvtNFeCartaCorrecao and EvtNFeCancelamento subtypes get a path built here. That
	 * path is the numeric prefix 110110 or 110111, the key of the related own note and the event
	 * sequence number, joined by hyphens.
	 */
	public File recordToFileEventoNFe(EventoNFe e, String diretorio) throws ExceptionFileManipulation {
		String xml = toXMLStringEventoNFe(e);
		String aux = "";
		if (e instanceof EvtNFeCartaCorrecao) {
			EvtNFeCartaCorrecao evt = (EvtNFeCartaCorrecao) e;
			aux = diretorio + File.separator + 110110 + "-" + evt.getNotaFiscalPropria().getChaveNFE() + "-" + evt.getNumSeqEvento()
					+ "-procEventoNFe.xml";
		} else if (e instanceof EvtNFeCancelamento) {
			EvtNFeCancelamento evt = (EvtNFeCancelamento) e;
			aux = diretorio + File.separator + 110111 + "-" + evt.getNotaFiscalPropria().getChaveNFE() + "-" + evt.getNumSeqEvento()
					+ "-procEventoNFe.xml";
		}

		return CoreUtilityFactory.getUtilityFile().writeStringInFile(aux, xml);
	}

	public File recordToFileNFSe(Rps rps, String diretorio) throws ExceptionFileManipulation {
		String xml = toXMLStringNFSe(rps);
		String aux = diretorio + File.separator + rps.getNumeroNFse() + "-nfse.xml";
		return CoreUtilityFactory.getUtilityFile().writeStringInFile(aux, xml);
	}

	/**
	 * The stored text is returned as is unless alterarQtd is set. Store, parse, I/O and service
	 * exceptions from the lookup and rescaling all become "Erro ao salvar o XML.".
	 */
	@SuppressWarnings("unchecked")
	private String toXMLStringTerceiros(NotaFiscalTerceiros nt, boolean alterarQtd) throws ExceptionFileManipulation {
		try {
			System.out.println("\n\n Exportando nota...\n NR NOTA: " + nt.getNumeroNota() + " ID:" + nt.getIdentificador() + "\n\n");
			XMLNfeTerceiros xml = XMLStoreService.findXMlNfeTerceiros(nt.getIdentificador());
			if (xml == null) {
				throw new ExceptionFileManipulation("Nota sem arquivo xml.");
			}
			String st = xml.getConteudoXML();
			if (alterarQtd)
				st = alterarQTD(nt, st);
			return st;
		} catch (XMLStoreException ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionFileManipulation("Erro ao salvar o XML.");
		} catch (JDOMException ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionFileManipulation("Erro ao salvar o XML.");
		} catch (IOException ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionFileManipulation("Erro ao salvar o XML.");
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionFileManipulation("Erro ao salvar o XML.");
		}
	}

	/**
	 * Wraps the stored signed NF-e in nfeProc and adds the approval response only when one is
	 * stored, so a note without approval yields nfeProc with a single child. The error message
	 * here carries the original exception text.
	 */
	public String toXMLString(NotaFiscalPropria n) throws ExceptionFileManipulation {
		try {
			System.out.println("\n\n NR NOTA: " + n.getNumeroNota() + " ID:" + n.getIdentificador() + "\n\n");
			SAXBuilder sb = newSAXBuilder();
			SAXBuilder saxAux = newSAXBuilder();
			XMLNfePropria xml = XMLStoreService.findXMlNfePropria(n.getIdentificador());
			if (xml == null || xml.getConteudoXML() == null) {
				throw new ExceptionFileManipulation("Nota " + n.getNumeroNota() + " sem arquivo xml.");
			}
			Document d = sb.build(new StringReader(xml.getConteudoXML()));
			Document docAux;

			Element e = null;
			if (xml.getConteudoAprovacao() != null) {
				docAux = saxAux.build(new StringReader(xml.getConteudoAprovacao()));
				e = docAux.detachRootElement();
			}

			Element nfeProc = new Element("nfeProc");
			Attribute at = new Attribute("versao", n.getVersaoNfe().getCodigo());
			nfeProc.setAttribute(at);
			nfeProc.setNamespace(Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe"));
			Element root = d.detachRootElement();
			nfeProc.addContent(root);
			if (e != null)
				nfeProc.addContent(e);

			return new XMLOutputter().outputString(nfeProc);

		} catch (Exception ex) {
			ex.printStackTrace();
			logger.error(ex.getClass(), ex);
			throw new ExceptionFileManipulation("Erro ao exportar o arquivo." + ex.getMessage());
		}
	}

	/**
	 * Both byte arrays become strings with every literal backslash removed before parsing; for
	 * example the text a\"b becomes a"b. The protocol element is added only when authorization
	 * text is present, and versao is fixed at "2.00". String construction and getBytes use the
	 * platform default charset.
	 */
	public String toXMLString(NFeProcessadas nf) throws ExceptionFileManipulation {
		try {
			SAXBuilder sb = newSAXBuilder();
			SAXBuilder saxAux = newSAXBuilder();
			String xml = new String(nf.getXmlContent()).replaceAll(Pattern.quote("\\"), "");
			String protNFe = nf.getTextAutorizacaoUso() != null
					? new String(nf.getTextAutorizacaoUso()).replaceAll(Pattern.quote("\\"), "") : null;
			Document d = sb.build(new ByteArrayInputStream(xml.getBytes()));
			Document docAux;

			Element e = null;
			if (nf.getTextAutorizacaoUso() != null) {
				docAux = saxAux.build(new ByteArrayInputStream(protNFe.getBytes()));
				e = docAux.detachRootElement();
			}

			Element nfeProc = new Element("nfeProc");
			Attribute at = new Attribute("versao", "2.00");
			nfeProc.setAttribute(at);
			nfeProc.setNamespace(Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe"));

			Element root = d.detachRootElement();
			nfeProc.addContent(root);
			if (e != null)
				nfeProc.addContent(e);
			if (nfeProc.getChild("protNFe", Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe")) != null)
				nfeProc.getChild("protNFe", Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe")).setNamespace(
						Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe"));

			return new XMLOutputter().outputString(nfeProc);

		} catch (Exception ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionFileManipulation("Erro ao exportar o arquivo.");
		}
	}

	/**
	 * Expects a root element with an NFe child holding infNFe and det/prod entries in
	 * NAMESPACE_XML_NFE_X1. Each product's qCom and qTrib are multiplied by the conversion factor
	 * for its cProd, and each unit value is divided by it. For example, qCom 2 with factor 12
	 * becomes 24.0. A missing element or a non-numeric value throws NullPointerException or
	 * NumberFormatException, which the caller's catch blocks do not wrap.
	 */
	private String alterarQTD(NotaFiscalTerceiros nt, String conteudo) throws JDOMException, IOException, ExceptionService {
		SAXBuilder sb = new SAXBuilder();
		// third-party XML: do not resolve external entities
		sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
		sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		sb.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

		Document d = sb.build(new StringReader(conteudo));

		Element e = d.detachRootElement();
		Element root = e.getChild("NFe", NAMESPACE_XML_NFE_X1);

		Element infNfe = root.getChild("infNFe", NAMESPACE_XML_NFE_X1);
		List<Element> listItens = infNfe.getChildren("det", NAMESPACE_XML_NFE_X1);
		for (Element element : listItens) {
			Element produto = element.getChild("prod", NAMESPACE_XML_NFE_X1);
			String cProd = produto.getChildText("cProd", NAMESPACE_XML_NFE_X1);
			Double qCom = Double.parseDouble(produto.getChildText("qCom", NAMESPACE_XML_NFE_X1));
			Double qTrib = Double.parseDouble(produto.getChildText("qTrib", NAMESPACE_XML_NFE_X1));
			Double vUnCom = Double.parseDouble(produto.getChildText("vUnCom", NAMESPACE_XML_NFE_X1));
			Double vUnTrib = Double.parseDouble(produto.getChildText("vUnTrib", NAMESPACE_XML_NFE_X1));
			// The lookup runs once per det entry, and each lookup can call the product service
			// once per item of the note.
			Double valorConversaoItem = getValorConversaoItem(nt, cProd);
			produto.getChild("qCom", NAMESPACE_XML_NFE_X1).setText(String.valueOf(qCom.doubleValue() * valorConversaoItem.doubleValue()));
			produto.getChild("qTrib", NAMESPACE_XML_NFE_X1).setText(String.valueOf(qTrib.doubleValue() * valorConversaoItem.doubleValue()));
			// Unit values are divided by the conversion factor. For example, vUnCom 60 with factor 12
			// becomes 5.0. Doubles are written with String.valueOf, so extra decimals or exponent
			// notation can appear.
			produto.getChild("vUnCom", NAMESPACE_XML_NFE_X1).setText(
					String.valueOf(vUnCom / valorConversaoItem.doubleValue()));
			produto.getChild("vUnTrib", NAMESPACE_XML_NFE_X1).setText(
					String.valueOf(vUnTrib / valorConversaoItem.doubleValue()));

		}

		return new XMLOutputter().outputString(e);
	}

	/**
	 * Goes through the note's items in order. For each item it asks the product service, via
	 * "getFatorConversaoItem", for the codes linked to the supplier and product. It returns that
	 * item's factor as soon as a returned code equals cProd. When no item matches it returns 1.0,
	 * so alterarQTD leaves the values numerically unchanged.
	 */
	@SuppressWarnings("unchecked")
	private static Double getValorConversaoItem(NotaFiscalTerceiros nt, String cProd) throws ExceptionService {

		for (ItemNotaTerceiros i : nt.getItemNotaTerceiros()) {
			CoreRequestContext r = new CoreRequestContext();
			r.setAttribute("idFornecedor", nt.getUnidadeFatFornecedor().getFornecedor().getIdentificador());
			r.setAttribute("idProduto", i.getProduto().getIdentificador());

			List codProduto = (List) CoreServiceFactory.getServiceProduto().execute(r, "getFatorConversaoItem");
			for (Object o : codProduto) {
				// equals is called on the list element, so a match needs an element equal to the
				// cProd string.
				if (o.equals(cProd))
					return i.getFatorConversao();
			}
		}

		return new Double(1.0);

	}

	/**
	 * Returns the nine characters at zero-based positions 25 through 33 of the key. Keys shorter
	 * than 35 characters, or null, give null.
	 */
	public String getNumeroNFeChave(String chave) {
		if (chave != null && chave.length() >= 35) {
			return chave.substring(25, 34);
		}
		return null;
	}

	/**
	 * For version codes "2.00" and "3.10" the result is in 0 to 99,999,999, for "1.10" in 0 to
	 * 999,999,999, and null for a null or any other version. No zero padding is applied here.
	 */
	public Integer getCodAcesso(VersaoNFe vo) {
		Random r = new Random();
		if (vo != null && (vo.getCodigo().equalsIgnoreCase("2.00") || vo.getCodigo().equalsIgnoreCase("3.10"))) {
			return r.nextInt(100000000);
		} else if (vo != null && vo.getCodigo().equalsIgnoreCase("1.10")) {
			return r.nextInt(1000000000);
		} else {
			return null;
		}

	}

	/**
	 * Modulo 11 check digit: digits are weighted from the rightmost one with 2, 3, … 9, restarting
	 * at 2 after 9. For "123": 3×2 + 2×3 + 1×4 = 16, 16 % 11 = 5, digit 11 − 5 = 6. A remainder of
	 * 0 or 1 gives 0, as does an empty builder. A non-digit character makes Integer.valueOf throw
	 * NumberFormatException.
	 */
	public int getCodigoVerificador(StringBuilder sb) {
		char[] chave = sb.toString().toCharArray();
		int counter = chave.length - 1;
		int multily = 2;
		int soma = 0;
		while (counter >= 0) {
			final char c = chave[counter];
			soma += Integer.valueOf(String.valueOf(c)) * multily;
			multily++;
			counter--;
			if (multily > 9)
				multily = 2;
		}
		final int resto = soma % 11;
		int cDV;
		if (resto == 0 || resto == 1) {
			cDV = 0;
		} else {
			cDV = 11 - resto;
		}
		return cDV;
	}

	/**
	 * Returns null unless the emission type code is 2 or 5. The string is built from: the client
	 * city's UF IBGE code; the emission type code; the client CNPJ after ClearUtil.refina,
	 * left-padded with zeros to 14; the total value formatted with two decimals, refined and
	 * padded to 14; two flags; and the two-digit day of emission.
	 */
	public String getChaveAcessoAuxFS(NotaFiscalPropria vo) {
		if (vo.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo() != 2 && vo.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo() != 5) {
			return null;
		}

		StringBuilder sb = new StringBuilder();
		sb.append(vo.getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade().getUf().getCodIbge());
		sb.append(vo.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo());

		sb.append(ContatoFormatUtil.completaZerosEsquerda(ClearUtil.refina(vo.getUnidadeFatCliente().getCliente().getPessoa()
				.getComplemento().getCnpj()), 14));
		sb.append(ContatoFormatUtil.completaZerosEsquerda(
				ClearUtil.refina(ContatoFormatUtil.formataNumero(vo.getValoresNfPropria().getValorTotal(), 2)), 14));
		// Each flag is 1 when the amount is above zero and 2 otherwise; ICMS 0 with ICMS ST 10.5
		// appends "2" then "1".
		if (vo.getValoresNfPropria().getValorIcms() > 0)
			sb.append(1);
		else
			sb.append(2);
		if (vo.getValoresNfPropria().getValorIcmsSt() > 0)
			sb.append(1);
		else
			sb.append(2);

		sb.append(DateUtil.dateToStr(vo.getDataEmissaoNota(), "dd"));

		// The check digit is computed over everything appended so far and added last, through the
		// factory's instance rather than this one.
		int codDV = CoreUtilityFactory.getUtilityNFe().getCodigoVerificador(sb);
		sb.append(codDV);

		return sb.toString();
	}

}

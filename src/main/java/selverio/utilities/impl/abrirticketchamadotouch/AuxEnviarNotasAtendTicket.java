/*
 * Sends the ratings given to already-opened tickets to the remote service and stores the receipt
 * numbers it returns. enviarChamados builds one XML entry per ticket with its local id, protocol
 * number, rating and note. It then calls the service's rating operation and checks the reply's
 * status. Finally it hex-decodes the payload and writes each returned number into the matching
 * ticket's rating object. Tickets must already hold a protocol number, such as the one
 * AuxAbrirTicket sets, and a rating object.
 */
package selverio.utilities.impl.abrirticketchamadotouch;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.LocalTicketAtendTouch;

import org.apache.commons.codec.binary.Hex;
import org.apache.log4j.Logger;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class AuxEnviarNotasAtendTicket {

    private static final Logger logger = Logger.getLogger(UtilityTicketChamadoTouch.class);
    private final String STATUS_OK = "1";
    private final String STATUS_ERROR = "0";

    /**
     * Any failure, including a server error status, is logged and rethrown wrapped in a plain
     * Exception. On success the matched tickets' rating objects are updated in place.
     */
    public void enviarChamados(List<LocalTicketAtendTouch> ti, String servidor) throws Exception {
        try {
            String msg = getMsg(ti);

            String res = sendMessage(msg, servidor);

            updateAndProcess(res, ti);

        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new Exception(ex);
        }
    }

    /**
     * Uses the same WSDL URL, endpoint override and 30000 ms timeout as the other ticket calls,
     * but calls the rating operation.
     */
    private String sendMessage(String msg, String servidor) throws MalformedURLException {
        URL url = new URL(servidor + "/WebServerTouch/WebServiceAtendimentos2?wsdl");
        QName qname = new QName("http://webservices.touchcomp/", "WebServiceAtendimentos2");

        Service service = Service.create(url, qname);

        WebServiceTicketAtendTouch2 hello = service.getPort(WebServiceTicketAtendTouch2.class);
        if (hello instanceof BindingProvider) {
            ((BindingProvider) hello).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, url.toString());

            ((BindingProvider) hello).getRequestContext().put("com.sun.xml.internal.ws.request.timeout", 30000);
        }

        String res = hello.receberNotasAtendimento(msg);
        return res;
    }

    /**
     * getNrProtocolo and getNotaAtendimento are dereferenced without checks, so every ticket in
     * the list needs both set before sending. The rating goes through String.valueOf, so "7" is
     * sent for a rating of 7.
     */
    private String getMsg(List<LocalTicketAtendTouch> tickets) throws IOException, Exception {
        Element touch = new Element("touchcomp");
        for (LocalTicketAtendTouch ti : tickets) {
            Element root = new Element("ticket");
            root.addContent(new Element("localId").setText(ti.getIdentificador().toString()));
            root.addContent(new Element("nrProtocolo").setText(ti.getNrProtocolo().toString()));
            root.addContent(new Element("nota").setText(String.valueOf(ti.getNotaAtendimento().getNotaAtendimento())));
            root.addContent(new Element("observacao").setText(ti.getNotaAtendimento().getObservacao()));
            touch.addContent(root);
        }

        Document d = new Document(touch);
        Format f = Format.getPrettyFormat();
        f.setEncoding("ISO-8859-1");
        XMLOutputter out = new XMLOutputter(f);
        return out.outputString(d);
    }

    /**
     * Status "0" (compared ignoring case) raises ExceptionService with the server's observacao;
     * any other value moves on to process.
     */
    private void updateAndProcess(String res, List<LocalTicketAtendTouch> ti) throws Exception {
        SAXBuilder builder = new SAXBuilder();
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Document d = builder.build(new ByteArrayInputStream(res.getBytes()));
        Element touch = d.getRootElement();

        String codStatus = touch.getChildText("codStatus");
        String observacao = touch.getChildText("observacao");
        String conteudo = touch.getChildText("conteudo");

        if (codStatus.equalsIgnoreCase(STATUS_ERROR)) {
            throw new ExceptionService(observacao);
        } else {
            process(conteudo, ti);
        }

    }

    /**
     * The reply uses the same localID/nrProtocolo layout as the ticket-opening reply. Here the
     * number is stored as the rating's receipt, not as the ticket's protocol. For example,
     * localID="12" nrProtocolo="900" sets receipt 900 on ticket 12's rating. Unknown ids are
     * ignored, and a missing or non-numeric attribute makes Long.valueOf throw.
     */
    private void process(String conteudo, List<LocalTicketAtendTouch> ti) throws Exception {
        conteudo = new String(Hex.decodeHex(conteudo.toCharArray()));
        SAXBuilder builder = new SAXBuilder();
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Document d = builder.build(new ByteArrayInputStream(conteudo.getBytes()));
        Element touch = d.getRootElement();

        for (Element el : touch.getChildren()) {
            Long localID = Long.valueOf(el.getAttributeValue("localID"));
            Long nrProtocolo = Long.valueOf(el.getAttributeValue("nrProtocolo"));
            LocalTicketAtendTouch found = getLocalTicketByID(ti, localID);
            if (found != null) {
                found.getNotaAtendimento().setNrReciboMsg(nrProtocolo);
            }
        }
    }

    /**
     * Returns the first ticket whose id equals localID by value, or null when none does.
     */
    private LocalTicketAtendTouch getLocalTicketByID(List<LocalTicketAtendTouch> ti, Long localID) {
        for (LocalTicketAtendTouch aux : ti) {
            if (aux.getIdentificador().longValue() == localID.longValue()) {
                return aux;
            }
        }
        return null;
    }

}

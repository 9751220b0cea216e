/*
 * Asks the remote ticket service for the tickets that belong to a company and user, identified by
 * their CNPJ numbers. consultarChamados builds a small XML request, sends it through the service's
 * query operation, and returns the reply's decoded content as text. A status of "0" in the reply
 * is turned into an exception.
 */
package selverio.utilities.impl.abrirticketchamadotouch;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Empresa;
import selverio.model.vo.Usuario;

import org.apache.commons.codec.binary.Hex;
import org.apache.log4j.Logger;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class AuxConsultarAtendimentos {

   private static final Logger logger = Logger.getLogger(AuxConsultarAtendimentos.class);
   private final String STATUS_OK = "1";
   private final String STATUS_ERROR = "0";

   /**
    * Any failure, including the ExceptionService for an error status, is logged and rethrown
    * wrapped in a plain Exception.
    */
   public String consultarChamados(Usuario user, Empresa emp, String servidor) throws Exception {
      try {
         String msg = getMsg(user, emp);

         String res = sendMessage(msg, servidor);

         return processRet(res);

      } catch (Exception ex) {
         logger.error(ex.getClass(), ex);
         throw new Exception(ex);
      }
   }

   /**
    * Only the two CNPJ values are sent. Both come from each person's complemento, so those objects
    * must be filled in.
    */
   private String getMsg(Usuario user, Empresa emp) throws IOException, Exception {
      Element root = new Element("touchcomp");

      root.addContent(new Element("cnpjEmp").setText(emp.getPessoa().getComplemento().getCnpj()));
      root.addContent(new Element("cnpjUser").setText(user.getPessoa().getComplemento().getCnpj()));

      Document d = new Document(root);
      Format f = Format.getPrettyFormat();
      f.setEncoding("ISO-8859-1");
      XMLOutputter out = new XMLOutputter(f);
      return out.outputString(d);
   }

   /**
    * The endpoint is the WSDL URL itself, and a 30000 ms request timeout is set for the
    * JDK-internal JAX-WS runtime. The URL is also printed to standard output.
    */
   private String sendMessage(String msg, String servidor) throws MalformedURLException {
      URL url = new URL(servidor + "/WebServerTouch/WebServiceAtendimentos2?wsdl");
      QName qname = new QName("http://webservices.touchcomp/", "WebServiceAtendimentos2");
      System.out.println(url.toString());
      Service service = Service.create(url, qname);

      WebServiceTicketAtendTouch2 hello = service.getPort(WebServiceTicketAtendTouch2.class);
      if (hello instanceof BindingProvider) {
         ((BindingProvider) hello).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, url.toString());

         ((BindingProvider) hello).getRequestContext().put("com.sun.xml.internal.ws.request.timeout", 30000);
      }

      String res = hello.consultaAtendimentos(msg);
      return res;
   }

   /**
    * The conteudo payload is hex-decoded and returned as text in the platform default charset,
    * without being parsed here. Any status other than "0" counts as success.
    */
   private String processRet(String res) throws Exception {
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
      }
      return new String(Hex.decodeHex(conteudo.toCharArray()));
   }

}

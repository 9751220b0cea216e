/*
 * Opens support tickets on a remote SOAP service and records the protocol numbers it returns.
 * enviarChamados runs three steps in order: getMsg turns each ticket into XML, sendMessage posts
 * it, and updateAndProcess reads the reply. getMsg fills each ticket with user, company and
 * contact data, plus its attached files and the tail of the local application log. Each file is
 * sent as hex text of its compressed hex encoding. The reply carries a status code and a
 * hex-encoded XML payload; process matches the payload's entries back to the given tickets by
 * local id and sets each one's protocol number in place.
 */
package selverio.utilities.impl.abrirticketchamadotouch;

import contatocore.util.ZipUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.util.LinkedList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Complemento;
import selverio.model.vo.EmailPessoa;
import selverio.model.vo.Empresa;
import selverio.model.vo.Endereco;
import selverio.model.vo.LocalTicketAtendTouch;
import selverio.model.vo.LocalTicketAtendTouchFile;
import selverio.model.vo.Usuario;
import selverio.tools.DateUtil;

import org.apache.commons.codec.binary.Hex;
import org.apache.log4j.Logger;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class AuxAbrirTicket {

    private static final Logger logger = Logger.getLogger(UtilityTicketChamadoTouch.class);
    private final String STATUS_OK = "1";
    private final String STATUS_ERROR = "0";

    /**
     * Wraps every failure, including an ExceptionService raised for a server-side error status, in
     * a plain Exception after logging it, so callers must look at the cause to tell them apart.
     * When it returns normally, matched tickets in the list already carry their new protocol
     * number.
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
     * Builds one ticket element per list entry under a single root, in list order; an empty list
     * gives a root with no children. codigoVersao and nodo are written only when present. The
     * ISO-8859-1 encoding only goes into the XML declaration, because the result is a String, not
     * bytes.
     */
    private String getMsg(List<LocalTicketAtendTouch> tickets) throws IOException, Exception {
        Element touch = new Element("touchcomp");
        for (LocalTicketAtendTouch ti : tickets) {
            Element root = new Element("ticket");

            root.addContent(new Element("localId").setText(ti.getIdentificador().toString()));
            root.addContent(new Element("email").setText(ti.getEmail()));
            root.addContent(new Element("observacao").setText(ti.getObservacao()));
            if (ti.getCodigoVersao() != null) {
                root.addContent(new Element("codigoVersao").setText(ti.getCodigoVersao()));
            }
            if (ti.getNodo() != null) {
                root.addContent(new Element("nodo").setText(ti.getNodo().getIdentificador().toString()));
            }

            root.addContent(getElementUser(ti.getUsuario()));
            root.addContent(getElementEmpresa(ti.getEmpresa()));
            root.addContent(getElementFiles(ti));

            touch.addContent(root);
        }

        Document d = new Document(touch);
        Format f = Format.getPrettyFormat();
        f.setEncoding("ISO-8859-1");
        XMLOutputter out = new XMLOutputter(f);
        return out.outputString(d);
    }

    /**
     * Same layout as getElementEmpresa except for the root tag, so the receiving side can tell the
     * requesting user from the company.
     */
    private Element getElementUser(Usuario user) {
        Element root = new Element("user");
        root.addContent(new Element("nome").setText(user.getPessoa().getNome()));
        root.addContent(new Element("nomeFantasia").setText(user.getPessoa().getNomeFantasia()));
        root.addContent(getElementComplemento(user.getPessoa().getComplemento()));
        root.addContent(getElementEndereco(user.getPessoa().getEndereco()));
        return root;
    }

    private Element getElementEmpresa(Empresa emp) {
        Element root = new Element("emp");
        root.addContent(new Element("nome").setText(emp.getPessoa().getNome()));
        root.addContent(new Element("nomeFantasia").setText(emp.getPessoa().getNomeFantasia()));
        root.addContent(getElementComplemento(emp.getPessoa().getComplemento()));
        root.addContent(getElementEndereco(emp.getPessoa().getEndereco()));
        return root;
    }

    /**
     * Attachments whose path no longer exists on disk are skipped without error. The log tail from
     * addLogFile is added as one more file element after all attachments, so a ticket can carry a
     * file even when it has no attachments.
     */
    private Element getElementFiles(LocalTicketAtendTouch ti) throws IOException, Exception {
        Element files = new Element("files");

        for (LocalTicketAtendTouchFile tfi : ti.getArquivos()) {
            File f = new File(tfi.getCaminhoArquivo());
            if (f.exists()) {
                Element file = new Element("file");
                file.setAttribute("fileName", f.getName());
                file.setText(getHexFile(f));
                if (file.getText() != null) {
                    files.addContent(file);
                }
            }
        }

        File log = addLogFile();
        if (log != null) {
            if (log.exists()) {
                System.out.println(log.getAbsolutePath());
                Element file = new Element("file");
                file.setAttribute("fileName", log.getName());
                file.setText(getHexFile(log));
                if (file.getText() != null) {
                    files.addContent(file);
                }
            }
        }

        return files;
    }

    /**
     * The fixed contact fields are written whether or not they hold a value. Email entries add
     * only their non-null attributes, so an entry with no data still appears as an empty email
     * element.
     */
    private Element getElementComplemento(Complemento complemento) {
        Element root = new Element("complemento");
        root.addContent(new Element("fone1").setText(complemento.getFone1()));
        root.addContent(new Element("fone2").setText(complemento.getFone2()));
        root.addContent(new Element("cel1").setText(complemento.getCel1()));
        root.addContent(new Element("cel2").setText(complemento.getCel2()));
        root.addContent(new Element("fax1").setText(complemento.getFax1()));
        root.addContent(new Element("fax2").setText(complemento.getFax2()));
        root.addContent(new Element("cnpj").setText(complemento.getCnpj()));
        root.addContent(new Element("inscEst").setText(complemento.getInscEst()));
        root.addContent(new Element("dataNasc").setText(DateUtil.dateToStr(complemento.getDataNascimento())));
        root.addContent(new Element("site").setText(complemento.getSite()));
        root.addContent(new Element("emailPrincipal").setText(complemento.getEmailPrincipal()));
        Element emails = new Element("emails");
        for (EmailPessoa em : complemento.getEmails()) {
            Element email = new Element("email");
            if (em.getAtivo() != null) {
                email.setAttribute("ativo", em.getAtivo().toString());
            }
            if (em.getDescricao() != null) {
                email.setAttribute("descricao", em.getDescricao());
            }
            if (em.getEmail() != null) {
                email.setAttribute("email", em.getEmail());
            }
            emails.addContent(email);
        }
        root.addContent(emails);
        return root;
    }

    private Element getElementEndereco(Endereco end) {
        Element root = new Element("endereco");
        root.addContent(new Element("logradouro").setText(end.getLogradouro()));
        root.addContent(new Element("cep").setText(end.getCep()));
        root.addContent(new Element("complemento").setText(end.getComplemento()));
        root.addContent(new Element("numero").setText(end.getNumero()));
        root.addContent(new Element("bairro").setText(end.getBairro()));
        root.addContent(new Element("codIBGECidade").setText(end.getCidade().getCodIbge()));
        root.addContent(new Element("descCidade").setText(end.getCidade().getDescricao()));
        return root;
    }

    /**
     * The endpoint address is set to the same URL used to fetch the WSDL, query string included.
     * The 30000 ms timeout is passed through a property name read by the JDK-internal JAX-WS
     * runtime.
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

        String res = hello.receberAtendimentos(msg);
        return res;
    }

    /**
     * Parses the reply with external entities and external DTD loading turned off. A status of "0"
     * (compared ignoring case) raises ExceptionService with the server's observacao text; any
     * other status goes on to process.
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
     * Linear search that compares by long value rather than Long identity, so equal ids in
     * different boxes still match; returns the first match or null.
     */
    private LocalTicketAtendTouch getLocalTicketByID(List<LocalTicketAtendTouch> ti, Long localID) {
        for (LocalTicketAtendTouch aux : ti) {
            if (aux.getIdentificador().longValue() == localID.longValue()) {
                return aux;
            }
        }
        return null;
    }

    /**
     * conteudo is hex that decodes to an XML document, which is turned into a String with the
     * platform default charset. Each child must have numeric localID and nrProtocolo attributes,
     * or Long.valueOf throws. For example, localID="12" nrProtocolo="345" sets protocol 345 on
     * ticket 12. Ids that match no ticket are ignored.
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
                found.setNrProtocolo(nrProtocolo);
            }
        }
    }

    // Copies the last lines of the application log into a temporary file
    private File addLogFile() {
        FileReader f = null;
        PrintWriter pw = null;
        try {
            // The log is looked up under a log folder in the working directory. A missing log
            // simply means no log attachment.
            File log = new File(System.getProperty("user.dir") + File.separator + "log" + File.separator + "mentor.log");
            if (!log.exists()) {
                return null;
            }
            f = new FileReader(log);
            BufferedReader leitor = new BufferedReader(f);
            String linha;
            LinkedList linhas = new LinkedList();
            while ((linha = leitor.readLine()) != null) {
                // The check runs before adding, so the list can reach 1001 entries. At 1001
                // entries the oldest is dropped and the new line added, which keeps it at 1001.
                if (linhas.size() > 1000) {
                    linhas.remove(0);
                }
                linhas.add(linha);
            }

            // The lines are rewritten with "\n" endings to a new temp file, so the source log is
            // only read.
            File tmp = File.createTempFile("error_reporter_log", ".txt");
            pw = new PrintWriter(tmp);
            for (Object o : linhas) {
                pw.write(o.toString() + "\n");
            }
            return tmp;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
        } finally {
            if (pw != null) {
                pw.close();
            }
            if (f != null) {
                try {
                    f.close();
                } catch (IOException ex) {
                    logger.error(ex.getClass(), ex);
                }
            }
        }
        return null;
    }

    // Hex-encodes the file, compresses the text and hex-encodes the result
    private String getHexFile(File f) throws IOException, Exception {
        // Reads the whole file into memory and hex-encodes it, which doubles its size. That text
        // is compressed and the compressed bytes are hex-encoded again. For example, a 3-byte file
        // becomes 6 hex chars; if those compress to n bytes, the result is 2n chars.
        byte[] data = Files.readAllBytes(f.toPath());
        String hex = Hex.encodeHexString(data);
        if (hex != null) {
            data = ZipUtils.compress(hex);
        }
        if (data != null) {
            hex = Hex.encodeHexString(data);
        }
        return hex;
    }

}

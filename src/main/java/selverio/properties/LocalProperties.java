/*
 * Reads and writes single settings kept as child elements of a mentorLocal root in local.xml under
 * the working directory. Each public getter or setter goes through returnProperties or
 * addProperties, and both call getRootElement, so every call parses the file from disk again and
 * no values are cached between calls or instances. Several getters write a built-in default into
 * the file when their element is absent, so a read can also change the file. Others return null or
 * a default without saving. The arquivoIlegivel flag, set by each read, decides whether
 * addProperties may save.
 */
package selverio.properties;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.log4j.Logger;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

public class LocalProperties {
    /**
     * Each of these key constants is used verbatim as an XML element name directly under the root.
     */
    private final String VERSAO_CODIGO = "versao.codigo";
    private final String SUB_CODIGO_VERSAO = "versao.sub.codigo";
    private final String HOST = "host";
    private final String HOST_COMMUNICATOR = "url.host.communicador";
    private final String PORT = "porta";
    private final String URL_DATABASE = "url.database";
    private final String USUARIO_DATABASE = "usuario.database";
    private final String SENHA_DATABASE = "senha.database";
    private final String TIPO_SISTEMA = "tipo.sistema";
    private final String URL_DATABASE_ENDERECOS = "url.database.cep";
    private final String URL_DATABASE_NFE = "url.database.nfe";
    private final String URL_DATABASE_COMMUNICATOR = "url.database.communicator";
    private final String URL_DATABASE_LOG = "url.database.log";
    private final String URL_DATABASE_VERSAO = "url.database.versao";
    private final String URL_DATABASE_BINARY_DATA = "url.database.binarydata";    
    /**
     * Fixed when the instance is built, from the working directory at that moment.
     */
    private final String path = System.getProperty("user.dir") + "/local.xml";
    private final String GENERATION_STRATEGY = "generationStrategy";
    private final String EXIBIR_SQL = "exibirSql";
    private final String XML_PATCH_UPDATE = "xml.patch.update";
    private static final Logger logger = Logger.getLogger(LocalProperties.class);
    // Set when the last read of the file failed, so that a setter leaves the file as it is.
    private boolean arquivoIlegivel;

    private LocalProperties() {
    }

    /**
     * Returns a new object each time; since nothing is cached, instances share no state except the
     * file itself.
     */
    public static LocalProperties getInstance() {
        return new LocalProperties();
    }

    public String getTableGenerationStrategy() {
        return returnProperties(GENERATION_STRATEGY);
    }

    /**
     * Creates the child element when it is missing, otherwise overwrites its text, then saves at
     * once, unless the file could not be read. Saving a null value is allowed; JDOM stores it as
     * empty text.
     */
    private void addProperties(String key, String value) {
        Element root = getRootElement();
        // getChild finds only a direct child with this exact name, so keys are never nested.
        Element element = root.getChild(key);
        if (element == null) {
            element = new Element(key);
            root.addContent(element);
        }
        element.setText(value);
        if (!arquivoIlegivel) {
            gravarArquivo(root);
        }
    }

    /**
     * Returns the element text when present. An element that exists but is empty yields an empty
     * string, so callers that test only for null will not apply their defaults.
     */
    private String returnProperties(String name) {
        Element root = getRootElement();
        Element child = root.getChild(name);
        String value = null;
        if (child != null) {
            value = child.getText();
        }
        return value;
    }

    /**
     * Never returns null. On a parse or I/O error the error is logged and an empty root is
     * returned, and the file is marked unreadable so that a later setter does not save a file
     * holding only that one key over the other settings.
     */
    private Element getRootElement() {
        Element result = new Element("mentorLocal");
        // Cleared on every read so the flag reflects only the latest attempt.
        arquivoIlegivel = false;
        try {
            File file = new File(path);
            System.out.println("Configuration File Mentor: " + path);
            if (file.exists()) {
                SAXBuilder builder = new SAXBuilder();
                // Entity references in the file are left unexpanded.
                builder.setExpandEntities(false);
                Document document = builder.build(file);
                result = document.getRootElement();
            } else {
                FileOutputStream out = new FileOutputStream(file);
                Document document = new Document();
                Element root = new Element("mentorLocal");
                document.setRootElement(root);
                XMLOutputter outputter = new XMLOutputter();
                try {
                    outputter.output(document, out);
                } finally {
                    out.close();
                }
            }
        } catch (JDOMException ex) {
            logger.error(ex);
            arquivoIlegivel = true;
        } catch (IOException ex) {
            logger.error(ex);
            arquivoIlegivel = true;
        }

        if (result == null) {
            result = new Element("mentorLocal");
        }
        return result;
    }

    private void gravarArquivo(Element root) {
        try {
            XMLOutputter outputter = new XMLOutputter();
            // A root taken from a parsed document still has that document as its parent, and the
            // JDOM Document constructor rejects an element that has one, so it is detached first.
            // For an element with no parent, detach returns the element itself.
            root = root.detach();
            Document document = new Document(root);
            // The whole file is rewritten from the in-memory root. A write error is logged and not
            // passed to the caller.
            FileOutputStream out = new FileOutputStream(new File(path));
            try {
                outputter.output(document, out);
            } finally {
                out.close();
            }
        } catch (IOException ex) {
            logger.error(ex);
        }
    }

    /**
     * Unlike getHost, this default is returned without being stored.
     */
    public String getHostCommunicator() {
        String host = returnProperties(HOST_COMMUNICATOR);
        if (host != null) {
            return host;
        } else {
            return "localhost";
        }
    }

    /**
     * Falls back to a built-in name without saving it; getSenhaDatabase below does the same.
     */
    public String getUsuarioDatabase() {
        String usuario = returnProperties(USUARIO_DATABASE);
        if (usuario != null) {
            return usuario;
        } else {
            return "sysdba";
        }
    }

    public String getSenhaDatabase() {
        String senha = returnProperties(SENHA_DATABASE);
        if (senha != null) {
            return senha;
        } else {
            return "masterkey";
        }
    }

    public String getCodigoVersao() {
        return returnProperties(VERSAO_CODIGO);
    }

    public String getCodigoVersaoFormatado() {
        // String concatenation turns a missing version into the text null after the prefix.
        return "MentorERP:" + returnProperties(VERSAO_CODIGO);
    }

    public String getSubCodigoVersao() {
        return returnProperties(SUB_CODIGO_VERSAO);
    }

    /**
     * Writes the same key as setSubCodigoVersao, so the last call of either wins.
     */
    public void setVersaoBeta(String versao) {
        addProperties(SUB_CODIGO_VERSAO, versao);
    }

    /**
     * A host equal to 3051, in any letter case, is refused with a RuntimeException before anything
     * is read or saved. Null passes and is stored as empty text.
     */
    public void setHost(String host) {
        if (host != null) {
            if (host.equalsIgnoreCase("3051")) {
                throw new RuntimeException("erro ao configurar o localhost");
            }
        }
        addProperties(HOST, host);
    }

    public void setCommunicatorIP(String communicatorIP) {
        addProperties(HOST_COMMUNICATOR, communicatorIP);
    }

    public void setPort(String port) {
        addProperties(PORT, port);
    }

    public void setURLMentor(String url) {
        addProperties(URL_DATABASE, url);
    }

    public void setURLEndereco(String url) {
        addProperties(URL_DATABASE_ENDERECOS, url);
    }

    public void setURLNfe(String url) {
        addProperties(URL_DATABASE_NFE, url);
    }

    public void setURLCommunicator(String url) {
        addProperties(URL_DATABASE_COMMUNICATOR, url);
    }

    public String getURLNfe() {
        return returnProperties(URL_DATABASE_NFE);
    }

    public String getURLCommunicator() {
        return returnProperties(URL_DATABASE_COMMUNICATOR);
    }

    /**
     * Example: with no host element, the first call returns localhost and saves it, and the next
     * call reads localhost back from the file. If the file cannot be read, localhost is still
     * returned but nothing is saved.
     */
    public String getHost() {
        String host = returnProperties(HOST);
        if (host == null) {
            host = "localhost";
            addProperties(HOST, host);
        }
        return host;
    }

    /**
     * Same pattern as getHost, with default 3051 stored under porta.
     */
    public String getPort() {
        String port = returnProperties(PORT);
        if (port == null) {
            port = "3051";
            addProperties(PORT, port);
        }
        return port;
    }

    /**
     * Stores its default URL on first read. getURLEndereco, getURLLog and getURLVersoes below
     * follow the same pattern with their own keys.
     */
    public String getURLMentor() {
        String url = returnProperties(URL_DATABASE);
        if (url == null) {
            url = "jdbc:firebirdsql://host:porta/mentor?lc_ctype=ISO8859_1";
            addProperties(URL_DATABASE, url);
        }
        return url;
    }

    public String getURLEndereco() {
        String url = returnProperties(URL_DATABASE_ENDERECOS);
        if (url == null) {
            url = "jdbc:firebirdsql://host:porta/endereco?lc_ctype=ISO8859_1";
            addProperties(URL_DATABASE_ENDERECOS, url);
        }
        return url;
    }

    public String getURLLog() {
        String url = returnProperties(URL_DATABASE_LOG);
        if (url == null) {
            url = "jdbc:firebirdsql://host:porta/log?lc_ctype=ISO8859_1";
            addProperties(URL_DATABASE_LOG, url);
        }
        return url;
    }

    public void setURLLog(String url) {
        addProperties(URL_DATABASE_LOG, url);
    }

    /**
     * Calls toString on the argument, so a null Integer throws NullPointerException;
     * setSubCodigoVersao behaves the same.
     */
    public void setCodigoVersao(Integer versaoToUp) {
        addProperties(VERSAO_CODIGO, versaoToUp.toString());
    }

    public void setSubCodigoVersao(Integer versaoBancoBeta) {
        addProperties(SUB_CODIGO_VERSAO, versaoBancoBeta.toString());
    }

    public String getURLVersoes() {
        String url = returnProperties(URL_DATABASE_VERSAO);
        if (url == null) {
            url = "jdbc:firebirdsql://host:porta/versao?lc_ctype=ISO8859_1";
            addProperties(URL_DATABASE_VERSAO, url);
        }
        return url;
    }

    public void setURLVersao(String url) {
        addProperties(URL_DATABASE_VERSAO, url);
    }

    /**
     * Returns null when the key is absent and applies no default, as with getTipo and
     * getTableGenerationStrategy.
     */
    public String getExibirSQL() {
        return returnProperties(EXIBIR_SQL);
    }

    public void setExibirSQL(String exibirSql) {
        addProperties(EXIBIR_SQL, exibirSql);
    }

    public String getTipo() {
        return returnProperties(TIPO_SISTEMA);
    }
    
    public void setXMLPathToUpdate(String absolutePath) {
        addProperties(XML_PATCH_UPDATE, absolutePath);
    }
    
    public String getXMLPathToUpdate() {
        return returnProperties(XML_PATCH_UPDATE);
    }
    /**
     * Same store-default-on-first-read pattern as getURLLog, for url.database.binarydata.
     */
    public String getMeldeZo() {
        String url = returnProperties(URL_DATABASE_BINARY_DATA);
        if (url == null) {
            url = "jdbc:firebirdsql://host:porta/binarydata?lc_ctype=ISO8859_1";
            addProperties(URL_DATABASE_BINARY_DATA, url);
        }
        return url;
    }    

    public void setMeldeZo(String url) {
        addProperties(URL_DATABASE_BINARY_DATA, url);
    }
}

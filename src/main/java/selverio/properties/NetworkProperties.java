/*
 * Keeps network endpoint settings as child elements of a mentorLocal root in network.xml under the
 * working directory, following the same read-modify-save model as LocalProperties. Every read
 * parses the file, detaches the root, removes two retired child names and writes the file back, so
 * even a getter rewrites network.xml. Blank or missing values for the known keys are replaced by a
 * default that is saved at once. The license address default comes from LocalProperties, which may
 * also write local.xml.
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

public class NetworkProperties {

    private final String path = System.getProperty("user.dir") + "/network.xml";
    private static final Logger logger = Logger.getLogger(NetworkProperties.class);
    // Set when the last read of the file failed, so that a setter leaves the file as it is.
    private boolean arquivoIlegivel;
    private final String ENDERECO_SERVIDOR_ATENDIMENTOS = "endereco.servidor.atendimentos";
    private final String ENDERECO_SERVIDOR_LICENCAS = "endereco.server.licensas";
    private final String PORTA_SERVIDOR_LICENCAS = "porta.server.licensas";
    
    private NetworkProperties() {
    }
    
    /**
     * Removes children under two older names. Their values are not copied to the current license
     * keys, which use different names. The file is saved on each call, whether or not anything was
     * removed.
     */
    private Element removeOldTags(Element root) throws IOException, JDOMException {
        if (root.getChild("endereco.servidor.lincensas") != null) {
            root.getChild("endereco.servidor.lincensas").detach();
        }
        if (root.getChild("porta.servidor.lincensas") != null) {
            root.getChild("porta.servidor.lincensas").detach();
        }
        return saveRoot(root);
    }

    public static NetworkProperties getInstance() {
        return new NetworkProperties();
    }

    private void addProperties(String key, String value) {
        Element root = getRootElement();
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
     * Builds a new File and prints the path on each call; getRootElement calls it twice per read
     * of an existing file.
     */
    private File getFile() {
        File file = new File(path);
        System.out.println("Configuration File Mentor: " + path);
        return file;
    }

    /**
     * Outside the try, a null result becomes an empty root. As in LocalProperties, a read failure
     * marks the file unreadable, so a following setter does not overwrite it.
     */
    private Element getRootElement() {
        Element result = null;
        arquivoIlegivel = false;
        try {            
            if (getFile().exists()) {
                SAXBuilder builder = new SAXBuilder();
                builder.setExpandEntities(false);
                // detachRootElement leaves the element without a parent, which saveRoot needs when
                // it sets it on a new Document.
                result = builder.build(getFile()).detachRootElement();
                result = removeOldTags(result);
            } else {
                result = new Element("mentorLocal");
                saveRoot(result);
            }
        } catch (JDOMException ex) {
            logger.error(ex);
            arquivoIlegivel = true;
        } catch (Exception ex) {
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
            // During the read, the root became the root of the Document built in saveRoot, so it
            // must be detached again before a new Document can take it.
            root = root.detach();
            Document document = new Document(root);
            try (FileOutputStream out = new FileOutputStream(new File(path))) {
                outputter.output(document, out);
            }
        } catch (IOException ex) {
            logger.error(ex);
        }
    }
    
    public String getEnderecoServidorAtendimentos() {
        String value = returnProperties(ENDERECO_SERVIDOR_ATENDIMENTOS);
        // Blank text counts as missing here, unlike in LocalProperties, where only an absent
        // element does.
        if (value == null || value.trim().length() == 0) {            
            value = "http://servidor-atendimentos.example:8080";            
            setEnderecoServidorAtendimentos(value);
        }
        return value;
    }

    public void setEnderecoServidorAtendimentos(String value) {
        addProperties(ENDERECO_SERVIDOR_ATENDIMENTOS, value);
    }

    public String getEnderecoServidorLicencas() {
        String value = returnProperties(ENDERECO_SERVIDOR_LICENCAS);
        if (value == null || value.trim().length() == 0) {            
            // Example: with the element empty, the host from local.xml, or localhost when
            // local.xml has no host element, is returned and stored under
            // endereco.server.licensas.
            value = LocalProperties.getInstance().getHost();
            setEnderecoServidorLicencas(value);
        }
        return value;
    }

    public void setEnderecoServidorLicencas(String value) {
        addProperties(ENDERECO_SERVIDOR_LICENCAS, value);
    }

    public String getPortaServidorLicencas() {
        String value = returnProperties(PORTA_SERVIDOR_LICENCAS);
        if (value == null || value.trim().length() == 0) {            
            value = "3055";
            setPortaServidorLicencas(value);
        }
        return value;
    }

    public void setPortaServidorLicencas(String value) {
        addProperties(PORTA_SERVIDOR_LICENCAS, value);
    }
    
    /**
     * Reads and defaults the same key as getPortaServidorLicencas, so both always return the same
     * value.
     */
    public String getPortaConexaoCliente() {
        String value = returnProperties(PORTA_SERVIDOR_LICENCAS);
        if (value == null || value.trim().length() == 0) {
            value = "3055";
            setPortaServidorLicencas(value);
        }
        return value;
    }
    
    /**
     * Overwrites network.xml with this root. Document.setRootElement requires that the root has no
     * parent.
     */
    private Element saveRoot(Element root) throws IOException, JDOMException {        
        Document document = new Document();
        try (FileOutputStream out = new FileOutputStream(getFile())) {
            document.setRootElement(root);
            XMLOutputter outputter = new XMLOutputter();
            outputter.output(document, out);
        }
        return root;
    }

    public String getOtherProperty(String key) {
        return returnProperties(key);
    }

    /**
     * The key becomes an element name, so it must be a legal XML name, or the JDOM Element
     * constructor throws when the key is not already present.
     */
    public void addOtherProperty(String key, String value) {
        addProperties(key, value);
    }

}

/*
 * Sends one e-mail per RPS in a batch that already has an NFS-e number. sendEmailNFSe loops over
 * the batch and asks criarEmail for each message. criarEmail takes the sender and server from the
 * options, fills the body by replacing template tokens with RPS values, and attaches the RPS XML
 * written to the temp directory. A message is built only when the options carry a server and a
 * template and the RPS has a non-empty address; otherwise criarEmail returns null and nothing is
 * sent.
 */
package selverio.service.impl.nfse.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import selverio.exceptions.ExceptionEmail;
import selverio.exceptions.ExceptionFileManipulation;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.LoteRps;
import selverio.model.vo.OpcoesRelacionamento;
import selverio.model.vo.Rps;
import selverio.model.vo.ServidorEmail;
import selverio.tools.StringUtil;
import selverio.tools.tokens.StringToken;
import selverio.utilities.CoreUtilityFactory;
import selverio.utilities.impl.email.Email;
import selverio.utilities.impl.nfse.UtilNFSeBuildText;

import org.apache.log4j.Logger;

public class UtilEmailNFSe {

    private static Logger logger = Logger.getLogger(UtilEmailNFSe.class);

    public void sendEmailNFSe(LoteRps loteRps, OpcoesRelacionamento opRel) {

        // Failures are logged per RPS and the loop continues, so one bad address or file does not
        // stop the rest of the batch.
        for (Rps r : loteRps.getRps()) {

            if (r.getNumeroNFse() != null && r.getNumeroNFse() > 0) {

                try {
                    Email email = criarEmail(r, opRel);
                    if (email != null) {
                        CoreUtilityFactory.getUtilityEmail().sendEmail(email);
                    }
                } catch (IOException | ExceptionEmail ex) {
                    logger.error(ex.getClass(), ex);
                }
            }
        }

    }

    /**
     * Returns null in several cases: the options, their server or their template is missing; the
     * RPS has no address; or building the body or attachment throws a service or file error, which
     * is only logged. An IOException is not caught and reaches the caller.
     */
    public static Email criarEmail(Rps r, OpcoesRelacionamento opcoesRel) throws IOException {

        Email email = null;

        OpcoesRelacionamento op = opcoesRel;

        if (op == null || op.getServidorEmailNFSe() == null || op.getModeloEmailNFSe() == null) {
            return email;
        }

        try {
            if (validarEnvioEmail(r)) {

                ServidorEmail servidor = op.getServidorEmailNFSe();

                email = new Email(true);
                email.setRemetente(servidor.getEmail());
                email.setDestinatarios(getRecipientes(r.getEmail()));

                String aux = op.getEmailCopiaNFSe();
                if (op.getEnviarCopiaNFSe() != null && op.getEnviarCopiaNFSe() == 1 && aux != null && aux.trim().length() > 0) {
                    // Goes into the same set as the RPS address, so a copy address equal to it
                    // yields one recipient. It is added only when the copy flag is exactly 1 and
                    // the address is not blank.
                    email.getDestinatarios().add(aux);
                }
                email.setAssunto(op.getModeloEmailNFSe().getTituloEmail());

                String texto = getTextoEmail(new String(op.getModeloEmailNFSe().getModelo()), r);
                // Runs after token substitution, so line breaks inside substituted values also
                // become HTML breaks.
                texto = texto.replace("\n", "<BR>");
                email.setCorpoMensagem(texto);
                email.setServidor(servidor);

                email.setAnexos(getAnexos(r));
                // A null zip flag counts as no zipping; only the value 1 turns it on.
                email.setZiparAnexos(servidor.getZiparEmails() != null && servidor.getZiparEmails() == 1);

            }
        } catch (ExceptionService | ExceptionFileManipulation ex) {
            logger.error(ex.getMessage());
            return null;
        }
        return email;

    }

    private static boolean validarEnvioEmail(Rps r) throws ExceptionService {

        if (r.getEmail() == null) {
            return false;
        }

        if (r.getEmail().isEmpty()) {
            return false;
        }

        return true;

    }

    private static HashSet<String> getRecipientes(String email) {
        HashSet<String> emails = new HashSet<>();
        emails.add(email);
        return emails;
    }

    private static String getTextoEmail(String modelo, Rps r) {
        // Each token key found in the template is resolved against the RPS, and the resulting
        // key-to-value map is passed to StringUtil.build to produce the final text.
        List tokens = StringUtil.getReplaceTokens(modelo);
        HashMap values = new HashMap();
        for (Object o : tokens) {
            StringToken tk = (StringToken) o;
            String value = UtilNFSeBuildText.getInstance().getValueEmail(tk.getChave(), r);
            values.put(tk.getChave(), value);

        }
        return StringUtil.build(modelo, values);
    }

    private static List getAnexos(Rps r) throws IOException, ExceptionService, ExceptionFileManipulation {

        List anexos = new ArrayList();

        // Arquivo XML
        File f = getNFSeXMLFile(r);
        if (f != null) {
            anexos.add(f);
        }

        return anexos;

    }

    public static File getNFSeXMLFile(Rps r) throws ExceptionFileManipulation {
        // The XML is written under the directory named by the java.io.tmpdir system property; a
        // null result leaves the attachment list empty.
        return CoreUtilityFactory.getUtilityNFe().recordToFileNFSe(r, System.getProperty("java.io.tmpdir"));
    }

}

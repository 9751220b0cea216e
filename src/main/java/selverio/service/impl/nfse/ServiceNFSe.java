/*
 * Handles an NFS-e e-mail request by reading the RPS batch and relationship options from the
 * request attributes and handing both to UtilEmailNFSe, which builds and sends the messages.
 */
package selverio.service.impl.nfse;

import selverio.model.vo.LoteRps;
import selverio.model.vo.OpcoesRelacionamento;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.impl.nfse.util.UtilEmailNFSe;

public class ServiceNFSe extends CoreService {

    public static final String ENVIAL_EMAIL_NFSE = "enviarEmailNFSe";

    public void enviarEmailNFSe(CoreRequestContext request) {

        LoteRps loteRps = (LoteRps) request.getAttribute("loteRps");
        OpcoesRelacionamento opRel = (OpcoesRelacionamento) request.getAttribute("opcoesRelacionamento");

        new UtilEmailNFSe().sendEmailNFSe(loteRps, opRel);

    }
}

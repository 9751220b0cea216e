package selverio.service.impl.ctexmlnfectereceive;

import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import org.apache.log4j.Logger;

/**
 * Entry point for reading NF-e and CT-e XML files received by email. The mailbox settings come in
 * as request attributes and are passed on unchanged.
 */
public class ServiceCTeXMLNFeReceive extends CoreService {

	private static Logger logger = Logger.getLogger(ServiceCTeXMLNFeReceive.class);
	public static final String READ_XML_NFE_CTE_FROM_EMAIL = "readXMLNFeCTeFromEmail";

	// Service que faz a leitura dos xmls das nfe, cte, etc recebidos pelo email
	// do cliente, realizando o download e validação destes arquivos.
	public Object readXMLNFeCTeFromEmail(CoreRequestContext cq) {
		String senhaEmail = (String) cq.getAttribute("senha_email");
		String email = (String) cq.getAttribute("email");
		String lerQtsMsgSt = (String) cq.getAttribute("nr_msg_ler");
		String servidorEntrada = (String) cq.getAttribute("servidor_entrada_emails");
		String pastaEntrada = (String) cq.getAttribute("pasta_entrada_emails");
		new UtilCTeXMLNFeReceive().readXMLNFeCTeFromEmail(senhaEmail, email, lerQtsMsgSt, servidorEntrada, pastaEntrada);
		// Always returns TRUE, because the helper logs its own failures instead of throwing them.
		return Boolean.TRUE;
	}

}

/*
 * Links a commercial proposal to an archived document or removes that link, depending on the
 * request's excluir flag, and returns the proposal.
 */
package selverio.service.impl.comercial;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.ArquivamentoDoc;
import selverio.model.vo.PropostaComercial;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.CoreServiceFactory;

import xmlstore.exceptions.XMLStoreException;

public class ServicePropostaComercial extends CoreService {
	
	public static final String VINCULAR_ARQUIVOS_PROPOSTA_COMERCIAL = "vincularArquivosPropostaComercial";
	
	public Object vincularArquivosPropostaComercial(CoreRequestContext request) throws ExceptionService, ExceptionDatabase, XMLStoreException {
		PropostaComercial proposta = (PropostaComercial) request.getAttribute("proposta");
		ArquivamentoDoc doc = proposta.getArquivamentoDoc();
		Boolean excluir = (Boolean) request.getAttribute("excluir");
		
		// excluir must be non-null because it is unboxed. On removal the proposal is updated
		// without the document before the document record is deleted; otherwise the document is
		// saved first so the proposal can reference it, and the instance returned by saveOrUpdate
		// is what comes back.
		if (excluir) {
			proposta.setArquivamentoDoc(null);
			CoreDAOFactory.getInstance().getDAOPropostaComercial().atualizaArquivoDocumento(proposta);
			CoreServiceFactory.getServiceArquivamentoDoc().deletarArquivamentoDoc(request);
		} else {
			doc = (ArquivamentoDoc) CoreServiceFactory.getServiceArquivamentoDoc().execute(request, "salvarArquivamentoDoc");
			proposta.setArquivamentoDoc(doc);
			proposta = (PropostaComercial) CoreDAOFactory.getInstance().getDAOPropostaComercial().saveOrUpdate(proposta);
		}
		
		return proposta;
	}

}

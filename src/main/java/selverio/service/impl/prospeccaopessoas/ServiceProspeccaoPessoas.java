/*
 * Links or unlinks an archived document on a prospect record, choosing by the "excluir" flag in
 * the request and returning the prospect afterwards.
 */
package selverio.service.impl.prospeccaopessoas;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.ArquivamentoDoc;
import selverio.model.vo.ProspeccaoPessoas;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.CoreServiceFactory;

import xmlstore.exceptions.XMLStoreException;

public class ServiceProspeccaoPessoas extends CoreService{
	
	public static final String VINCULAR_DOCUMENTOS_PROSPECCAO_PESSOAS = "vincularDocumentosProspeccaoPessoas";


	public Object vincularDocumentosProspeccaoPessoas (CoreRequestContext request) throws ExceptionDatabase, XMLStoreException, ExceptionService {
			
		ProspeccaoPessoas prospeccaoPessoas = (ProspeccaoPessoas) request.getAttribute("prospeccaoPessoas");
		ArquivamentoDoc doc = prospeccaoPessoas.getArquivoDoc();
		
		// The if below unboxes this flag, so the request must carry a non-null Boolean or a
		// NullPointerException is thrown.
		Boolean excluir = (Boolean) request.getAttribute("excluir");
		
		// On removal, the prospect's document link is cleared and persisted first, and only then
		// does the archive service delete the document, working from the same request.
		if(excluir){
			prospeccaoPessoas.setArquivoDoc(null);
			CoreDAOFactory.getInstance().getDAOProspeccaoPessoas().atualizaArquivoDocumento(prospeccaoPessoas);
			CoreServiceFactory.getServiceArquivamentoDoc().deletarArquivamentoDoc(request);
		}else{
			
			// The archive service receives the whole request, and its result becomes the new link.
			// The value returned by saveOrUpdate replaces the local prospect and is what gets
			// returned.
			doc = (ArquivamentoDoc) CoreServiceFactory.getServiceArquivamentoDoc().execute(request, "salvarArquivamentoDoc");
			prospeccaoPessoas.setArquivoDoc(doc);
			prospeccaoPessoas = (ProspeccaoPessoas) CoreDAOFactory.getInstance().getDAOProspeccaoPessoas().saveOrUpdate(prospeccaoPessoas);
			
		}
				
		
		return prospeccaoPessoas;
		
	}
	
	
}

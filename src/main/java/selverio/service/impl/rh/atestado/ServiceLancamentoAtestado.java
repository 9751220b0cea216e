/*
 * Handles two request-driven operations on LancamentoAtestado entries. One operation attaches or
 * detaches an ArquivamentoDoc: it persists the entry through the DAO and passes the document save
 * or delete to the archiving service. The other operation reads a payroll movement and two
 * TipoCalculoEvento values from the request and hands them to UtilLancamentoAtestado for the
 * period summary.
 */
package selverio.service.impl.rh.atestado;

import java.util.HashMap;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.ArquivamentoDoc;
import selverio.model.vo.LancamentoAtestado;
import selverio.model.vo.MovimentoFolha;
import selverio.model.vo.TipoCalculoEvento;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.CoreServiceFactory;

import xmlstore.exceptions.XMLStoreException;

public class ServiceLancamentoAtestado extends CoreService{

	public static final String VINCULAR_ARQUIVOS_RELACIONAMENTO = "vincularArquivosRelacionamento";
	public static final String FIND_BUSCAR_LANCAMENTO_ATESTADO  = "findBuscarLancamentoAtestado";


	public Object vincularArquivosRelacionamento(CoreRequestContext request) throws ExceptionService, ExceptionDatabase, XMLStoreException{
		LancamentoAtestado atestado = (LancamentoAtestado)request.getAttribute("atestado");
		ArquivamentoDoc doc = atestado.getArquivamentoDoc();
		
		Boolean excluir = (Boolean) request.getAttribute("excluir");
		// The "excluir" attribute is unboxed here, so a request without it throws
		// NullPointerException. In the detach branch, the entry's reference is cleared and
		// persisted before the archiving service deletes the document.
		if(excluir){
			atestado.setArquivamentoDoc(null);
			CoreDAOFactory.getInstance().getDAOLancamentoAtestado().atualizaArquivoDocumento(atestado);
			CoreServiceFactory.getServiceArquivamentoDoc().deletarArquivamentoDoc(request);
		}else{			
			// The archiving service saves the document from the same request. The saved instance
			// is linked to the entry, and saveOrUpdate's result is what the caller gets back.
			doc = (ArquivamentoDoc) CoreServiceFactory.getServiceArquivamentoDoc().execute(request,"salvarArquivamentoDoc");
			atestado.setArquivamentoDoc(doc);
			atestado = (LancamentoAtestado) CoreDAOFactory.getInstance().getDAOLancamentoAtestado().saveOrUpdate(atestado);
		}
		return atestado;
	}
	
	/**
	 * Returns the summary map built by UtilLancamentoAtestado, or null when the movement's worker
	 * has no matching entry in the period.
	 */
	@SuppressWarnings("unchecked")
	public HashMap findBuscarLancamentoAtestado(CoreRequestContext request) throws ExceptionService, ExceptionDatabase{
		
		MovimentoFolha vo = (MovimentoFolha)request.getAttribute("movimentoFolha");
		TipoCalculoEvento tpAtestadoDia  = (TipoCalculoEvento)request.getAttribute("atestadoDia");
		TipoCalculoEvento tpAtestadoHora  = (TipoCalculoEvento)request.getAttribute("atestadoHora");		
		
		return new UtilLancamentoAtestado().findAtestadoPorPeriodo(vo, tpAtestadoDia, tpAtestadoHora);
	}
	
}

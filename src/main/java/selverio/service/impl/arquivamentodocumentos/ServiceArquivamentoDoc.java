/*
 * Handles document-archiving requests: each public operation reads its input from
 * CoreRequestContext attributes, saves or deletes rows through the DAO factory, and keeps each
 * item's file content in one of two external stores. The store is chosen per item by its local
 * field. A non-null, nonzero value uses BinaryDataService, and null or zero uses XMLStoreService.
 * Saving, reading and deleting all apply the same test, so content is always looked up in the
 * store it was written to.
 */
package selverio.service.impl.arquivamentodocumentos;

import meldezo.exceptions.BinaryDataException;
import meldezo.service.BinaryDataService;
import meldezo.vo.ArquivamentoDadosFile;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.model.vo.ArquivamentoDoc;
import selverio.model.vo.ArquivamentoDocItens;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import xmlstore.exceptions.XMLStoreException;
import xmlstore.service.XMLStoreService;
import xmlstore.vo.ArquivamentoDadosDoc;

public class ServiceArquivamentoDoc extends CoreService{

	/**
	 * Each constant holds the exact name of one public method of this class.
	 */
	public static final String SALVAR_ARQUIVAMENTO_DOC = "salvarArquivamentoDoc";
	public static final String GET_FILE_CONTENT = "getFileContent";
	public static final String SALVAR_ITENS_ARQUIVAMENTO_DOC = "salvarItensArquivamentoDoc";
	public static final String DELETAR_ARQUIVAMENTO_DOC = "deletarArquivamentoDoc";	
	public static final String FIND_ARQUIVAMENTO_DOC = "findArquivamentoDoc";	
	public static final String DELETAR_ITENS_ARQUIVAMENTO = "deletarItensArquivamento";	
	
	public Object salvarArquivamentoDoc(CoreRequestContext request) throws ExceptionDatabase, XMLStoreException{			
		
		ArquivamentoDoc vo = (ArquivamentoDoc) request.getAttribute("vo");
		// The object returned by saveOrUpdate, not the one from the request, is handed back to the
		// caller.
		vo = ( ArquivamentoDoc) CoreDAOFactory.getInstance().getDAOArquivamentoDoc().saveOrUpdate(vo);
		return vo;
		
	}
	
	public Object getFileContent(CoreRequestContext request) throws ExceptionDatabase, XMLStoreException, BinaryDataException{		
		
		// Expects the item under the "item" attribute and reads content by its identifier alone.
		ArquivamentoDocItens vo = (ArquivamentoDocItens) request.getAttribute("item");
		// local diferente de 0 indica armazenamento na base binaria externa
		if (vo.getLocalBDArquivamento() != null && vo.getLocalBDArquivamento().shortValue() != 0){
			ArquivamentoDadosFile d = BinaryDataService.findArqDadosDocFileByIdItem(vo.getIdentificador());			
			return d.getConteudoArquivo();
		}else{
			ArquivamentoDadosDoc d = XMLStoreService.findArquivamentoDadosDoc(vo.getIdentificador());			
			return d.getConteudoArquivo();
		}		
	}
	
	
	public Object salvarItensArquivamentoDoc(CoreRequestContext request) throws ExceptionDatabase, XMLStoreException, BinaryDataException{	
		
		// Each map carries the item under "item" and its content text under "fileContent".
		List<HashMap> itens = (List<HashMap>) request.getAttribute("itens");
		List itensToRet = new LinkedList();
		ArquivamentoDadosDoc d = null;
		ArquivamentoDadosFile dfile = null;
		String filecontent;	
		for (HashMap h : itens) {
			ArquivamentoDocItens vo = (ArquivamentoDocItens) h.get("item");
			filecontent = (String) h.get("fileContent");
			// The item row is saved before its content so that a new item has an identifier to key
			// the content row by.
			vo = (ArquivamentoDocItens) CoreDAOFactory.getInstance().getDAOArquivamentoDocItens().saveOrUpdate(vo);	
			// The store is chosen from the saved item, using the same test as getFileContent and
			// the delete path.
			if (vo.getLocalBDArquivamento() != null && vo.getLocalBDArquivamento().shortValue() != 0){
				dfile = BinaryDataService.findArqDadosDocFileByIdItem(vo.getIdentificador());																					
				// Upsert: an existing content row is overwritten, otherwise a new one is created
				// and linked to the item identifier.
				if (dfile == null) {
					dfile = new ArquivamentoDadosFile();
					dfile.setIdArquivamentoDocItem(vo.getIdentificador());				
				}
				dfile.setConteudoArquivo(filecontent);					
				BinaryDataService.saveOrUpdate(dfile);					
			}else{
				// XML-store branch, taken when the local field is null or zero; same
				// find-or-create-then-overwrite steps.
				d = XMLStoreService.findArquivamentoDadosDoc(vo.getIdentificador()); 					
				if (d == null){
					d = new ArquivamentoDadosDoc();
					d.setIdArquivamentoDoc(vo.getIdentificador());
				}				
				d.setConteudoArquivo(filecontent);					
				XMLStoreService.saveOrUpdate(d);	
			}		
			// The saved items are returned in input order, and an empty input list gives an empty
			// result.
			itensToRet.add(vo);
		}			
		return itensToRet;		
	}

	
	public Object deletarArquivamentoDoc(CoreRequestContext request) throws ExceptionDatabase, XMLStoreException{				
		
		ArquivamentoDoc vo = (ArquivamentoDoc) request.getAttribute("vo");	 
		// The items and their stored content are removed first, then the document row.
		deletarItensArquivamentoInternal(vo.getItensDoc());
		CoreDAOFactory.getInstance().getDAOArquivamentoDoc().delete(vo); 
		// Returns true once both deletions have returned without throwing.
		return true;		
	}

	public Object findArquivamentoDoc(CoreRequestContext request) throws ExceptionDatabase, XMLStoreException{		
		
		Long identificador = (Long) request.getAttribute("identificador");		
		String classe = (String) request.getAttribute("classe");
		// Both request values are passed to the DAO unchanged.
		return CoreDAOFactory.getInstance().getDAOArquivamentoDoc().findArquivamentoDoc(identificador, classe);					
	}

	public Object deletarItensArquivamento(CoreRequestContext request) throws ExceptionDatabase, XMLStoreException{				
		
		// Exposes the internal delete for a caller-supplied list of items, independent of any
		// document.
		List<ArquivamentoDocItens> itens = (List<ArquivamentoDocItens>) request.getAttribute("itens");		
		return deletarItensArquivamentoInternal(itens);	
	}
	
	
	
	/**
	 * Content is looked up before the item row is deleted and is removed from the store the item
	 * keeps it in, as when it was saved. A null list throws.
	 */
	private Object deletarItensArquivamentoInternal(List<ArquivamentoDocItens> itens) throws XMLStoreException, ExceptionDatabase{	
		
		ArquivamentoDadosDoc filecontent;
		// The store is decided per item, so one list may mix binary-store and XML-store items.
		for (ArquivamentoDocItens it : itens) {
			if (it.getLocalBDArquivamento() != null && it.getLocalBDArquivamento().shortValue() != 0){
				try {
					ArquivamentoDadosFile dfile = BinaryDataService.findArqDadosDocFileByIdItem(it.getIdentificador());
					CoreDAOFactory.getInstance().getDAOArquivamentoDocItens().delete(it);
					BinaryDataService.delete(dfile);
				} catch (BinaryDataException ex) {
					// Wraps the binary-store error so that the method declares only the database
					// and XML-store exceptions.
					throw new ExceptionDatabase(ex.getMessage(), ex);
				}
				// Skips the XML-store steps below, which apply only when the local field is null
				// or zero.
				continue;
			}
			filecontent = XMLStoreService.findArquivamentoDadosDoc(it.getIdentificador());
			CoreDAOFactory.getInstance().getDAOArquivamentoDocItens().delete(it);
			XMLStoreService.delete(filecontent);		
		}			
		return true;		
	}
	
	
}

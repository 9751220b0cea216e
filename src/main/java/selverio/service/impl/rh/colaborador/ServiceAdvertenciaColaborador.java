/*
 * Service entry points for employee warnings that read their inputs from named attributes of a
 * CoreRequestContext and hand the work to UtilityAdvertenciaColaborador, the warning DAO or the
 * document-archiving service. One method counts earlier warnings for an employee. A second
 * attaches a stored document to a warning or detaches and deletes it. A third saves a warning only
 * while the employee's count of warnings stays under a given limit. Each call builds its own
 * helper objects, so the class keeps no state between requests.
 */
package selverio.service.impl.rh.colaborador;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.AdvertenciaColaborador;
import selverio.model.vo.ArquivamentoDoc;
import selverio.model.vo.Colaborador;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.CoreServiceFactory;

import xmlstore.exceptions.XMLStoreException;

public class ServiceAdvertenciaColaborador extends CoreService {

	/**
	 * Each constant's value is exactly the name of a method of this class, so it can be handed to
	 * name-based calls such as execute(request, name).
	 */
	public final static String FIND_ADVERTENCIAS_ANTERIORES = "findAdvertenciasAnteriores";
	public final static String VINCULAR_ARQUIVOS_ADVERTENCIA = "vincularArquivosAdvertencia";
	public final static String VALIDAR_QUANTIDADE_ADVERTENCIAS_COLABORADOR = "validarQuantidadeAdvertencias";

	public Integer findAdvertenciasAnteriores(CoreRequestContext request){
		Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
		UtilityAdvertenciaColaborador util = new UtilityAdvertenciaColaborador();
		return util.findAdvertenciasAnteriores(colaborador);
	}

	public Object vincularArquivosAdvertencia(CoreRequestContext request) throws ExceptionService, ExceptionDatabase, XMLStoreException{
		AdvertenciaColaborador advertencia = (AdvertenciaColaborador) request.getAttribute("advertencia");
		ArquivamentoDoc doc = advertencia.getArquivamentoDoc();

		Boolean excluir = (Boolean) request.getAttribute("excluir");

		// When deleting, the warning's document link is cleared and written through
		// atualizaArquivoDocumento before the document service deletes the document. The stored
		// warning therefore stops referring to the document before the document is removed. The
		// same request is passed on, so that service reads its own attributes from it.
		if(excluir){
			advertencia.setArquivamentoDoc(null);
			CoreDAOFactory.getInstance().getDAOAdvertenciaColaborador().atualizaArquivoDocumento(advertencia);
			CoreServiceFactory.getServiceArquivamentoDoc().deletarArquivamentoDoc(request);
		}else{
			// The document is saved first through the document service's method named
			// salvarArquivamentoDoc, using this same request. The saved document is then set on
			// the warning, and the instance returned by saveOrUpdate replaces the local one and is
			// what the caller receives.
			doc = (ArquivamentoDoc) CoreServiceFactory.getServiceArquivamentoDoc().execute(request, "salvarArquivamentoDoc");
			advertencia.setArquivamentoDoc(doc);
			advertencia = (AdvertenciaColaborador) CoreDAOFactory.getInstance().getDAOAdvertenciaColaborador().saveOrUpdate(advertencia);
		}

		return advertencia;
	}

	public Object validarQuantidadeAdvertencias(CoreRequestContext request) throws ExceptionService, ExceptionDatabase{
			
		Short qtdade =  (Short) request.getAttribute("qtdade");
		Short duracao = (Short) request.getAttribute("duracao");
		AdvertenciaColaborador advertencia =  (AdvertenciaColaborador) request.getAttribute("advertencia");

		UtilityAdvertenciaColaborador utilAdvertenciaColaborador= new UtilityAdvertenciaColaborador();
		Integer qtdadePorCodigo = utilAdvertenciaColaborador.verificarQtdadeAdvertenciaPorColaborador(advertencia, advertencia.getColaborador(), duracao);
			
		// The warning is saved only while the existing count is strictly below the limit. For
		// example, with qtdade 3, a count of 2 saves the warning, and a count of 3 throws
		// ExceptionService without touching the database.
		if(qtdadePorCodigo.intValue() < qtdade.intValue()){
			
		return CoreDAOFactory.getInstance().getDAOAdvertenciaColaborador().saveOrUpdate(advertencia);
		
		}else{
			throw new ExceptionService("Numero de Advertencia por codigo foi Atingido. Verifique o Limite na Empresa RH");
			
		}
	}
}

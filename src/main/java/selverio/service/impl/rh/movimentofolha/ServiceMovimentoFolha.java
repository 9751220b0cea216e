/*
 * Groups payroll-movement operations invoked with a request context: linking or unlinking an
 * archived document, two validity checks and a time-bank lookup delegated to the movement DAO,
 * saving a manual maintenance of a finalized payroll, and fetching a related movement. Each method
 * reads its inputs from named request attributes, and the string constants repeat the method
 * names. Document linking works together with the archived-document service, passing it the same
 * request context so that service reads its own attributes from it.
 */
package selverio.service.impl.rh.movimentofolha;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.ArquivamentoDoc;
import selverio.model.vo.Colaborador;
import selverio.model.vo.Empresa;
import selverio.model.vo.ManutencaoMovFolhaFinalizado;
import selverio.model.vo.MovimentoFolha;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.CoreServiceFactory;

import xmlstore.exceptions.XMLStoreException;

public class ServiceMovimentoFolha extends CoreService {

	public static final String VINCULAR_DOCUMENTOS_MOVIMENTO_FOLHA = "vincularDocumentosMovimentoFolha";
	public static final String VALIDAR_FOLHA_COMPLEMENTAR_COM_PAGAMENTO = "validarFolhaComplementarPagamento";
	public static final String VALIDAR_EXISTENCIA_FOLHA_PAGAMENTO = "validarExistenciaFolhaPagamento";
	public static final String APURAR_QUANTIDADE_HORAS_BD_HORAS = "apurarQuantidadeHorasBdHoras";
	public static final String ATUALIZAR_AND_SALVAR_MANUT_FOLHA = "atualizarAndSalvarMovFolha";
	public static final String FIND_FOLHA_DEC_COMPLEMENTO = "findFolhaDecComplemento";

	/**
	 * Salva, atualiza ou remove o arquivo vinculado ao movimento folha.
	 * 
	 * @param coreRequest
	 * @return
	 * @throws ExceptionDatabase
	 * @throws ExceptionService 
	 * @throws XMLStoreException 
	 */
	public Object vincularDocumentosMovimentoFolha(CoreRequestContext coreRequest) throws ExceptionDatabase, XMLStoreException, ExceptionService {
		MovimentoFolha movimentoFolha = (MovimentoFolha) coreRequest.getAttribute("movimentoFolha");
		ArquivamentoDoc doc = movimentoFolha.getArquivoDoc();
		Boolean excluir = (Boolean) coreRequest.getAttribute("excluir");
		
		// The excluir attribute must be set, because a null Boolean fails when it is unboxed here.
		if (excluir){
			//Caso seja uma exclusão
			movimentoFolha.setArquivoDoc(null);
			// The movement is updated without its document before the archive record is deleted,
			// so the stored movement no longer points at it.
			CoreDAOFactory.getInstance().getDAOMovimentoFolha().atualizarArquivoDocumento(movimentoFolha);
			CoreServiceFactory.getServiceArquivamentoDoc().deletarArquivamentoDoc(coreRequest);			
			
		}else{			
			// On save, the archived-document service stores the document first, and the instance
			// it returns is linked to the movement and persisted with it.
			doc = (ArquivamentoDoc) CoreServiceFactory.getServiceArquivamentoDoc().execute(coreRequest, "salvarArquivamentoDoc");
			movimentoFolha.setArquivoDoc(doc);
			movimentoFolha = (MovimentoFolha) CoreDAOFactory.getInstance().getDAOMovimentoFolha().saveOrUpdate(movimentoFolha);
			
			
		}
		
		return movimentoFolha;
	}

	public Integer validarFolhaComplementarPagamento(CoreRequestContext coreRequest) {
		Date periodoApuracao = (Date) coreRequest.getAttribute("periodoApuracao");
		Empresa empresa = (Empresa) coreRequest.getAttribute("empresa");
		return CoreDAOFactory.getInstance().getDAOMovimentoFolha().validarFolhaComplementarComPagamento(periodoApuracao, empresa);
	}

	public Integer validarExistenciaFolhaPagamento(CoreRequestContext coreRequest) {
		Date periodoApuracao = (Date) coreRequest.getAttribute("periodoApuracao");
		Empresa empresa = (Empresa) coreRequest.getAttribute("empresa");
		return CoreDAOFactory.getInstance().getDAOMovimentoFolha().validarExistenciaFolhaPagamento(periodoApuracao, empresa);
	}

	public List apurarQuantidadeHorasBdHoras(CoreRequestContext coreRequest) {

		Colaborador colaborador = (Colaborador) coreRequest.getAttribute("colaborador");
		Date periodoFolha = (Date) coreRequest.getAttribute("periodoFolha");
		Short numeroMeses = (Short) coreRequest.getAttribute("numeroMeses");

		// The DAO receives the month count before the payroll period, which is not the order in
		// which the attributes are read.
		return CoreDAOFactory.getInstance().getDAOMovimentoFolha().findApuracaoBancoHoras(colaborador, numeroMeses, periodoFolha);
	}

	public Object atualizarAndSalvarMovFolha(CoreRequestContext coreRequest) throws ExceptionDatabase {

		ManutencaoMovFolhaFinalizado vo = (ManutencaoMovFolhaFinalizado) coreRequest.getAttribute("vo");

		// The FGTS base and value typed into the maintenance record overwrite the movement's
		// salary FGTS fields. The flag 1 and the fixed reason mark the taxes as entered by hand.
		vo.getMovimentoFolha().setBcFgtsSalario(vo.getBaseFgts());
		vo.getMovimentoFolha().setVrFgtsSalario(vo.getValorFgts());
		vo.getMovimentoFolha().setInformarImpostosManualmente((short) 1);
		vo.getMovimentoFolha().setMotivo("IMPOSTO ALTERADO PELO RECURSO DE MANUTENCAO DE  FOLHA FINALIZADA");
		
		// Only the maintenance record is passed to saveOrUpdate; the changed movement is reached
		// through it.
		vo = (ManutencaoMovFolhaFinalizado) CoreDAOFactory.getInstance().getDAOManutencaoMovFolhaFinalizado().saveOrUpdate(vo);

		return vo;
	}
	
	public MovimentoFolha findFolhaDecComplemento(CoreRequestContext coreRequest){
		
		// The payment movement is read from the movPagamento attribute and passed to the DAO as
		// the lookup key.
		MovimentoFolha mov = (MovimentoFolha) coreRequest.getAttribute("movPagamento");
		
		return CoreDAOFactory.getInstance().getDAOMovimentoFolha().findMovFolhaDec(mov);
	}

}

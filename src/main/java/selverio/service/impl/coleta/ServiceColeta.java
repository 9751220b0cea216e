package selverio.service.impl.coleta;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Coleta;
import selverio.model.vo.Equipamento;
import selverio.model.vo.Nodo;
import selverio.model.vo.TipoPontoControle;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Service de Coleta
 * 
 */
public class ServiceColeta extends CoreService {

	/**
	 * Each constant holds the exact name of the method below it, so renaming a method without
	 * updating its constant breaks callers that dispatch by name.
	 */
	public static final String SAVE_COLETAS = "saveColetas";
	public static final String SAVE_COLETA = "saveColeta";
	public static final String DELETE_COLETA = "deleteColeta";
	public static final String FIND_COLETA_ANTERIOR = "findColetaAnterior";
	public static final String FIND_COLETAS_POR_EQUIPAMENTO = "findColetasPorEquipamento";
	public static final String FIND_COLETAS_POR_EQUIPAMENTO_TIPO_PONTO = "findColetasPorEquipamentoTipoPonto";
	public static final String GERAR_LISTAGEM_ROTA_COLETA = "gerarListagemRotaColeta";
	public static final String GET_COLETAS_ENTRE_DATAS = "getColetasEntreDatas";

	/**
	 * Método responsável por salvar uma lista de coletas
	 * 
	 * @param request
	 * @return
	 * @throws ExceptionService
	 */
	public List<Coleta> saveColetas(CoreRequestContext request) throws ExceptionService {

		// Reads the "coletas" attribute; the cast is unchecked, so a list of another element type
		// fails only when the DAO uses its elements.
		List<Coleta> coletas = (List<Coleta>)request.getAttribute("coletas");
		
		return CoreDAOFactory.getInstance().getDAOColeta().saveColetas(coletas);
	}
	
	/**
	 * Método responsável por salvar uma coleta
	 * 
	 * @param request
	 * @return
	 * @throws ExceptionService
	 */
	public Coleta saveColeta(CoreRequestContext request) throws ExceptionService {

		Coleta coleta = (Coleta)request.getAttribute("coleta");
		
		return CoreDAOFactory.getInstance().getDAOColeta().saveColeta(coleta);
	}

	/**
	 * Método responsável por deletar uma lista de coletas
	 * 
	 * @param request
	 * @throws ExceptionService
	 * @throws ExceptionDatabase 
	 */
	public void deleteColeta(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
		
		// The list is read from the singular key "coleta", not "coletas" as in saveColetas, so
		// callers must store the list under "coleta".
		List<Coleta> coletas = (List<Coleta>)request.getAttribute("coleta");
		
		// A missing "coleta" attribute throws NullPointerException here; an empty list deletes
		// nothing. Each coleta is deleted in its own DAO call, so a failure partway leaves earlier
		// deletions in place.
		for (Object coleta : coletas)
			CoreDAOFactory.getInstance().getDAOColeta().delete(coleta);
		
	}

	/**
	 * Método responsável por buscar uma Coleta Anterior
	 * 
	 * @param request
	 * @return
	 * @throws ExceptionService 
	 */
	public Coleta findColetaAnterior(CoreRequestContext request) throws ExceptionService {

		// The keys "equipamento" and "tipoPontoControle" are lower camel case here, while
		// getColetasEntreDatas uses upper case keys for the same objects.
		Equipamento equipamento = (Equipamento)request.getAttribute("equipamento");
		TipoPontoControle tipoPontoControle = (TipoPontoControle)request.getAttribute("tipoPontoControle");
		
		return CoreDAOFactory.getInstance().getDAOColeta().findColetaAnterior(equipamento, tipoPontoControle);
	}

	/**
	 * Método responsável por buscar as Coletas pelo Equipamento
	 * 
	 * @param request
	 * @return
	 * @throws ExceptionService 
	 */
	public List<Coleta> findColetasPorEquipamento(CoreRequestContext request) throws ExceptionService {

		Equipamento equipamento = (Equipamento)request.getAttribute("equipamento");
		
		return CoreDAOFactory.getInstance().getDAOColeta().findColetasPorEquipamento(equipamento);
	}

	/**
	 * Método responsável por buscar as Coletas pelo Equipamento e Tipo de Ponto de Controle
	 * 
	 * @param request
	 * @return
	 * @throws ExceptionService 
	 */
	public List<Coleta> findColetasPorEquipamentoTipoPonto(CoreRequestContext request) throws ExceptionService {

		Equipamento equipamento = (Equipamento)request.getAttribute("equipamento");
		TipoPontoControle tipoPontoControle = (TipoPontoControle)request.getAttribute("tipoPontoControle");
		
		return CoreDAOFactory.getInstance().getDAOColeta().findColetasPorEquipamentoTipoPonto(equipamento, tipoPontoControle);
	}
	
	/**
	 * Método responsável por gerar o relatório Listagem da Rota Coleta
	 * 
	 * @param request
	 * @return JasperPrint
	 * @throws ExceptionService
	 */
	public JasperPrint gerarListagemRotaColeta(CoreRequestContext request) throws ExceptionService {

		// Every filter value is required: the query helper passes them to primitive setters, so a
		// null unboxes and throws NullPointerException.
		Short filtrarAtivo = (Short)request.getAttribute("FILTRAR_ATIVO");
		Long ativoInicial = (Long)request.getAttribute("ATIVO_INICIAL");
		Long ativoFinal = (Long)request.getAttribute("ATIVO_FINAL");
		Short filtrarEmpresa = (Short)request.getAttribute("FILTRAR_EMPRESA");
		Long empresaInicial = (Long)request.getAttribute("EMPRESA_INICIAL");
		Long empresaFinal = (Long)request.getAttribute("EMPRESA_FINAL");
		Short filtrarLocalizacaoAtivo = (Short)request.getAttribute("FILTRAR_LOCALIZACAO_ATIVO");
		Long localizacaoAtivoInicial = (Long)request.getAttribute("LOCALIZACAO_ATIVO_INICIAL");
		Long localizacaoAtivoFinal = (Long)request.getAttribute("LOCALIZACAO_ATIVO_FINAL");
		String fecho = (String)request.getAttribute("FECHO");
		// The report helper adds the filter values to this map and hands it on as report
		// parameters, so the caller's map is changed in place.
		HashMap defaultParams = (HashMap)request.getAttribute("DEFAULT_PARAMS");
		Nodo nodo = (Nodo)request.getAttribute("NODO");
		
		return UtilColeta.gerarListagemRotaColeta(filtrarAtivo, ativoInicial, ativoFinal, filtrarEmpresa, empresaInicial, 
				empresaFinal, filtrarLocalizacaoAtivo, localizacaoAtivoInicial,	localizacaoAtivoFinal, fecho, defaultParams, nodo);
	}

	/**
	 * Método responsável por buscar as Coletas pelo Equipamento, Tipo de Ponto de Controle e período
	 * 
	 * @param request
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<Coleta> getColetasEntreDatas(CoreRequestContext request) throws ExceptionService {

		// Attribute keys here are upper case ("EQUIPAMENTO", "DATA_INICIAL"), unlike the lower
		// case keys the other finders read.
		Equipamento equipamento = (Equipamento)request.getAttribute("EQUIPAMENTO");
		TipoPontoControle tipoPontoControle = (TipoPontoControle)request.getAttribute("TIPO_PONTO_CONTROLE");
		final Date dataInicial = (Date)request.getAttribute("DATA_INICIAL");
		final Date dataFinal = (Date)request.getAttribute("DATA_FINAL");
		
		return CoreDAOFactory.getInstance().getDAOColeta().getColetasEntreDatas(equipamento, tipoPontoControle, dataInicial, dataFinal);
	}
	
}

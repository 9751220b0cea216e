/*
 * Turns requests into order-of-service operations: each public method pulls named attributes out
 * of a CoreRequestContext, casts them, and passes them on. Save and lookup calls go to the DAO
 * returned by CoreDAOFactory.getInstance().getDAOOrdemServicoCore(). Report calls go to
 * UtilListagemOrdemServico, which returns a JasperPrint. No field holds state besides the string
 * constants, so the only requirement on a caller is to store every attribute under the exact key
 * and type a method reads before calling it.
 */
package selverio.service.impl.ordemservico;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Empresa;
import selverio.model.vo.Nodo;
import selverio.model.vo.OrdemServico;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Each method depends only on its request argument, and the class has no mutable fields, so calls
 * do not affect one another.
 */
public class ServiceOrdemServico extends CoreService{
	
	/**
	 * The value of each constant equals, character for character, the name of one public method
	 * below; for example GERAR_LISTAGEM_CUSTO_ORDEM_SERVICO holds "gerarListaCustoOrdemServico",
	 * not a name built from the constant. Renaming a method means changing its constant as well,
	 * or the two no longer match.
	 */
	public static final String SAVE_ORDEM_SERVICO = "saveOrdemServico";
	public static final String FIND_ORDEM_SERVICO_POR_CODIGO = "findOrdemServicoPorCodigo";
	public static final String GERAR_LISTAGEM_ORDEM_SERVICO = "gerarListagemOrdemServico";
	public static final String GERAR_LISTAGEM_CUSTO_ORDEM_SERVICO = "gerarListaCustoOrdemServico";	
	public static final String GERAR_LISTAGEM_ORDEM_SERVICO_POR_EQUIPAMENTO = "gerarListagemOrdemServicoPorEquipamento";
	public static final String FIND_ORDEM_SERVICO_POR_ATIVO = "findOrdemServicoPorAtivo";	
	public static final String SAVE_ORDENS_SERVICO_COM_FECHAMENTO = "saveOrdensServicoComFechamento";
	
	
	/**
	 * Reads the single attribute "ordemServico" and hands it to saveOrUpdate. The returned object
	 * is cast back to OrdemServico, so the result is whatever instance the DAO returns rather than
	 * necessarily the one passed in.
	 */
	public OrdemServico saveOrdemServico(CoreRequestContext request) throws ExceptionDatabase{
		OrdemServico ordemServico = (OrdemServico) request.getAttribute("ordemServico");
		
		return (OrdemServico)CoreDAOFactory.getInstance().getDAOOrdemServicoCore().saveOrUpdate(ordemServico);
	}
     
	/**
	 * Looks up by the Long attribute "codigo" through the generic findByCriteria on the "codigo"
	 * property, passing 0 as the third argument, and narrows the list to one object.
	 */
	public OrdemServico findOrdemServicoPorCodigo(CoreRequestContext request) throws ExceptionDatabase{
		Long codigo = (Long) request.getAttribute("codigo");
		
		List result = (List)CoreDAOFactory.getInstance().getDAOOrdemServicoCore().findByCriteria("codigo", codigo, 0);
		// An empty result gives null instead of an exception. When several rows match, only the
		// first element in the DAO's order is returned and the rest are dropped.
		if (!result.isEmpty()){
			return (OrdemServico) result.get(0);
		} 
		return null;
	}
	
	/**
	 * Builds the general listing report. Every filter arrives as a triple of uppercase keys: a
	 * Short flag FILTRAR_X plus X_INICIAL and X_FINAL bounds (Date for the three date filters,
	 * Long for the rest). STATUS, EXIBIR_OBSERVACOES, FECHO, NODO, EMPRESA and PARAMS complete the
	 * inputs.
	 */
	public JasperPrint gerarListagemOrdemServico(CoreRequestContext request) throws ExceptionService{
		
		Short filtrarDataCadastro = (Short) request.getAttribute("FILTRAR_DATA_CADASTRO");
		Date dataCadastroInicial = (Date) request.getAttribute("DATA_CADASTRO_INICIAL");
		Date dataCadastroFinal = (Date) request.getAttribute("DATA_CADASTRO_FINAL");
		Short filtrarDataEmissao = (Short) request.getAttribute("FILTRAR_DATA_EMISSAO");
		Date dataEmissaoInicial = (Date) request.getAttribute("DATA_EMISSAO_INICIAL");
		Date dataEmissaoFinal = (Date) request.getAttribute("DATA_EMISSAO_FINAL");
		Short filtrarDataPrevisao = (Short) request.getAttribute("FILTRAR_DATA_PREVISAO");
		Date dataPrevisaoInicial = (Date) request.getAttribute("DATA_PREVISAO_INICIAL");
		Date dataPrevisaoFinal = (Date) request.getAttribute("DATA_PREVISAO_FINAL");
		Short filtrarEquipamento = (Short) request.getAttribute("FILTRAR_EQUIPAMENTO");
		Long equipamentoInicial = (Long) request.getAttribute("EQUIPAMENTO_INICIAL");
		Long equipamentoFinal = (Long) request.getAttribute("EQUIPAMENTO_FINAL");
		Short filtrarLocalAtivo = (Short) request.getAttribute("FILTRAR_LOCAL_ATIVO");
		Long localAtivoInicial = (Long) request.getAttribute("LOCAL_ATIVO_INICIAL");
		Long localAtivoFinal = (Long) request.getAttribute("LOCAL_ATIVO_FINAL");
		Short filtrarEmpresa = (Short) request.getAttribute("FILTRAR_EMPRESA");
		Long empresaInicial = (Long) request.getAttribute("EMPRESA_INICIAL");
		Long empresaFinal = (Long) request.getAttribute("EMPRESA_FINAL");
		Short filtrarSolicitante = (Short) request.getAttribute("FILTRAR_SOLICITANTE");
		Long solicitanteInicial = (Long) request.getAttribute("SOLICITANTE_INICIAL");
		Long solicitanteFinal = (Long) request.getAttribute("SOLICITANTE_FINAL");
		Short filtrarResponsavel = (Short) request.getAttribute("FILTRAR_RESPONSAVEL");
		Long responsavelInicial = (Long) request.getAttribute("RESPONSAVEL_INICIAL");
		Long responsavelFinal = (Long) request.getAttribute("RESPONSAVEL_FINAL");
		Short filtrarSetorExecutante = (Short) request.getAttribute("FILTRAR_SETOR_EXECUTANTE");
		Long setorExecutanteInicial = (Long) request.getAttribute("SETOR_EXECUTANTE_INICIAL");
		Long setorExecutanteFinal = (Long) request.getAttribute("SETOR_EXECUTANTE_FINAL");
		Short filtrarTipoServico = (Short) request.getAttribute("FILTRAR_TIPO_SERVICO");
		Long tipoServicoInicial = (Long) request.getAttribute("TIPO_SERVICO_INICIAL");
		Long tipoServicoFinal = (Long) request.getAttribute("TIPO_SERVICO_FINAL");
		// STATUS and EXIBIR_OBSERVACOES are read as Short, so a caller that stores an Integer or
		// Boolean under these keys gets a ClassCastException here, before any report work starts.
		Short status = (Short) request.getAttribute("STATUS");
		Short exibirObservacoes = (Short) request.getAttribute("EXIBIR_OBSERVACOES");
		String fecho = (String) request.getAttribute("FECHO");
		Nodo nodo = (Nodo)request.getAttribute("NODO");
		Empresa empresa = (Empresa)request.getAttribute("EMPRESA");
		
		// PARAMS is a raw HashMap, and nothing here checks the types of its keys or values; it
		// goes to the report builder unchanged.
		HashMap params = (HashMap) request.getAttribute("PARAMS");
		
		// Arguments are positional, and most neighbours share a type. Swapping equipamentoInicial
		// and equipamentoFinal, or two whole Long triples, still compiles and silently changes the
		// filter, so the order must follow the UtilListagemOrdemServico signature exactly. Here
		// empresa comes before nodo at the end.
		return UtilListagemOrdemServico.gerarListagemOrdemServico(
				filtrarDataCadastro, dataCadastroInicial, dataCadastroFinal,
				filtrarDataEmissao, dataEmissaoInicial, dataEmissaoFinal,
				filtrarDataPrevisao, dataPrevisaoInicial, dataPrevisaoFinal,
				filtrarEquipamento, equipamentoInicial, equipamentoFinal,
				filtrarLocalAtivo, localAtivoInicial, localAtivoFinal,
				filtrarEmpresa, empresaInicial, empresaFinal,
				filtrarSolicitante, solicitanteInicial, solicitanteFinal, 
				filtrarResponsavel, responsavelInicial, responsavelFinal,
				filtrarSetorExecutante, setorExecutanteInicial, setorExecutanteFinal,
				filtrarTipoServico, tipoServicoInicial, tipoServicoFinal,
				status, exibirObservacoes, fecho, params, empresa, nodo);
	}
	
	/**
	 * Builds the cost report from nearly the same keys as the general listing, with three
	 * differences: EXIBIR_OBSERVACOES and the EMPRESA object are not read, and the asset-location
	 * filter uses other key names.
	 */
	public JasperPrint gerarListaCustoOrdemServico(CoreRequestContext request) throws ExceptionService{
		Short filtrarDataCadastro = (Short) request.getAttribute("FILTRAR_DATA_CADASTRO");
		Date dataCadastroInicial = (Date) request.getAttribute("DATA_CADASTRO_INICIAL");
		Date dataCadastroFinal = (Date) request.getAttribute("DATA_CADASTRO_FINAL");
		Short filtrarDataEmissao = (Short) request.getAttribute("FILTRAR_DATA_EMISSAO");
		Date dataEmissaoInicial = (Date) request.getAttribute("DATA_EMISSAO_INICIAL");
		Date dataEmissaoFinal = (Date) request.getAttribute("DATA_EMISSAO_FINAL");
		Short filtrarDataPrevisao = (Short) request.getAttribute("FILTRAR_DATA_PREVISAO");
		Date dataPrevisaoInicial = (Date) request.getAttribute("DATA_PREVISAO_INICIAL");
		Date dataPrevisaoFinal = (Date) request.getAttribute("DATA_PREVISAO_FINAL");
		Short filtrarEquipamento = (Short) request.getAttribute("FILTRAR_EQUIPAMENTO");
		Long equipamentoInicial = (Long) request.getAttribute("EQUIPAMENTO_INICIAL");
		Long equipamentoFinal = (Long) request.getAttribute("EQUIPAMENTO_FINAL");
		Short filtrarEmpresa = (Short) request.getAttribute("FILTRAR_EMPRESA");
		Long empresaInicial = (Long) request.getAttribute("EMPRESA_INICIAL");
		Long empresaFinal = (Long) request.getAttribute("EMPRESA_FINAL");
		Short filtrarSolicitante = (Short) request.getAttribute("FILTRAR_SOLICITANTE");
		Long solicitanteInicial = (Long) request.getAttribute("SOLICITANTE_INICIAL");
		Long solicitanteFinal = (Long) request.getAttribute("SOLICITANTE_FINAL");
		Short filtrarResponsavel = (Short) request.getAttribute("FILTRAR_RESPONSAVEL");
		Long responsavelInicial = (Long) request.getAttribute("RESPONSAVEL_INICIAL");
		Long responsavelFinal = (Long) request.getAttribute("RESPONSAVEL_FINAL");
		Short filtrarSetorExecutante = (Short) request.getAttribute("FILTRAR_SETOR_EXECUTANTE");
		Long setorExecutanteInicial = (Long) request.getAttribute("SETOR_EXECUTANTE_INICIAL");
		Long setorExecutanteFinal = (Long) request.getAttribute("SETOR_EXECUTANTE_FINAL");
		Short filtrarTipoServico = (Short) request.getAttribute("FILTRAR_TIPO_SERVICO");
		Long tipoServicoInicial = (Long) request.getAttribute("TIPO_SERVICO_INICIAL");
		Long tipoServicoFinal = (Long) request.getAttribute("TIPO_SERVICO_FINAL");
		// These keys are FILTRAR_LOCALIZACAO_ATIVO, LOCALIZACAO_ATIVO_INICIAL and
		// LOCALIZACAO_ATIVO_FINAL, not the FILTRAR_LOCAL_ATIVO, LOCAL_ATIVO_INICIAL and
		// LOCAL_ATIVO_FINAL keys read by gerarListagemOrdemServico. A request filled for one
		// report therefore does not set this filter for the other.
		Short filtrarLocalizacaoAtivo = (Short) request.getAttribute("FILTRAR_LOCALIZACAO_ATIVO");
		Long localizacaoAtivoInicial = (Long) request.getAttribute("LOCALIZACAO_ATIVO_INICIAL");
		Long localizacaoAtivoFinal = (Long) request.getAttribute("LOCALIZACAO_ATIVO_FINAL");
		Short status = (Short) request.getAttribute("STATUS");
		String fecho = (String) request.getAttribute("FECHO");
		
		HashMap params = (HashMap) request.getAttribute("PARAMS");
		Nodo nodo = (Nodo)request.getAttribute("NODO");
		// The location triple is passed after the service-type triple, not after equipment as in
		// the general listing, and the argument list ends with status, fecho, params and nodo.
		return UtilListagemOrdemServico.gerarListaCustoOrdemServico(
				filtrarDataCadastro, dataCadastroInicial, dataCadastroFinal,
				filtrarDataEmissao, dataEmissaoInicial, dataEmissaoFinal,
				filtrarDataPrevisao, dataPrevisaoInicial, dataPrevisaoFinal,
				filtrarEquipamento, equipamentoInicial, equipamentoFinal,
				filtrarEmpresa, empresaInicial, empresaFinal,
				filtrarSolicitante, solicitanteInicial, solicitanteFinal, 
				filtrarResponsavel, responsavelInicial, responsavelFinal,
				filtrarSetorExecutante, setorExecutanteInicial, setorExecutanteFinal,
				filtrarTipoServico, tipoServicoInicial, tipoServicoFinal,
				filtrarLocalizacaoAtivo, localizacaoAtivoInicial, localizacaoAtivoFinal,
				status, fecho, params, nodo);
	}
	
	/**
	 * Builds the per-equipment report, which has its own filter set. It shares the three date
	 * triples, setor executante, tipo servico, STATUS, FECHO, PARAMS and NODO with the other
	 * reports, adds ATIVO, TIPO_ATIVO and CENTRO_CUSTO triples, and reads no equipment, company,
	 * requester or responsible ranges.
	 */
	public JasperPrint gerarListagemOrdemServicoPorEquipamento(CoreRequestContext request) throws ExceptionService{
		Short filtrarDataCadastro = (Short) request.getAttribute("FILTRAR_DATA_CADASTRO");
		Date dataCadastroInicial = (Date) request.getAttribute("DATA_CADASTRO_INICIAL");
		Date dataCadastroFinal = (Date) request.getAttribute("DATA_CADASTRO_FINAL");
		Short filtrarDataEmissao = (Short) request.getAttribute("FILTRAR_DATA_EMISSAO");
		Date dataEmissaoInicial = (Date) request.getAttribute("DATA_EMISSAO_INICIAL");
		Date dataEmissaoFinal = (Date) request.getAttribute("DATA_EMISSAO_FINAL");
		Short filtrarDataPrevisao = (Short) request.getAttribute("FILTRAR_DATA_PREVISAO");
		Date dataPrevisaoInicial = (Date) request.getAttribute("DATA_PREVISAO_INICIAL");
		Date dataPrevisaoFinal = (Date) request.getAttribute("DATA_PREVISAO_FINAL");
		Short filtrarSetorExecutante = (Short) request.getAttribute("FILTRAR_SETOR_EXECUTANTE");
		Long setorExecutanteInicial = (Long) request.getAttribute("SETOR_EXECUTANTE_INICIAL");
		Long setorExecutanteFinal = (Long) request.getAttribute("SETOR_EXECUTANTE_FINAL");
		Short filtrarAtivo = (Short) request.getAttribute("FILTRAR_ATIVO");
		Long ativoInicial = (Long) request.getAttribute("ATIVO_INICIAL");
		Long ativoFinal = (Long) request.getAttribute("ATIVO_FINAL");
		Short filtrarTipoAtivo = (Short) request.getAttribute("FILTRAR_TIPO_ATIVO");
		Long tipoAtivoInicial = (Long) request.getAttribute("TIPO_ATIVO_INICIAL");
		Long tipoAtivoFinal = (Long) request.getAttribute("TIPO_ATIVO_FINAL");
		Short filtrarTipoServico = (Short) request.getAttribute("FILTRAR_TIPO_SERVICO");
		Long tipoServicoInicial = (Long) request.getAttribute("TIPO_SERVICO_INICIAL");
		Long tipoServicoFinal = (Long) request.getAttribute("TIPO_SERVICO_FINAL");
		Short filtrarCentroCusto = (Short) request.getAttribute("FILTRAR_CENTRO_CUSTO");
		Long centroCustoInicial = (Long) request.getAttribute("CENTRO_CUSTO_INICIAL");
		Long centroCustoFinal = (Long) request.getAttribute("CENTRO_CUSTO_FINAL");
		Short status = (Short) request.getAttribute("STATUS");
		String fecho = (String) request.getAttribute("FECHO");
		
		HashMap params = (HashMap) request.getAttribute("PARAMS");
		Nodo nodo = (Nodo)request.getAttribute("NODO");
		
		// Order of triples: dates, setor executante, ativo, tipo ativo, tipo servico, centro
		// custo, then status, fecho, params and nodo. Every one of those middle triples has the
		// shape Short, Long, Long, so a misordering compiles without error.
		return UtilListagemOrdemServico.gerarListagemOrdemServicoPorEquipamento(
				filtrarDataCadastro, dataCadastroInicial, dataCadastroFinal,
				filtrarDataEmissao, dataEmissaoInicial, dataEmissaoFinal,
				filtrarDataPrevisao, dataPrevisaoInicial, dataPrevisaoFinal,
				filtrarSetorExecutante, setorExecutanteInicial, setorExecutanteFinal,
				filtrarAtivo, ativoInicial, ativoFinal,
				filtrarTipoAtivo, tipoAtivoInicial, tipoAtivoFinal,
				filtrarTipoServico, tipoServicoInicial, tipoServicoFinal,
				filtrarCentroCusto, centroCustoInicial, centroCustoFinal,
				status, fecho, params, nodo);
	}
    
	/**
	 * Unlike the report methods, this one reads lowercase keys: "ativo", "isFechada" and
	 * "empresa". An Empresa stored under "EMPRESA" for a report is not found here. All three
	 * values go to the DAO as they are, with no default applied.
	 */
	public List<OrdemServico> findOrdemServicoPorAtivo(CoreRequestContext request) throws ExceptionService{
		Long ativo = (Long) request.getAttribute("ativo");
		Boolean isFechada = (Boolean) request.getAttribute("isFechada");
		Empresa empresa = (Empresa)request.getAttribute("empresa");
		return CoreDAOFactory.getInstance().getDAOOrdemServicoCore().findOrdemServicoPorAtivo(ativo, isFechada,empresa);
	}
	
	/**
	 * Saves a batch of orders in one DAO call, saveOrdensServicoComFechamento. The method declares
	 * both ExceptionService and ExceptionDatabase, so callers must handle either.
	 */
	public List<OrdemServico> saveOrdensServicoComFechamento(CoreRequestContext request) throws ExceptionService, ExceptionDatabase{
		// The cast to List<OrdemServico> is unchecked because of generic erasure. Only the list
		// itself is checked, so an element of another type passes here and fails later, wherever
		// it is first used as an OrdemServico.
		List<OrdemServico> ordensServico = (List<OrdemServico>) request.getAttribute("ordensServico");
		return CoreDAOFactory.getInstance().getDAOOrdemServicoCore().saveOrdensServicoComFechamento(ordensServico);
	}
}

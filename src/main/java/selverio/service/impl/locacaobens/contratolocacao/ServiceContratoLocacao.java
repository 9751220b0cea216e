/*
 * Exposes contract-rental operations that each pull named, cast attributes out of a
 * CoreRequestContext and pass them on. Lookups go to the DAO obtained from
 * getDAOContratoLocacaoCore() or to static DAOContratoLocacaoCore methods, and the three report
 * methods go to UtilRelatorioControleBensTeste or UtilListagemContratoLocacao, which return a
 * filled JasperPrint. Each public String constant holds the exact name of one method here, the
 * form in which an operation is named for a service execute call. No method checks its attributes:
 * a missing key arrives as null, and an attribute of the wrong type fails with ClassCastException
 * at the cast.
 */
package selverio.service.impl.locacaobens.contratolocacao;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.dao.impl.DAOContratoLocacaoCore;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.ContratoLocacao;
import selverio.model.vo.Empresa;
import selverio.model.vo.Equipamento;
import selverio.model.vo.GrupoContrLocacao;
import selverio.model.vo.Nodo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import net.sf.jasperreports.engine.JasperPrint;

public class ServiceContratoLocacao extends CoreService{
	
	/**
	 * The value is the method name getContratoLocacaoByAtivo, not the find prefix the constant's
	 * own name suggests.
	 */
	public static final String FIND_CONTRATO_LOCACAO_BY_ATIVO = "getContratoLocacaoByAtivo";
	public static final String GET_OUTRO_CONTRATO_COM_ATIVO = "getOutroContratoComAtivo";
	public static final String GET_CONTRATO_ABERTO_ATIVO = "getContratoAbertoAtivo";
	public static final String FIND_CONTRATOS_POR_PERIODO = "findContratosPorPeriodo";
	public static final String GERAR_RELATORIO_CONTROLE_BENS_PARA_LOCACAO = "gerarRelatorioControleBensParaLocacao";
	public static final String GERAR_LISTAGEM_CONTRATO_LOCACAO = "gerarListagemContratoLocacao";

	@SuppressWarnings("unchecked")
	public List<ContratoLocacao> getContratoLocacaoByAtivo(final CoreRequestContext context){
		// The ativo's id is read from the generic identificador key as a Long and passed straight
		// to the DAO.
		Long idAtivo = (Long) context.getAttribute("identificador");
		return CoreDAOFactory.getInstance().getDAOContratoLocacaoCore().getContratoLocacaoByAtivo(idAtivo);
	}
	
	/**
	 * Passes the ativo, the period bounds and idContratoLocacao to the static DAO method and
	 * returns its single ContratoLocacao.
	 */
	public ContratoLocacao getOutroContratoComAtivo(final CoreRequestContext request) throws ExceptionService {
		final Equipamento ativo = (Equipamento)request.getAttribute("ativo");
		final Date dataInicial = (Date)request.getAttribute("dataInicial");
		final Date dataFinal = (Date)request.getAttribute("dataFinal");
		final Long idContratoLocacao = (Long)request.getAttribute("idContratoLocacao");
		CoreDAOFactory.getInstance().getDAOContratoLocacaoCore();
		return DAOContratoLocacaoCore.getOutroContratoComAtivo(ativo, dataInicial, dataFinal, idContratoLocacao);
	}
	
	/**
	 * Unlike the method above, the contract is read from the contrato key as a Long id rather than
	 * as an entity.
	 */
	public ContratoLocacao getContratoAbertoAtivo(final CoreRequestContext request) {
		Equipamento ativo = (Equipamento)request.getAttribute("ativo");
		Long idContrato = (Long)request.getAttribute("contrato");
		return CoreDAOFactory.getInstance().getDAOContratoLocacaoCore().getContratoAbertoAtivo(ativo, idContrato);
	}
	
	@SuppressWarnings("unchecked")
	public List<ContratoLocacao> findContratosPorPeriodo(final CoreRequestContext request) throws ExceptionService {
		final Date periodo = (Date)request.getAttribute("periodo");
		final Date dataApuracao = (Date)request.getAttribute("dataApuracao");
		final GrupoContrLocacao grupoContrLocacao = (GrupoContrLocacao)request.getAttribute("grupoContrLocacao");
		final Empresa empresa = (Empresa)request.getAttribute("empresa");
		CoreDAOFactory.getInstance().getDAOContratoLocacaoCore();
		return DAOContratoLocacaoCore.findContratosPorPeriodo(dataApuracao, grupoContrLocacao, empresa);
	}
	
	/**
	 * Report attributes use upper-case keys; each Short FILTRAR_ flag pairs with an initial and a
	 * final bound, and the end-of-vigência range is read from FINAL_VIGENCIA_ keys. A new
	 * UtilRelatorioControleBensTeste is created per call, and its arguments run ativo, cliente,
	 * start and end vigência, then nodo, params, empresa, fecho and status, not the order they are
	 * read here.
	 */
	public JasperPrint gerarRelatorioControleBensParaLocacao(final CoreRequestContext request) throws ExceptionService {
		Short filtrarInicioVigencia = (Short) request.getAttribute("FILTRAR_INICIO_VIGENCIA");
		Date inicioVigenciaDataInicial = (Date) request.getAttribute("INICIO_VIGENCIA_DATA_INICIAL");
		Date inicioVigenciaDataFinal = (Date) request.getAttribute("INICIO_VIGENCIA_DATA_FINAL");
		Short filtrarFimVigencia = (Short) request.getAttribute("FILTRAR_FIM_VIGENCIA");
		Date fimVigenciaDataInicial = (Date) request.getAttribute("FINAL_VIGENCIA_DATA_INICIAL");	
		Date fimVigenciaDataFinal = (Date) request.getAttribute("FINAL_VIGENCIA_DATA_FINAL");
		Short filtrarCliente = (Short) request.getAttribute("FILTRAR_CLIENTE");
		Long clienteInicial = (Long) request.getAttribute("CLIENTE_INICIAL");
		Long clienteFinal = (Long) request.getAttribute("CLIENTE_FINAL");
		Short filtrarAtivo = (Short) request.getAttribute("FILTRAR_ATIVO");
		Long ativoInicial = (Long) request.getAttribute("ATIVO_INICIAL");
		Long ativoFinal = (Long) request.getAttribute("ATIVO_FINAL");
		Empresa empresa = (Empresa)request.getAttribute("EMPRESA");
		Short status = (Short) request.getAttribute("STATUS");
		String fecho = (String) request.getAttribute("FECHO");
		HashMap params = (HashMap) request.getAttribute("params");
		Nodo nodo = (Nodo)request.getAttribute("nodo");
		UtilRelatorioControleBensTeste utilRelatorioControleBensTeste = new UtilRelatorioControleBensTeste();
		return utilRelatorioControleBensTeste.gerarRelatorioControleBensLocacao(filtrarAtivo, ativoInicial, ativoFinal, filtrarCliente, clienteInicial, clienteFinal, filtrarInicioVigencia, inicioVigenciaDataInicial, inicioVigenciaDataFinal, filtrarFimVigencia, fimVigenciaDataInicial, fimVigenciaDataFinal,nodo,params , empresa, fecho, status);
	}
	
	/**
	 * The FILTRAR_ATIVO, ATIVO_INICIAL and ATIVO_FINAL keys feed the bem filter, and
	 * FILTRAR_ABERTO and FILTRAR_FECHADO select contracts without or with a closing record. Every
	 * FILTRAR_ flag and every Long bound must be present, because the listing query binds them as
	 * primitives even when the filter is off.
	 */
	public JasperPrint gerarListagemContratoLocacao(final CoreRequestContext request) throws ExceptionService {
		Short filtrarDataInicial = (Short) request.getAttribute("FILTRAR_DATA_INICIAL");
		Date dataInicialInicial = (Date) request.getAttribute("DATA_INICIAL_INICIAL");
		Date dataInicialFinal = (Date) request.getAttribute("DATA_INICIAL_FINAL");
		Short filtrarDataFinal = (Short) request.getAttribute("FILTRAR_DATA_FINAL");
		Date dataFinalInicial = (Date) request.getAttribute("DATA_FINAL_INICIAL");	
		Date dataFinalFinal = (Date) request.getAttribute("DATA_FINAL_FINAL");
		Short filtrarCliente = (Short) request.getAttribute("FILTRAR_CLIENTE");
		Long clienteInicial = (Long) request.getAttribute("CLIENTE_INICIAL");
		Long clienteFinal = (Long) request.getAttribute("CLIENTE_FINAL");
		Short filtrarBem = (Short) request.getAttribute("FILTRAR_ATIVO");
		Long bemInicial = (Long) request.getAttribute("ATIVO_INICIAL");
		Long bemFinal = (Long) request.getAttribute("ATIVO_FINAL");
		Short filtrarRepresentante = (Short) request.getAttribute("FILTRAR_REPRESENTANTE");
		Long representanteInicial = (Long) request.getAttribute("REPRESENTANTE_INICIAL");
		Long representanteFinal = (Long) request.getAttribute("REPRESENTANTE_FINAL");
		Short status = (Short) request.getAttribute("STATUS");
		String fecho = (String) request.getAttribute("FECHO");
		Short filtrarAberto = (Short) request.getAttribute("FILTRAR_ABERTO");
		Short filtrarFechado = (Short) request.getAttribute("FILTRAR_FECHADO");
		// The caller's params map is handed on by reference; the listing writes the filter values
		// into it, so the caller sees them afterwards.
		HashMap params = (HashMap) request.getAttribute("params");
		Nodo nodo = (Nodo)request.getAttribute("nodo");
		return UtilListagemContratoLocacao.gerarListagemContratoLocacao(filtrarDataInicial, dataInicialInicial, dataInicialFinal, filtrarDataFinal, dataFinalInicial, dataFinalFinal, filtrarCliente, clienteInicial, clienteFinal, filtrarBem, bemInicial, bemFinal, filtrarRepresentante, representanteInicial, representanteFinal, filtrarAberto, filtrarFechado, status, fecho, params, nodo);
	}

	/**
	 * Refers by name to printFaturamentoContrato below.
	 */
	public static String PRINT_FATURAMENTO_CONTRATO = "printFaturamentoContrato";	
	
	/**
	 * This report reads camelCase keys, unlike the two above. The empresa and mostrarAtivo
	 * attributes must be non-null, since the faturamento step dereferences both, and mostrarAtivo
	 * equal to 1 adds per-ativo totals to each row; exibirNotaRps only reaches the report
	 * parameters, not the query.
	 */
	public JasperPrint printFaturamentoContrato(final CoreRequestContext request) throws ExceptionService {
		
		Short exibirNotaRps = (Short)request.getAttribute("exibirNotaRps");
		Short filtrarDataApuracao = (Short)request.getAttribute("filtrarDataApuracao");
		Date dataApuracaoInicial =  (Date)request.getAttribute("dataApuracaoInicial");
		Date dataApuracaoFinal =  (Date)request.getAttribute("dataApuracaoFinal");
		Short filtarDataEmissao = (Short)request.getAttribute("filtrarDataEmissao");
		Date dataEmissaoInicial =  (Date)request.getAttribute("dataEmissaoInicial");
		Date dataEmissaoFinal =  (Date)request.getAttribute("dataEmissaoFinal");
		Short filtrarCliente = (Short)request.getAttribute("filtrarCliente");
		Long clienteInicial = (Long)request.getAttribute("clienteInicial");
		Long clienteFinal = (Long)request.getAttribute("clienteFinal");
		Short filtrarContrato = (Short)request.getAttribute("filtrarContrato");
		Long contratoInicial =  (Long)request.getAttribute("contratoInicial");
		Long contratoFinal =  (Long)request.getAttribute("contratoFinal");
		Short mostrarAtivo = (Short)request.getAttribute("mostrarAtivo");
		final Empresa empresa = (Empresa)request.getAttribute("empresa");
		Nodo nodo = (Nodo)request.getAttribute("nodo");
		
		HashMap params = (HashMap) request.getAttribute("params");
		
		return UtilListagemContratoLocacao.gerarListagemFaturamentoContrto(exibirNotaRps, filtrarDataApuracao, dataApuracaoInicial, dataApuracaoFinal, filtarDataEmissao, dataEmissaoInicial, dataEmissaoFinal, filtrarCliente, clienteInicial, clienteFinal, filtrarContrato, contratoInicial, contratoFinal, nodo, params,empresa, mostrarAtivo);
	}
}

/*
 * Exposes two operations. Each unpacks typed attributes from a CoreRequestContext, hands them to a
 * new UtiLGeraRelArqValorLiquidoTranspAgreg and returns its result unchanged. One builds a list of
 * ListagemTranspAgregado from date, range, display and event filters. The other takes one such
 * listing and returns the list produced by gerarXmlCteValorLiquido. The service keeps no state
 * between calls.
 */
package selverio.service.impl.pagtotranspagregado;

import java.util.Date;
import java.util.List;

import selverio.model.vo.EventoTranspAgregado;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.impl.pagtotranspagregado.model.ListagemTranspAgregado;

public class ServicePagtoTransportadorAgregado extends CoreService {

	/**
	 * Each constant's value spells the name of the method it refers to, the same form in which
	 * operations are named when passed as strings to execute.
	 */
	public static final String GERAR_REL_ARQ_VALOR_LIQUIDO_TRANSP_AGREG = "gerarRelArqValorLiquidoTranspAgreg";
	public static final String GERAR_XML_CTE_VALOR_LIQUIDO = "gerarXmlCteValorLiquido";	

	@SuppressWarnings("unchecked")
	public List<ListagemTranspAgregado> gerarRelArqValorLiquidoTranspAgreg(CoreRequestContext request) {
		Short filtrarDataPagamento = (Short) request.getAttribute("filtrarDataPagamento");
		Date dataPagamentoInicial = (Date) request.getAttribute("dataPagamentoInicial");
		Date dataPagamentoFinal = (Date) request.getAttribute("dataPagamentoFinal");
		Short filtrarTranspAgregado = (Short) request.getAttribute("filtrarTranspAgregado");
		Long transpAgregadoInicial = (Long) request.getAttribute("transpAgregadoInicial");
		Long transpAgregadoFinal = (Long) request.getAttribute("transpAgregadoFinal");
		Short exibirSomentePlacaPrincipal = (Short) request.getAttribute("exibirSomentePlacaPrincipal");
		Short exibirCtes = (Short) request.getAttribute("exibirCtes");
		Short exibirPreRps = (Short) request.getAttribute("exibirPreRps");
		Short exibirConsumos = (Short) request.getAttribute("exibirConsumos");
		Short exibirAdiantamentos = (Short) request.getAttribute("exibirAdiantamentos");
		Short exibirOutrosEventos = (Short) request.getAttribute("exibirOutrosEventos");
		Short filtrosEventos = (Short) request.getAttribute("filtrosEventos");
		List<EventoTranspAgregado> listEventos = (List<EventoTranspAgregado>) request.getAttribute("listEventos");
		
		return new UtiLGeraRelArqValorLiquidoTranspAgreg().gerarRelArqValorLiquidoTranspAgreg(filtrarDataPagamento, dataPagamentoInicial, dataPagamentoFinal, 
				filtrarTranspAgregado, transpAgregadoInicial, transpAgregadoFinal, exibirSomentePlacaPrincipal, exibirCtes, exibirPreRps,
				exibirConsumos, exibirAdiantamentos, exibirOutrosEventos, filtrosEventos, listEventos);
	}
	
	/**
	 * Reads only "listagemTranspAgregado" and returns the helper's List as it comes.
	 */
	public List gerarXmlCteValorLiquido(CoreRequestContext request) {
		ListagemTranspAgregado listagemTranspAgregado = (ListagemTranspAgregado) request.getAttribute("listagemTranspAgregado");
		return new UtiLGeraRelArqValorLiquidoTranspAgreg().gerarXmlCteValorLiquido(listagemTranspAgregado);
	}	
	
}

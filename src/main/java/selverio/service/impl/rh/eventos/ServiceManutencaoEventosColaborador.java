/*
 * Service layer for bulk event maintenance. Each action takes its parameters from named request
 * attributes, delegates to a new UtilManutencaoEventosColaborador and returns its list of
 * maintenance items unchanged.
 */
package selverio.service.impl.rh.eventos;

import java.util.Date;
import java.util.List;

import selverio.model.vo.TipoCalculoEvento;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceManutencaoEventosColaborador extends CoreService {

	public static final String EXECUTAR_ACAO_ABERTURA_EVENTOS = "executarAcaoAberturaEventos";
	public static final String EXECUTAR_ACAO_FECHAMENTO_EVENTO = "executarAcaoFechamentoEventos";

	/**
	 * The attributes tpCalculo, dataInicio, dataFinal and valor must hold these exact types, or
	 * the casts throw. A null result means no active collaborator qualified.
	 */
	public List executarAcaoAberturaEventos (CoreRequestContext request) {
		TipoCalculoEvento tpCalculo = (TipoCalculoEvento) request.getAttribute("tpCalculo");
		Date dataInicio = (Date) request.getAttribute("dataInicio");
		Date dataFinal = (Date) request.getAttribute("dataFinal");
		Double valor = (Double) request.getAttribute("valor");
		return new UtilManutencaoEventosColaborador().executarAcaoAbertura(tpCalculo, dataInicio, dataFinal, valor);
	}

	public List executarAcaoFechamentoEventos (CoreRequestContext request) {
		TipoCalculoEvento tpCalculo = (TipoCalculoEvento) request.getAttribute("tpCalculo");
		Date dataFinal = (Date) request.getAttribute("dataFinal");
		return new UtilManutencaoEventosColaborador().findEventoColaboradorEncerrado(tpCalculo, dataFinal);
	}

}

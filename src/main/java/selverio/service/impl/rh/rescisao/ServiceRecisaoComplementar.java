/*
 * Single entry point that reads a collaborator and an inclusive period range from the request. It
 * returns the per-event sums from UtilityCalculoRescisaoComplementar, each map carrying
 * "ID_EVENTO", "VALOR" and "TP_EVENTO". The constant holds this method's exact name.
 */
package selverio.service.impl.rh.rescisao;

import java.util.Date;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Colaborador;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceRecisaoComplementar extends CoreService {

	public static final String BUSCAR_LANCAMENTOS_FOLHAS_ANTERIORES_RECISAO = "buscarLancamentosFolhasAnterioresRecisao";
	
	public List buscarLancamentosFolhasAnterioresRecisao (CoreRequestContext request) throws ExceptionService{
		Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
		Date periodoInicial = (Date) request.getAttribute("periodoInicial");
		Date periodoFinal = (Date) request.getAttribute("periodoFinal");
		return new UtilityCalculoRescisaoComplementar().calcularValoresFolhasAdicionais(colaborador,periodoInicial,periodoFinal);
	}
	
	
	
}

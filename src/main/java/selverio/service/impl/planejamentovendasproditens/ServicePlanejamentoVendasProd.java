/*
 * Entry point for product sales planning. It reads the PlanejVendasProd and a calculate-all flag
 * from the request and hands both to UtilPlanejamentoVendasProd, returning its list of per-item
 * maps.
 */
package selverio.service.impl.planejamentovendasproditens;

import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.PlanejVendasProd;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServicePlanejamentoVendasProd extends CoreService {

	public static final String PROCESSAR_PLAN_GERAR_VENDAS_PROD = "processarPlanGerarVendasProd";

	public List processarPlanGerarVendasProd(CoreRequestContext cq) throws ExceptionService {

		PlanejVendasProd planejVendasProd = (PlanejVendasProd) cq.getAttribute("planejVendasProd");
		// Unboxing to boolean throws NullPointerException if the request has no "flagCalcularTudo"
		// attribute.
		boolean flagCalcularTudo = (Boolean) cq.getAttribute("flagCalcularTudo");
		
		return new UtilPlanejamentoVendasProd(planejVendasProd, flagCalcularTudo).processarDados();
	}
}

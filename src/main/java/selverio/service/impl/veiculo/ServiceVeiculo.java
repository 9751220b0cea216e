/*
 * Looks up the vehicles of a transport set, split into the main one and the others, or a single
 * vehicle by plate. Each method forwards one request attribute to the vehicle DAO from the factory
 * singleton.
 */
package selverio.service.impl.veiculo;

import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.model.vo.ConjuntoTransportador;
import selverio.model.vo.Veiculo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceVeiculo extends CoreService {
	public static final String BUSCAR_VEICULO_PRINCIPAL = "buscarVeiculoPrincipal";
	public static final String BUSCAR_VEICULOS_NAO_PRINCIPAIS = "buscarVeiculosNaoPrincipais";
	public static final String BUSCAR_VEICULO_POR_PLACA = "buscarVeiculoPorPlaca";
	
	/**
	 * Returns Object rather than Veiculo, so callers cast the DAO result themselves.
	 */
	public Object buscarVeiculoPrincipal(CoreRequestContext request) {
		return CoreDAOFactory.getInstance().getDAOVeiculo().buscarVeiculoPrincipal((ConjuntoTransportador) request.getAttribute("conjuntoTransportador"));
	}
	
	public List<Veiculo> buscarVeiculosNaoPrincipais(CoreRequestContext request) {
		return CoreDAOFactory.getInstance().getDAOVeiculo().buscarVeiculosNaoPrincipais((ConjuntoTransportador) request.getAttribute("conjuntoTransportador"));
	}
	
	/**
	 * Calls the DAO's buscarVeiculo with the plate string as received; no trimming or case change
	 * happens here.
	 */
	public Object buscarVeiculoPorPlaca(CoreRequestContext request) {
		String veiculoPlaca = (String) request.getAttribute("veiculoPlaca");
		return CoreDAOFactory.getInstance().getDAOVeiculo().buscarVeiculo(veiculoPlaca);
	}	
	
}

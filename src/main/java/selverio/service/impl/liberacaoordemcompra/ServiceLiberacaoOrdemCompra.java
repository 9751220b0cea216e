package selverio.service.impl.liberacaoordemcompra;

import java.util.LinkedHashMap;
import java.util.Map;

import selverio.dao.CoreDAOFactory;
import selverio.model.vo.Especie;
import selverio.model.vo.ItemOrdemCompra;
import selverio.model.vo.OrdemCompra;
import selverio.model.vo.Usuario;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

/**
 * Each public String constant holds the exact name of the method it pairs with.
 */
public class ServiceLiberacaoOrdemCompra extends CoreService {

	public static final String VERIFICAR_LIBERACAO_POR_ESPECIE = "verificarLiberacaoPorEspecie";

	/**
	 * True when "usuario" may release "ordemCompra" by species: the items are summed by the
	 * species of their product (unit price times quantity, as the order total of the normal
	 * release), and for every species the user's release value must be strictly greater than that
	 * sum. A species the user has no release for holds the order.
	 */
	public Boolean verificarLiberacaoPorEspecie(CoreRequestContext request) {
		OrdemCompra ordemCompra = (OrdemCompra) request.getAttribute("ordemCompra");
		Usuario usuario = (Usuario) request.getAttribute("usuario");

		// Insertion order checks the species in item order, and the first species that fails ends
		// the check. Items of one species are summed, e.g. 10 × 3 + 5 × 4 = 50.
		Map<Especie, Double> valoresEspecie = new LinkedHashMap<Especie, Double>();
		for (ItemOrdemCompra item : ordemCompra.getItemOrdemCompra()) {
			Especie especie = item.getProduto().getEspecie();
			Double valor = valoresEspecie.get(especie);
			valor = (valor == null ? 0.0 : valor) + item.getValorUnitario() * item.getQuantidadeTotal();
			valoresEspecie.put(especie, valor);
		}
		for (Map.Entry<Especie, Double> e : valoresEspecie.entrySet()) {
			Double valorLiberacao = CoreDAOFactory.getInstance().getDAOEspecieLiberacaoOrdemCompra().findValorLiberacao(usuario, e.getKey());
			// Being equal is not enough: a release value of 50 against a sum of 50 holds the
			// order.
			if (valorLiberacao == null || valorLiberacao <= e.getValue()) {
				return false;
			}
		}
		return true;
	}
}

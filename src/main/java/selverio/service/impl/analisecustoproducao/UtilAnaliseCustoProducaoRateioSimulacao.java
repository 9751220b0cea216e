package selverio.service.impl.analisecustoproducao;

import java.util.ArrayList;
import java.util.List;

import selverio.model.vo.AnaliseCustoCelProd;
import selverio.model.vo.AnaliseCustoCelProdItem;
import selverio.model.vo.AnaliseCustoCelProdRateio;

/**
 * Simulation of the apportionment: the same calculation as UtilAnaliseCustoProducaoRateio, run on
 * copies of the cell analyses, so the analyses of the period are left as they are. The hours of
 * each cell are the simulated hours typed on its analysis, when it has them, instead of the
 * reported hours.
 */
class UtilAnaliseCustoProducaoRateioSimulacao {

	@SuppressWarnings("rawtypes")
	Object calcularRateioHoras(final List valoresContas, final List valoresGer, final List<AnaliseCustoCelProdRateio> celulasProdutivas, final List colaboradores,
			final List rateioOpcional, final Short tipoRatManutencao, final List analiseCelulas) {
		// The calculation runs on copies so the analyses passed in keep their values. Fields are
		// set from the original, but each copy starts with its own empty item list.
		List<AnaliseCustoCelProd> copias = new ArrayList<AnaliseCustoCelProd>();
		for (Object o : analiseCelulas) {
			copias.add(copiar((AnaliseCustoCelProd) o));
		}

		List<AnaliseCustoCelProdRateio> celulas = new ArrayList<AnaliseCustoCelProdRateio>();
		for (AnaliseCustoCelProdRateio r : celulasProdutivas) {
			AnaliseCustoCelProdRateio copia = new AnaliseCustoCelProdRateio();
			copia.setCelulaProdutiva(r.getCelulaProdutiva());
			copia.setPesoRateio(r.getPesoRateio());
			copia.setAnaliseCustoCelProdAtivo(r.getAnaliseCustoCelProdAtivo());
			copia.setRateioOpcionalCelula(r.getRateioOpcionalCelula());
			copia.setHorasApontadas(r.getHorasApontadas());
			// The first analysis of the same cell with simulated hours above 0 replaces the
			// reported hours. Null or 0 keeps the reported hours. Every analysis must have a cell,
			// or equals throws.
			for (AnaliseCustoCelProd a : copias) {
				if (a.getCelulaProdutiva().equals(r.getCelulaProdutiva()) && a.getHoras() != null && a.getHoras() > 0) {
					copia.setHorasApontadas(a.getHoras());
					break;
				}
			}
			celulas.add(copia);
		}

		// The copies, not analiseCelulas, go to the calculation, so only the copies receive its
		// results.
		return new UtilAnaliseCustoProducaoRateio().calcularRateioHoras(valoresContas, valoresGer, celulas, colaboradores, rateioOpcional, tipoRatManutencao, copias);
	}

	private AnaliseCustoCelProd copiar(AnaliseCustoCelProd a) {
		AnaliseCustoCelProd c = new AnaliseCustoCelProd();
		c.setAnaliseCustoProd(a.getAnaliseCustoProd());
		c.setCelulaProdutiva(a.getCelulaProdutiva());
		c.setHoras(a.getHoras());
		c.setPesoRateio(a.getPesoRateio());
		c.setCustoHora(a.getCustoHora());
		c.setCustoHoraInicial(a.getCustoHoraInicial());
		c.setCustoRateio(a.getCustoRateio());
		c.setInfValorCustoHrMan(a.getInfValorCustoHrMan());
		// A new empty list, so items added by the simulation never reach the original's list.
		c.setAnaliseCustoCelProdItem(new ArrayList<AnaliseCustoCelProdItem>());
		return c;
	}
}

/*
 * Turns a list of Colaborador objects into ItemMovCentroCustoColaborador items, one per
 * collaborator in input order, each starting with zero allocated days. An empty list yields an
 * empty list, and any element that is not a Colaborador fails the cast.
 */
package selverio.service.impl.rh.movimentocentrocustocolaborador;

import java.util.ArrayList;
import java.util.List;

import selverio.model.vo.Colaborador;
import selverio.model.vo.ItemMovCentroCustoColaborador;

public class UtilMovimentoCentroCustoColaborador {
	
	public List criarMovimentoCentroCusto(List colaboradores) {

		List aux = new ArrayList();
		for (Object obj : colaboradores) {

			Colaborador colaborador = (Colaborador) obj;
			ItemMovCentroCustoColaborador item = new ItemMovCentroCustoColaborador();
			item.setColaborador(colaborador);
			item.setNrDiasAlocado(0.0);
			aux.add(item);
		}
		return aux;
	}
}

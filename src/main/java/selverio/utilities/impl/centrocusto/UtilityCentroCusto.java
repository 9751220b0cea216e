/*
 * Checks whether a cost center is linked to a given company by comparing each linked company with
 * Empresa.equals; a null cost center or a null association collection yields false.
 */
package selverio.utilities.impl.centrocusto;

import java.util.Iterator;

import selverio.model.vo.CentroCusto;
import selverio.model.vo.CentroCustoEmpresa;
import selverio.model.vo.Empresa;

public class UtilityCentroCusto {

	public boolean containsEmpresa (CentroCusto centroCusto, Empresa loggedEmpresa){
		boolean achou = false;
		if (centroCusto != null && centroCusto.getCentroCustoEmpresa() != null) {
			for (Iterator iterator = centroCusto.getCentroCustoEmpresa().iterator(); iterator.hasNext();) {
				CentroCustoEmpresa cc = (CentroCustoEmpresa) iterator.next();
				if (cc.getEmpresa().equals(loggedEmpresa)) {
					achou = true;
					break;
				}
			}
		}
		return achou;
	}

}

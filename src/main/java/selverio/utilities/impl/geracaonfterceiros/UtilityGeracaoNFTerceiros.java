/*
 * Utility entry point that generates a third-party invoice from a transport duplicate item. Each
 * call builds a new helper with the item and the financial and accounting settings, then runs its
 * buildNF.
 */
package selverio.utilities.impl.geracaonfterceiros;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.EmpresaFinanceiro;
import selverio.model.vo.ItemDuplicataTransporte;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.utilities.CoreUtility;

public class UtilityGeracaoNFTerceiros extends CoreUtility {

	public void gerarNFTerceirosItemDupTransporte(ItemDuplicataTransporte item, //
			OpcoesFinanceiras opFin, //
			EmpresaContabilidade empCont, //
			EmpresaFinanceiro empFin //
	) throws ExceptionService {
		new AuxGeracaoNFTercItemDupTransporte(item, opFin, empFin, empCont).buildNF();
	}

}

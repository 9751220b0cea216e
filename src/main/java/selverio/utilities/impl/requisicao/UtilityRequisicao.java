package selverio.utilities.impl.requisicao;

import selverio.model.vo.GradeItemRequisicao;
import selverio.model.vo.ItemRequisicao;
import selverio.utilities.CoreUtility;

public class UtilityRequisicao extends CoreUtility {

	/**
	 * The item's total is the sum of the quantities of its grade lines; 0 without lines, and a line
	 * without quantity counts as 0.
	 */
	public Double getQuantidadeTotalItemRequisicao(ItemRequisicao itemRequisicao) {
		double total = 0.0;
		if (itemRequisicao.getGradeItemRequisicao() != null) {
			for (GradeItemRequisicao grade : itemRequisicao.getGradeItemRequisicao()) {
				if (grade.getQuantidade() != null) {
					total += grade.getQuantidade();
				}
			}
		}
		// The total is never null, although the return type allows it.
		return total;
	}
}

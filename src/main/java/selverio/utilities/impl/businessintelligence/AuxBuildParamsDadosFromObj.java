package selverio.utilities.impl.businessintelligence;

import java.util.List;

import selverio.finder.queryfieldfinder.finderrestrictions.FinderRestrictionsFactory;
import selverio.finder.queryfieldfinder.finderrestrictions.OpFinder;
import selverio.model.vo.BusinessIntelligence;
import selverio.model.vo.DadoAdicionalBI;

/**
 * Fills the additional data (parameters) of a BI from an object: every parameter of the object's
 * class takes the object as its value, so that the report runs for that object (e.g. the
 * identifier of a purchase order).
 */
public class AuxBuildParamsDadosFromObj {

	void buildBIDadosAdicionais(Object obj, BusinessIntelligence bi) {
		if (obj == null) {
			return;
		}
		setValores(bi.getDadosAdicionalBI(), obj);
	}

	private void setValores(List<DadoAdicionalBI> dados, Object obj) {
		if (dados == null) {
			return;
		}
		// The match is on the exact runtime class name, so a parameter declared with a superclass
		// or interface of obj is not filled.
		String classe = obj.getClass().getCanonicalName();
		for (DadoAdicionalBI d : dados) {
			if (classe.equals(d.getClasseParametro())) {
				OpFinder op = FinderRestrictionsFactory.getRestrictions(classe);
				d.setValorParametro(op.convertValueToStringNative(obj));
			}
			// Children are searched at every depth, whether the parent matched or not.
			setValores(d.getDadoAdicionalBIFilhos(), obj);
		}
	}
}

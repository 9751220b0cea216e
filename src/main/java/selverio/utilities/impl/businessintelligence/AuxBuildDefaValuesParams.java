package selverio.utilities.impl.businessintelligence;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import selverio.finder.queryfieldfinder.finderrestrictions.FinderRestrictionsFactory;
import selverio.finder.queryfieldfinder.finderrestrictions.OpFinder;
import selverio.model.vo.BusinessIntelligence;
import selverio.model.vo.DadoAdicionalBI;
import selverio.utilities.CoreUtilityFactory;

/**
 * Sets the default value of the date parameters of a BI that have an expression (current date,
 * first or last day of the month, plus years, months, days and hours), evaluated now.
 */
public class AuxBuildDefaValuesParams {

	void buildDefValuesParams(BusinessIntelligence bi) {
		setValores(bi.getDadosAdicionalBI());
	}

	private void setValores(List<DadoAdicionalBI> dados) {
		if (dados == null) {
			return;
		}
		for (DadoAdicionalBI d : dados) {
			// Only parameters with an expression whose class is java.util.Date or
			// java.sql.Timestamp get a value; the others keep the value they have.
			if (d.getDadoAdicionalBIExp() != null && isData(d.getClasseParametro())) {
				Date data = CoreUtilityFactory.getUtilityBusinessIntelligence().convertExpression(d.getDadoAdicionalBIExp());
				OpFinder op = FinderRestrictionsFactory.getRestrictions(d.getClasseParametro());
				d.setValorParametro(op.convertValueToStringNative(data));
			}
			// Children are visited at every depth, whether or not the parent matched; a null list
			// ends the branch.
			setValores(d.getDadoAdicionalBIFilhos());
		}
	}

	private boolean isData(String classe) {
		return Date.class.getCanonicalName().equals(classe) || Timestamp.class.getCanonicalName().equals(classe);
	}
}

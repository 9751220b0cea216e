/*
 * Binds CoreBaseDAO to ApuracaoComissaoRepresentante and checks whether a representative's
 * commission periods overlap a date range, using an HQL count on the session from CoreBdUtil.
 */
package selverio.dao.impl;

import java.util.Date;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ApuracaoComissaoRepresentante;
import selverio.model.vo.Representante;

import org.hibernate.Query;

public class DAOApuracaoComissaoRep extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ApuracaoComissaoRepresentante.class;
	}

	public Boolean validarDataApuracaoComissao(final Date dataInicial, final Date dataFinal, final Representante representante) {
		// Two ranges overlap when a stored endpoint falls inside the requested range, or a
		// requested endpoint falls inside the stored range. For example, stored 10–20 and
		// requested 1–31 match through the first pair, and stored 1–31 and requested 10–20 match
		// through the second. Both ends are inclusive.
		String sqlQuery = "select "
				+ "    count(a) "
				+ "from "
				+ "    ApuracaoComissaoRepresentante a "
				+ "where "
				+ "    ((a.dataInicial between :dataIn and :dataFim  or  a.dataFinal   between :dataIn and :dataFim) "
				+ "    or "
				+ "    (:dataIn    between a.dataInicial and a.dataFinal  or  :dataFim   between a.dataInicial and a.dataFinal)) "
				+ "and a.representante=:rep";
		Query query = CoreBdUtil.getInstance().getSession().createQuery(sqlQuery);
		query.setDate("dataIn", dataInicial);
		query.setDate("dataFim", dataFinal);
		query.setEntity("rep", representante);

		final Long count = (Long) query.uniqueResult();

		// True means a conflicting period exists. A null count is treated as no overlap.
		return count != null && count > 0;
	}
}

/*
 * Binds this DAO to ApuracaoPisCofins and finds the latest record, taken as the one with the
 * highest identificador, optionally leaving one record out.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ApuracaoPisCofins;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOApuracaoPisCofins extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ApuracaoPisCofins.class;
	}
	
	/**
	 * With identificador null the subquery takes the max over all rows; otherwise that id is
	 * excluded, so ids 1, 2 and 3 with 3 passed yield record 2, and an empty table yields null.
	 */
	public Object findUltimaApuracaoPisCofins(Long identificador) {
		Session s = CoreBdUtil.getInstance().getSession();
		String hql = "select distinct a from ApuracaoPisCofins a " +
					 " where a.identificador = (select max(aa.identificador) from ApuracaoPisCofins aa " ;
		
		if (identificador != null) {
			// Appended before the closing parenthesis added next, so the filter narrows the
			// subquery's max and not the outer select.
			hql += "where aa.identificador <> :identificador";
		}
		
		hql = hql +	")";
		
		Query q = s.createQuery(hql);
		
		if (identificador != null) {
			q.setLong("identificador", identificador);
		}
		
		q.setMaxResults(1);
		
		return q.uniqueResult();
	}

}

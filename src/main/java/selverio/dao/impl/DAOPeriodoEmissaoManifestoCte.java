/*
 * Looks up the current manifest emission period of a company, meaning the row whose start date
 * equals the latest start date recorded for that company.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Empresa;
import selverio.model.vo.PeriodoEmissaoManifestoCte;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOPeriodoEmissaoManifestoCte extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return PeriodoEmissaoManifestoCte.class;
	}

	/**
	 * Returns null when the company has no period, and uniqueResult throws if two periods share
	 * the latest start date. The same :empresa value filters both the subquery and the outer
	 * query.
	 */
	public Object findPeriodoEmissaoManifestoCTeAtivo(Empresa empresa) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q =  s.createQuery("FROM PeriodoEmissaoManifestoCte p WHERE p.dataInicial = " 
			+ " (SELECT MAX(pe.dataInicial) FROM PeriodoEmissaoManifestoCte pe WHERE pe.empresa = :empresa)"
			+ " AND p.empresa = :empresa");
		
		q.setEntity("empresa", empresa);
		return q.uniqueResult();
	}
}

/*
 * Looks up the current NF-e emission period of a company, meaning the row whose start date equals
 * the latest start date recorded for that company.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Empresa;
import selverio.model.vo.PeriodoEmissaoNFe;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOPeriodoEmissaoNFe extends CoreBaseDAO{

	public Class getVOClass() {
		return PeriodoEmissaoNFe.class;
	}
	/**
	 * Returns null when the company has no period, and uniqueResult throws if two periods share
	 * the latest start date; one :empresa value feeds both the subquery and the outer filter.
	 */
	public Object findPeriodoEmissaoNFeAtivo(Empresa emp) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q =  s.createQuery("from PeriodoEmissaoNFe v where v.dataInicial=" 
			+ "(select max(v1.dataInicial) from PeriodoEmissaoNFe v1 where v1.empresa=:empresa) and v.empresa=:empresa");
		q.setEntity("empresa", emp);
		return q.uniqueResult();
	}


}

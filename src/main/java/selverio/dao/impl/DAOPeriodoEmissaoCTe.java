/*
 * Looks up the current CT-e emission period of a company, meaning the row whose start date equals
 * the latest start date recorded for that company.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Empresa;
import selverio.model.vo.PeriodoEmissaoCTe;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOPeriodoEmissaoCTe extends CoreBaseDAO{

	public Class getVOClass() {
		return PeriodoEmissaoCTe.class;
	}
	
	/**
	 * Returns null when the company has no period, and uniqueResult throws if two periods share
	 * the latest start date; one :empresa value feeds both the subquery and the outer filter.
	 */
	public Object findPeriodoEmissaoCTeAtivo(Empresa empresa){
		Session s = CoreBdUtil.getInstance().getSession();
		Query q =  s.createQuery("from PeriodoEmissaoCTe v where v.dataInicial=" 
			+ "(select max(v1.dataInicial) from PeriodoEmissaoCTe v1 where v1.empresa=:empresa) and v.empresa=:empresa");
		q.setEntity("empresa", empresa);
		return q.uniqueResult();
	}
}

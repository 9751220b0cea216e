/*
 * Declares PeriodoProducao as the entity class and lists a company's active production periods.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Empresa;
import selverio.model.vo.PeriodoProducao;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class DAOPeriodoProducao extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return PeriodoProducao.class;
	}
	
	/**
	 * The Criteria is built from getVOClass(), so it targets PeriodoProducao. It keeps rows with
	 * ativo 1 for the company and orders them from the earliest start date to the latest.
	 */
	public List pesquisarPeriodosProdAtivosEmp(Empresa emp){
		Session s = CoreBdUtil.getInstance().getSession();
		Criteria c = s.createCriteria(getVOClass());
		c.add(Restrictions.eq("ativo", (short)1));
		c.add(Restrictions.eq("empresa", emp));
		c.addOrder(Order.asc("dataInicial"));
		return c.list();
	}

}

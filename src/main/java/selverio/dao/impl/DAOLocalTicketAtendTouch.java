/*
 * Lists LocalTicketAtendTouch records of one user with optional date and status filters, built as
 * a Hibernate Criteria.
 */
package selverio.dao.impl;

import java.util.Date;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.LocalTicketAtendTouch;
import selverio.model.vo.Usuario;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class DAOLocalTicketAtendTouch extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return LocalTicketAtendTouch.class;
	}
	
	/**
	 * The date range applies only when filtrarData is 1. Status 0 also matches rows with a null
	 * status, a positive status matches exactly, and null or a negative value such as -1 adds no
	 * status filter. Results come newest dataCadastro first.
	 */
	public Object carregarAtendimentos(Short status, Short filtrarData, Date dataInicial, Date dataFinal, Usuario user){		
		Session s= CoreBdUtil.getInstance().getSession();
		Criteria c = s.createCriteria(getVOClass());
		if(filtrarData!=null && filtrarData==1)
			c.add(Restrictions.between("dataCadastro", dataInicial, dataFinal));
		
		if(status!=null && status==0)
			c.add( Restrictions.or(
					Restrictions.eq("status", status),
					Restrictions.isNull("status"))
					);
		else if(status!=null && status>-1)
			c.add(Restrictions.eq("status", status));
		
		c.add(Restrictions.eq("usuario", user));
		
		c.addOrder(Order.desc("dataCadastro"));
		
		return c.list();
		
	}			
	
}

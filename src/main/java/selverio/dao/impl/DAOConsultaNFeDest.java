/*
 * Reads the NSU recorded by the most recent ConsultaNFeDest query of a company.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ConsultaNFeDest;
import selverio.model.vo.Empresa;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOConsultaNFeDest extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ConsultaNFeDest.class;
	}
		
	public String getUltNSU(Empresa empresa){
		Session s = CoreBdUtil.getInstance().getSession();
		// Keeps the rows whose consultation date equals the company's latest one. setMaxResults(1)
		// stops uniqueResult from throwing when several rows share that date, and null comes back
		// when the company has no record.
		Query q = s.createQuery("select c.numeroNSU from ConsultaNFeDest c where " +
				"c.dataConsulta = (select max(c1.dataConsulta) from ConsultaNFeDest c1 where c1.empresa=:empresa) "  +
				" and c.empresa=:empresa");
		
		q.setEntity("empresa", empresa);
		q.setMaxResults(1);
		return (String) q.uniqueResult();
	}
}

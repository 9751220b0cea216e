/*
 * Queries supplier lead times for a product grade and color (GradeCor). Most methods limit the
 * search to one company through the owning leadTimeFornecedor, either returning the rows or
 * reducing them to their minimum, average or maximum lead time. getLeadTime has no company filter.
 * Each method runs its own HQL on the shared CoreBdUtil session and holds no state.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Empresa;
import selverio.model.vo.GradeCor;
import selverio.model.vo.LeadTimeFornProduto;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOLeadTimeFornProduto extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return LeadTimeFornProduto.class;
	}

	/**
	 * Busca todos os Lead Time Produto por GradeCor e empresa
	 */
	public List findLeadTimeProduto(GradeCor gradeCor, Empresa empresa) {

		Session s = CoreBdUtil.getInstance().getSession();

		// The path l.leadTimeFornecedor.empresa acts as an inner join, so rows with no supplier
		// record never match.
		Query q = s.createQuery(//
				"select l from LeadTimeFornProduto l " //
						+ "where l.gradeCor = :gradeCor " + "and l.leadTimeFornecedor.empresa =:empresa");
		q.setEntity("gradeCor", gradeCor);
		q.setEntity("empresa", empresa);
		return q.list();

	}

	/**
	 * Busca o lead time mínimo
	 */
	public Integer getLeadTimeMinimo(GradeCor gradeCor, Empresa emp) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = //
		s.createQuery("select min(l.leadTime) from LeadTimeFornProduto l " //
				+ "inner join l.leadTimeFornecedor f " + "where l.gradeCor = :gradeCor and f.empresa = :emp ");
		q.setEntity("gradeCor", gradeCor);
		q.setEntity("emp", emp);

		// MIN over no matching rows gives null, not 0, so callers must handle a null Integer. The
		// same holds for the maximum.
		return (Integer) q.uniqueResult();
	}

	/**
	 * Busca o lead time médio
	 */
	public Double getLeadTimeMedio(GradeCor gradeCor, Empresa emp) {

		Session s = CoreBdUtil.getInstance().getSession();

		Query q = //
		s.createQuery("select avg(cast(l.leadTime as double)) from LeadTimeFornProduto l " //
				+ "inner join l.leadTimeFornecedor f " + "where l.gradeCor = :gradeCor and f.empresa = :emp ");
		q.setEntity("gradeCor", gradeCor);
		q.setEntity("emp", emp);

		Double n = (Double) q.uniqueResult();

		return n;
	}

	/**
	 * Busca o Lead time maximo
	 */
	public Integer getLeadTimeMaximo(GradeCor gradeCor, Empresa emp) {
		Session s = CoreBdUtil.getInstance().getSession();

		Query q = //
		s.createQuery("select max(l.leadTime) from LeadTimeFornProduto l " //
				+ "inner join l.leadTimeFornecedor f " + "where l.gradeCor = :gradeCor and f.empresa = :emp ");
		q.setEntity("gradeCor", gradeCor);
		q.setEntity("emp", emp);

		return (Integer) q.uniqueResult();
	}

	/**
	 * Returns every lead time row for the GradeCor across all companies as a List, typed Object.
	 * The inner join drops rows without a supplier.
	 */
	public Object getLeadTime(GradeCor gradeCor) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = //
		s.createQuery("select l from LeadTimeFornProduto l " //
				+ "inner join l.leadTimeFornecedor f  where l.gradeCor = :gradeCor");
		q.setEntity("gradeCor", gradeCor);

		return q.list();
	}

}

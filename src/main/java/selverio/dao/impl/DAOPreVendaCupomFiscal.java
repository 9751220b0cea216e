/*
 * Answers lookups about PreVendaCupomFiscal records and their linked orders, each method building
 * its own Criteria or HQL query on the CoreBdUtil session. Orders are matched by identificador,
 * and pre-sales by number within one company.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.PedidoComercio;
import selverio.model.vo.PreVendaCupomFiscal;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class DAOPreVendaCupomFiscal extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return PreVendaCupomFiscal.class;
	}

	/**
	 * The "pedido" alias joins the association so the order's identificador can be filtered; true
	 * when at least one pre-sale references that order.
	 */
	public Boolean pedidoHasPreVenda(PedidoComercio pedido) {
		Criteria criteria = CoreBdUtil.getInstance().getSession().createCriteria(PreVendaCupomFiscal.class);
		
		criteria = criteria.createAlias("pedido", "pedido");
		criteria.add(Restrictions.eq("pedido.identificador", pedido.getIdentificador()));
		
		List<PreVendaCupomFiscal> results = criteria.list();
		
		return results != null && !results.isEmpty();
	}
	
	/**
	 * setMaxResults(1) keeps uniqueResult from throwing when several pre-sales share the number in
	 * one company; null when none matches.
	 */
	public Object findPreVendaPorNrPreVenda(Long nrPreVenda, Long idEmpresa) {

		Criteria criteria = CoreBdUtil.getInstance().getSession().createCriteria(PreVendaCupomFiscal.class);
		criteria.add(Restrictions.eq("nrPreVenda", nrPreVenda));
		criteria.add(Restrictions.eq("empresa.identificador", idEmpresa));
		criteria.setMaxResults(1);

		PreVendaCupomFiscal p = (PreVendaCupomFiscal) criteria.uniqueResult();

		return p;
	}
	
	public List findPedidosRelacionadosPreVenda(PreVendaCupomFiscal preVenda) {
		Session s = CoreBdUtil.getInstance().getSession();
		
		// Inner join returns the orders of this one pre-sale; distinct lists each order once even
		// if it is joined repeatedly.
		String hql = "select distinct ped from PreVendaCupomFiscal p inner join p.pedido ped where p.identificador = :idPreVenda";
		Query q = s.createQuery(hql);
		q.setLong("idPreVenda", preVenda.getIdentificador());
		
		List lista = q.list();
		
		return lista;
	}

}

/*
 * Looks up LeadTimeFornecedor entities with Hibernate Criteria on the CoreBdUtil session, either
 * through the product's color grade or by the pair of supplier billing unit and company.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Empresa;
import selverio.model.vo.GradeCor;
import selverio.model.vo.LeadTimeFornecedor;
import selverio.model.vo.UnidadeFatFornecedor;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.hibernate.sql.JoinType;

public class DAOLeadTimeFornecedor extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return LeadTimeFornecedor.class;
	}
	
	/**
	 * Returns lead times reached by inner joins to leadTimeFornProduto and its gradeCor, keeping
	 * rows whose grade identifier matches the argument and whose aquisicaoPreferencial is 1;
	 * gradeCor must be non-null because its identifier is read directly.
	 */
	@SuppressWarnings("unchecked")
	public List<LeadTimeFornecedor> findLeadTimeFornecedorProduto(GradeCor gradeCor)
	{
		Criteria criteria = CoreBdUtil.getInstance().getSession().createCriteria(LeadTimeFornecedor.class);	
		criteria = criteria.createAlias("leadTimeFornProduto", "leadTimeFornProduto", JoinType.INNER_JOIN);
		criteria = criteria.createAlias("leadTimeFornProduto.gradeCor", "gradeCor");
		criteria.add(Restrictions.eq("gradeCor.identificador", gradeCor.getIdentificador()));
		criteria.add(Restrictions.eq("leadTimeFornProduto.aquisicaoPreferencial", (short) 1));
		return criteria.list();
	}
	
	/**
	 * Finds the one lead time for a unit and company; no match gives null, and Hibernate's
	 * uniqueResult throws if more than one row matches.
	 */
	public LeadTimeFornecedor getLeadTime(UnidadeFatFornecedor unidade, Empresa emp){
		Criteria criteria = CoreBdUtil.getInstance().getSession().createCriteria(LeadTimeFornecedor.class);	
		criteria.add(Restrictions.eq("unidadeFatFornecedor", unidade));
		criteria.add(Restrictions.eq("empresa", emp));
		
		return (LeadTimeFornecedor) criteria.uniqueResult();
	}
}

/*
 * Criteria queries for e-commerce product data. Image and additional-information rows are reached
 * through their infAdicionalProduto link to a Produto. A further query lists product rows that
 * already carry an e-commerce identifier.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.InfAdicionalProdImg;
import selverio.model.vo.InfAdicionalProdInf;
import selverio.model.vo.Produto;
import selverio.model.vo.TabelaECommerceProduto;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class DAOTabelaECommerceProduto extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TabelaECommerceProduto.class;
	}

	public List<InfAdicionalProdImg> findImagesProduto(Produto produto) {
		Session session = CoreBdUtil.getInstance().getSession();
		Criteria criteria = session.createCriteria(InfAdicionalProdImg.class);
		// The inner-join alias lets the restriction reach the product through the additional-info
		// row; rows without that link drop out.
		criteria = criteria.createAlias("infAdicionalProduto", "infProduto", Criteria.INNER_JOIN);
		criteria.add(Restrictions.eq("infProduto.produto", produto));

		return criteria.list();
	}
	
	public InfAdicionalProdInf findInformacoesAdicionaisProduto(Produto produto) {
		Session session = CoreBdUtil.getInstance().getSession();
		Criteria criteria = session.createCriteria(InfAdicionalProdInf.class);
		criteria = criteria.createAlias("infAdicionalProduto", "infProduto", Criteria.INNER_JOIN);
		// modeloFicha is joined so its description can be filtered; ilike matches E-Commerce
		// anywhere in the text, ignoring case.
		criteria = criteria.createAlias("modeloFicha", "modeloFicha");
		criteria.add(Restrictions.eq("infProduto.produto", produto));
		criteria.add(Restrictions.ilike("modeloFicha.descricao", "%E-Commerce%"));

		// uniqueResult throws if the product has more than one matching info row, and returns null
		// if it has none.
		return (InfAdicionalProdInf) criteria.uniqueResult();
	}

	public List<TabelaECommerceProduto> findProductsOnECommerce() {

		Session session = CoreBdUtil.getInstance().getSession();
		Criteria c = session.createCriteria(TabelaECommerceProduto.class);
		c.add(Restrictions.isNotNull("identificadorProductECommerce"));
		return c.list();
	}

}

/*
 * Saves and reads base-price rows that link a Produto to a TabelaPrecoBase with a sale value.
 */
package selverio.dao.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.GradeCor;
import selverio.model.vo.Produto;
import selverio.model.vo.TabelaPrecoBase;
import selverio.model.vo.TabelaPrecoBaseProduto;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOTabelaPrecoBaseProduto extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TabelaPrecoBaseProduto.class;
	}

	/**
	 * Each element is passed to saveOrUpdate in list order; an empty list does nothing.
	 */
	public void salvarPrecosProduto(List produtos) {
		Session s = CoreBdUtil.getInstance().getSession();
		for (Object o : produtos) {
			s.saveOrUpdate(o);
		}
	}

	public Double preencheValorVendaProduto(GradeCor gradeCor) {
		Session s = CoreBdUtil.getInstance().getSession();
		// The query makes one row per distinct valorVenda. The transformer stores each price in a
		// row map under the alias VLPRODUTO.
		String query = "select max(t.identificador), t.valorVenda as VLPRODUTO from TabelaPrecoBaseProduto t where t.produto.identificador = :idProduto group by t.valorVenda";
		Query q = s.createQuery(query);
		q.setLong("idProduto", gradeCor.getProdutoGrade().getProduto().getIdentificador());
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List result = new ArrayList();
		Double valorVendaProduto = 0.0;
		result = q.list();
		// Each row overwrites the value, and no order is applied, so the result is the price of
		// whichever row comes last. Example: rows priced 10.0 and 12.0 return the one listed
		// second. A product with no rows gives 0.0.
		for (Object o : result) {
			HashMap h = (HashMap) o;
			valorVendaProduto = (Double) h.get("VLPRODUTO");
		}
		return valorVendaProduto;
	}
	
	public TabelaPrecoBaseProduto getTabelaPrecoProduto(TabelaPrecoBase tabelaBase, Produto prod){
		Criteria c = CoreBdUtil.getInstance().getSession().createCriteria(getVOClass());
		c.add(Restrictions.eq("produto", prod));
		c.add(Restrictions.eq("tabelaPrecoBase", tabelaBase));
		// uniqueResult returns at most one row even when several exist for the pair, and null when
		// none exist.
		c.setMaxResults(1);
		return (TabelaPrecoBaseProduto) c.uniqueResult();
	}
}

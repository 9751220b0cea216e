/*
 * Gathers the requisition natures configured for a product in a company group from two sources:
 * product-level and sub-species-level accounting parametrizations. It also checks whether a
 * product is already linked to a given requisition parametrization. Each query runs on the
 * CoreBdUtil session.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.GrupoEmpresa;
import selverio.model.vo.ParametrizacaoCtbProduto;
import selverio.model.vo.ParametrizacaoCtbRequisicao;
import selverio.model.vo.Produto;
import selverio.model.vo.SubEspecie;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOParametrizacaoCtbProduto extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ParametrizacaoCtbProduto.class;
	}
	
	/**
	 * Product-level natures come first, then those of the product's sub-species. Distinct applies
	 * only inside each query, so a nature configured both ways appears twice. produto must not be
	 * null, because its sub-species is read.
	 */
	public List findNaturezaRequisicaoProduto(final GrupoEmpresa grupoEmpresa, final Produto produto) {
		List natRequisicao = getNaturezasProduto(grupoEmpresa, produto);
		natRequisicao.addAll(getNaturezasSubespecie(grupoEmpresa, produto.getSubEspecie()));
		
		return natRequisicao;
	}

	private List getNaturezasProduto(final GrupoEmpresa grupoEmpresa, final Produto produto) {
		Session s = CoreBdUtil.getInstance().getSession();		
		// Reaches the nature through the parametrization that owns each product link, and filters
		// the group on that owner.
		Query q = s.createQuery("select distinct p.parametrizacaoCtbRequisicao.naturezaRequisicao from " +
				"ParametrizacaoCtbProduto p where " +
				"p.parametrizacaoCtbRequisicao.grupoEmpresa=:grupo and p.produto=:produto");
		q.setEntity("grupo", grupoEmpresa);
		q.setEntity("produto", produto);
		
		return q.list();
	}
	
	private List getNaturezasSubespecie(final GrupoEmpresa grupoEmpresa, final SubEspecie subEspecie) {
		Session s = CoreBdUtil.getInstance().getSession();		
		// Same shape as getNaturezasProduto, reading ParametrizacaoCtbSubEspecie links instead of
		// product links.
		Query q = s.createQuery("select distinct p.parametrizacaoCtbRequisicao.naturezaRequisicao from " +
				"ParametrizacaoCtbSubEspecie p where " +
				"p.parametrizacaoCtbRequisicao.grupoEmpresa=:grupo and p.subEspecie=:subEspecie");
		q.setEntity("grupo", grupoEmpresa);
		q.setEntity("subEspecie", subEspecie);
		return q.list();	
	}
	
	/**
	 * Returns true when at least one link joins this parametrization and this product, and false
	 * when none does.
	 */
	public Boolean existsProdutoParametrizacao(final ParametrizacaoCtbRequisicao parametrizacaoCtbRequisicao, final Produto produto) {
		Session s = CoreBdUtil.getInstance().getSession();		
		Query q = s.createQuery("select distinct p from ParametrizacaoCtbProduto p where" +
				"     p.parametrizacaoCtbRequisicao =:parametrizacaoCtbRequisicao and" +
				"     p.produto =:produto");
			q.setEntity("parametrizacaoCtbRequisicao", parametrizacaoCtbRequisicao);
			q.setEntity("produto", produto);
			
			List lista = q.list();
			if(lista !=null && !lista.isEmpty()) {
				return true;
			} else {
				return false;
			}
	}
	
}

/*
 * Reads requisition accounting parametrizations for a company group. One lookup returns the
 * parametrization that matches a product and a requisition nature; the other returns every
 * parametrization reachable from a product or from its sub-species.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.GrupoEmpresa;
import selverio.model.vo.NaturezaRequisicao;
import selverio.model.vo.ParametrizacaoCtbRequisicao;
import selverio.model.vo.Produto;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOParametrizacaoCtbRequisicao extends CoreBaseDAO{

	
	public Class getVOClass(){
		return ParametrizacaoCtbRequisicao.class;
	}
	
	/**
	 * Filters product links on the owner's group, the owner's nature and the product. The one-row
	 * cap makes uniqueResult return the first match, or null, instead of throwing on several
	 * matches.
	 */
	public ParametrizacaoCtbRequisicao findParametrizacaoCtbRequisicaoPorProduto(final GrupoEmpresa grupoEmpresa, final Produto produto, final NaturezaRequisicao naturezaRequisicao) {
		Session s = CoreBdUtil.getInstance().getSession();		
		Query q = s.createQuery("select distinct p.parametrizacaoCtbRequisicao from ParametrizacaoCtbProduto p where p.parametrizacaoCtbRequisicao.grupoEmpresa=:grupo and p.parametrizacaoCtbRequisicao.naturezaRequisicao = :nat and p.produto=:produto");
		q.setEntity("grupo", grupoEmpresa);
		q.setEntity("nat", naturezaRequisicao);
		q.setEntity("produto", produto);
		q.setMaxResults(1);		
		return (ParametrizacaoCtbRequisicao) q.uniqueResult();	
	}
    

    /**
     * Distinct folds the joined rows back to one per parametrization. For example, two product
     * links and three species links produce six joined rows but one result. produto must be
     * non-null, because its sub-species is read.
     */
    public List findTodasParametrizacaoCtbRequisicao(final GrupoEmpresa grupoEmpresa, final Produto produto) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The select and the group filter read pc, so rows with no product link are kept when
        // their sub-species matches.
        Query q = s.createQuery("select distinct pc from ParametrizacaoCtbRequisicao pc " +
            "left join  pc.parametrizacaoCtbProduto p " + 
            "left join pc.parametrizacaoCtbEspecie e "+
            "where pc.grupoEmpresa=:grupo and (p.produto=:produto or e.subEspecie = :subespecie)");
        q.setEntity("grupo", grupoEmpresa);
        q.setEntity("produto", produto);
        q.setEntity("subespecie", produto.getSubEspecie());
        return  q.list();	
    }
}

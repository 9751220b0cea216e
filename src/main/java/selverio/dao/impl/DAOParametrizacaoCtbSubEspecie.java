/*
 * Resolves the requisition accounting parametrization that a sub-species maps to, for a given
 * company group and requisition nature.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.GrupoEmpresa;
import selverio.model.vo.NaturezaRequisicao;
import selverio.model.vo.ParametrizacaoCtbRequisicao;
import selverio.model.vo.ParametrizacaoCtbSubEspecie;
import selverio.model.vo.SubEspecie;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOParametrizacaoCtbSubEspecie extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ParametrizacaoCtbSubEspecie.class;
	}
	
	/**
	 * Mirrors the product lookup, but on ParametrizacaoCtbSubEspecie links. Group and nature are
	 * tested on the owning parametrization and sub-species on the link, and the one-row cap
	 * returns the first match or null.
	 */
	public ParametrizacaoCtbRequisicao findParametrizacaoCtbRequisicaoPorSubEspecie(final GrupoEmpresa grupoEmpresa, final SubEspecie subEspecie, final NaturezaRequisicao naturezaRequisicao) {
		Session s = CoreBdUtil.getInstance().getSession();		
		Query q = s.createQuery("select distinct p.parametrizacaoCtbRequisicao from ParametrizacaoCtbSubEspecie p where p.parametrizacaoCtbRequisicao.grupoEmpresa=:grupo and p.parametrizacaoCtbRequisicao.naturezaRequisicao = :nat and p.subEspecie=:subEspecie");
		q.setEntity("grupo", grupoEmpresa);
		q.setEntity("nat", naturezaRequisicao);
		q.setEntity("subEspecie", subEspecie);
		q.setMaxResults(1);		
		return (ParametrizacaoCtbRequisicao) q.uniqueResult();	
	}
	
	
}

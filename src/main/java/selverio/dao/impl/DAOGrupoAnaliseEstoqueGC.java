/*
 * Queries GrupoAnaliseEstoqueGC rows through the session from CoreBdUtil and keeps no state of its
 * own. One method answers whether a grade-color already has a row for the given companies, and the
 * other fetches one row for a grade-color.
 */
package selverio.dao.impl;

import java.util.ArrayList;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Empresa;
import selverio.model.vo.GradeCor;
import selverio.model.vo.GrupoAnaliseEstoqueGC;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class DAOGrupoAnaliseEstoqueGC extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return GrupoAnaliseEstoqueGC.class;
	}
	
	/**
	 * Counts the rows for gc, joined to the empresas of their group. empresas must not be null and
	 * must hold Empresa objects. For example, with companies 1 and 2 and identificador 10, any row
	 * for gc linked to company 1 or 2 whose id is not 10 makes the result true.
	 */
	public boolean verificarExistenciaAnaliseEstoqueGradeCor(List empresas, GradeCor gc, Long identificador){
		Session s = CoreBdUtil.getInstance().getSession();
		Criteria c = s.createCriteria(getVOClass());
		c.createAlias("grupoAnaliseEstoque", "g");
		c.createAlias("g.empresas", "e");
		c.add(Restrictions.eq("gradeCor",gc));
		// The companies are matched with a single IN on the alias, so a joined row belonging to
		// any of them counts. An empty list adds no company filter.
		List<Object> idsEmpresas = new ArrayList<Object>();
		for (Object emp : empresas) {
			idsEmpresas.add(((Empresa)emp).getIdentificador());
		}
		if(!idsEmpresas.isEmpty()){
			c.add(Restrictions.in("e.identificador", idsEmpresas));
		}
		// A null identificador skips this exclusion, so every matching row counts.
		if(identificador!=null){
			c.add(Restrictions.ne("identificador", identificador));
		}
		c.setProjection(Projections.rowCount());
		Long found = (Long)c.uniqueResult();
		return found>0;
	}
	
	public GrupoAnaliseEstoqueGC findGrupoAnaliseEstoquePorGradeCor(GradeCor gc){
		Session s = CoreBdUtil.getInstance().getSession();
		String hql = 
				"from GrupoAnaliseEstoqueGC g "+
				" where g.gradeCor = :gradeCor "+
				" and     exists"+ 
				"         (select max(gg.dataAnalise) "+
				"         from GrupoAnaliseEstoque gg "+
				"         where gg.identificador = g.grupoAnaliseEstoque.identificador)";
		Query q = s.createQuery(hql);
		q.setEntity("gradeCor", gc);
		// Capping the query at one row keeps uniqueResult from failing on several matches. No
		// order is given, and null comes back when nothing matches.
		q.setMaxResults(1);
		return (GrupoAnaliseEstoqueGC)q.uniqueResult();
	}

}

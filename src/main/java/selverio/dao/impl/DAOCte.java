/*
 * Binds CoreBaseDAO to Cte and adds lookups of transport documents by access key or by the number
 * of a linked invoice, searching the cteNfe link first and the cteNf link second.
 */
package selverio.dao.impl;

import java.util.ArrayList;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Cte;
import selverio.model.vo.Empresa;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOCte extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return Cte.class;
	}

	/**
	 * Returns a List typed as Object; numeroNota must be non-null, since it is unboxed for both
	 * bindings.
	 */
	public Object findCTePorNumeroNota(Integer numeroNota, Empresa empresa) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("from Cte cte  inner join fetch cte.cteNfe nfeCte  "+
								"where nfeCte.nrNota = :numeroNota and cte.empresa = :empresa");
		q.setInteger("numeroNota", numeroNota);
		q.setEntity("empresa", empresa);
		
		List listaCte = q.list();
		
		// A hit on cteNfe.nrNota returns at once, so the cteNf search runs only when the first
		// finds nothing.
		if (listaCte != null && !listaCte.isEmpty()) {
			return listaCte;
		}
		
		// Second pass: same company filter, but matches cteNf.numero, which is bound as a long.
		q = s.createQuery(" from Cte cte  inner join fetch cte.cteNf nfeCte  "+
				          "where nfeCte.numero = :numeroNota and cte.empresa = :empresa");
		q.setLong("numeroNota", numeroNota.longValue());
		q.setEntity("empresa", empresa);
		
		listaCte = q.list();
		
		if (listaCte != null && !listaCte.isEmpty()) {
			return listaCte;
		}		
		return new ArrayList<Cte>();				
	}

	/**
	 * Exact match on chaveCte.
	 */
	public Cte findCTePorChave(String chaveCte) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("FROM Cte c WHERE c.chaveCte = :chaveCte");
		q.setText("chaveCte", chaveCte);

		// Without a row limit, uniqueResult throws if two Cte rows share the key and returns null
		// if none does.
		return (Cte) q.uniqueResult();

	}

}

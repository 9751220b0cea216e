/*
 * Data access for countries (Pais). It finds one country by identifier, by IBGE code or by either,
 * and lists countries as maps of identifier, IBGE code and description for coupon data sync,
 * optionally only those updated since a given time.
 */
package selverio.dao.impl;

import java.sql.Timestamp;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Pais;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOPais extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return Pais.class;
	}

	public Pais findPais( Long id, String codIBGE ) {

		Session session = CoreBdUtil.getInstance().getSession();
		Criteria c = session.createCriteria( this.getVOClass() );

		// When both keys are given, a country matching either one qualifies. So id 5 with a code
		// that belongs to another country can return either of the two. When neither key is given,
		// null is returned without running a query.
		if( codIBGE != null && id != null ) {
			c.add( Restrictions.or( Restrictions.eq( "codIbge", codIBGE ), Restrictions.eq( "identificador", id ) ) );
		} else if (codIBGE != null) {
			c.add( Restrictions.eq( "codIbge", codIBGE ) );
		} else if ( id != null ){
			c.add( Restrictions.eq( "identificador", id ) );
		} else {
			return null;
		}

		// Taking only the first row keeps the OR case from throwing on two matches; no ordering
		// decides which one wins.
		c.setMaxResults( 1 );

		Pais p = (Pais) c.uniqueResult();
		return p;

	}

	public Object findPaisSincronizacaoDadosCupom(Timestamp ultimaSincronizacao) {
	        String hql = "select "
	                + "un.identificador as ID_PAIS, "
	                + "un.codIbge as COD_IBGE, "
	                + "un.descricao as DESCRICAO "
	                + "from Pais un";

	         // A null timestamp loads every country; otherwise only rows updated at or after it
	         // are returned.
	         if (ultimaSincronizacao != null) {
	            hql += " where un.dataAtualizacao >= :ultimaSincronizacao";
	        }
	         
	        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);

	        if (ultimaSincronizacao != null) {
	            q.setTimestamp("ultimaSincronizacao", ultimaSincronizacao);
	        }

	        // Each row becomes a Map keyed by the aliases ID_PAIS, COD_IBGE and DESCRICAO instead
	        // of an Object array.
	        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
	        return q.list();
	    }

}

/*
 * Looks up Cidade rows on the shared Hibernate session by full IBGE code, by state, by postal code
 * and by id. It also exports cities as maps for cupom synchronization and checks whether an IBGE
 * code is already taken. Lookups by IBGE code cap results at one row. Those by cep and id call
 * uniqueResult uncapped, so it throws when two rows match.
 */
package selverio.dao.impl;

import java.sql.Timestamp;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Cidade;
import selverio.model.vo.UnidadeFederativa;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOCidade extends CoreBaseDAO {

    public Class getVOClass() {
        return Cidade.class;
    }
    
    public Cidade findCidadeCodMunicipio(String codigoMunicipio) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("FROM Cidade c WHERE c.codIbgeCompleto = :codigoMunicipio");
		q.setString("codigoMunicipio",codigoMunicipio);
		// Capping at one row returns the first city when several share the code, instead of an
		// exception.
		q.setMaxResults(1);
		return (Cidade) q.uniqueResult();
	}
    
	public Cidade findCidade(String codIBGE){
		Session s = CoreBdUtil.getInstance().getSession();
        // Same lookup as findCidadeCodMunicipio, built as a Criteria on the class from getVOClass
        // instead of HQL.
        Criteria c = s.createCriteria(this.getVOClass());
        c.add(Restrictions.eq("codIbgeCompleto",codIBGE));
        c.setMaxResults(1);
		return (Cidade) c.uniqueResult();
	}
	
    public List findCidade(UnidadeFederativa uf){
    	Session s = CoreBdUtil.getInstance().getSession();
        String hql = "from Cidade c where c.uf = :uf order by c.descricao";
        Query q = s.createQuery(hql);
        q.setEntity("uf", uf);
        // Returns the state's cities sorted by descricao; empty when the state has none.
        return q.list();    	
    }
    
	public Cidade buscarCidade(String cep) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("FROM Cidade c WHERE c.cep = :cep");
		q.setString("cep",cep);
		return (Cidade) q.uniqueResult();
	}
    
    /**
     * Example: a null ultimaSincronizacao exports every city, while a timestamp keeps only cities
     * with dataAtualizacao at or after it; rows are maps keyed ID_CIDADE, COD_IBGE, DESCRICAO and
     * ID_UF.
     */
    public Object findCidadesSincronizacaoDadosCupom(Timestamp ultimaSincronizacao) {
    	String hql =  "select un.identificador as ID_CIDADE, "
                    + "un.codIbge as COD_IBGE, "
                    + "un.descricao as DESCRICAO, "
                    + "un.uf.identificador as ID_UF "
                    + "from Cidade un ";
       
    	if(ultimaSincronizacao != null){
        	hql = hql + " where un.dataAtualizacao >= :ultimaSincronizacao";
        }
    	
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        // Must test the same condition as the text built above, because Hibernate rejects binding
        // a parameter that is not in the query.
        if(ultimaSincronizacao != null){
        	q.setTimestamp("ultimaSincronizacao", ultimaSincronizacao);
        }
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        
        return q.list();
    }
    
    public Cidade findCidadePorId(Integer idCidade) {
    	Session s = CoreBdUtil.getInstance().getSession();
        // A null idCidade fails when unboxed for setInteger.
        Query q = s.createQuery("select c from Cidade c where c.identificador = :idCidade").setInteger("idCidade", idCidade);
        return (Cidade) q.uniqueResult();
    }

    /**
     * Returns some city that already uses the IBGE code, or null when the code is free. When
     * idCidade is given that city is left out, so a city holding its own code, such as city 10
     * checked with idCidade 10, yields null.
     */
    public Object findCidadePorCodigoIBGE(String codigoIBGE, Long idCidade) {
        Session s = CoreBdUtil.getInstance().getSession();
        String query = "FROM Cidade u WHERE u.codIbgeCompleto = :codIBGE";
        if(idCidade != null){
        	query += " and u.identificador <> :idCidade";
        }
        Query q = s.createQuery(query);
        q.setString("codIBGE",codigoIBGE);
        // Bound only when the clause was appended above, for the same reason as in the sync
        // export.
        if(idCidade != null){
        	q.setLong("idCidade",idCidade);
        }
        q.setMaxResults(1);
        return q.uniqueResult();
    }

}

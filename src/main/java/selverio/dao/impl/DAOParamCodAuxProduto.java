/*
 * Looks up the ParamCodAuxProduto parameter for a species and sub-species, falling back to looser
 * matches. It first tries a parameter linked to both, then one linked to the sub-species alone,
 * then one linked to the species alone. It returns the first hit, or null if all three fail. The
 * two private helpers hold the fallback queries, and all three queries use the shared session from
 * CoreBdUtil.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Especie;
import selverio.model.vo.ParamCodAuxProduto;
import selverio.model.vo.SubEspecie;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOParamCodAuxProduto extends CoreBaseDAO {

    
    @Override
    public Class getVOClass() {
        return ParamCodAuxProduto.class;
    }
    
    public Object findParamCodAuxProduto(Especie especie, SubEspecie subEspecie) {
        
        Session session = CoreBdUtil.getInstance().getSession();
        
        // The inner joins on both collections require the parameter to list the given species and
        // the given sub-species, and distinct removes the duplicate rows the joins can produce.
        String hql = "select distinct p"
                + " from ParamCodAuxProduto p "
                + "inner join p.especies e "
                + " inner join p.subEspecies s"
                + " where "
                + " e.especie = :especie and s.subEspecie = :subEspecie";
                
        Query q = session.createQuery(hql);
        q.setEntity("especie", especie);
        q.setEntity("subEspecie", subEspecie);
        // One row is enough. With several matching parameters, any one may be returned, since no
        // ordering is set.
        q.setMaxResults(1);
        ParamCodAuxProduto p = (ParamCodAuxProduto) q.uniqueResult();
        if (p != null){
            return p;
            
        } else {
            
            // Example: a parameter linked only to this sub-species fails the combined query but is
            // found here.
            p = findParamCodAuxProdutoPorSubEspecie(subEspecie);
            
            if (p != null){
                
                return p;
                
            } else {
                
                // This is the last fallback, and its result is returned as it is, even when null.
                p = findParamCodAuxProdutoPorEspecie(especie);
                
                return p;
                
            }
        }
    }
    
    /**
     * Matches any parameter that lists the sub-species, whatever its species, and returns the
     * first row or null.
     */
    private ParamCodAuxProduto findParamCodAuxProdutoPorSubEspecie(SubEspecie subEspecie) {
        
        Session session = CoreBdUtil.getInstance().getSession();
        
        String hql = "select distinct p"
                + " from ParamCodAuxProduto p "
                + " inner join p.subEspecies s"
                + " where "
                + " s.subEspecie = :subEspecie";
                
        Query q = session.createQuery(hql);
        q.setEntity("subEspecie", subEspecie);
        q.setMaxResults(1);
        ParamCodAuxProduto p = (ParamCodAuxProduto) q.uniqueResult();
        
        return p;
    }
    
    /**
     * Matches any parameter that lists the species, whatever its sub-species, and returns the
     * first row or null.
     */
    private ParamCodAuxProduto findParamCodAuxProdutoPorEspecie(Especie especie) {
        
        Session session = CoreBdUtil.getInstance().getSession();
        
        String hql = "select distinct p"
                + " from ParamCodAuxProduto p "
                + " inner join p.especies e "
                + " where "
                + " e.especie = :especie";
                
        Query q = session.createQuery(hql);
        q.setEntity("especie", especie);
        q.setMaxResults(1);
        ParamCodAuxProduto p = (ParamCodAuxProduto) q.uniqueResult();
        
        return p;
    }
}

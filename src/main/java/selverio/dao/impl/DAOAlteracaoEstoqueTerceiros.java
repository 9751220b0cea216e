/*
 * Finds the most recent AlteracaoEstoqueTerceiros for a given third-party stock, taking "most
 * recent" to mean the highest identifier. It first queries the maximum identifier, then loads that
 * entity with a second query.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.AlteracaoEstoqueTerceiros;
import selverio.model.vo.EstoqueTerceiros;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOAlteracaoEstoqueTerceiros extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return AlteracaoEstoqueTerceiros.class;
    }

    /**
     * Two round trips: max(identificador) filtered by stock, then a fetch by that id; no change
     * rows yields a null max, and the method returns null.
     */
    public AlteracaoEstoqueTerceiros findMaxAlteracaoEstoqueTerceirosPorEstoque(EstoqueTerceiros estoqueTerceiros) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(
                "select max(a.identificador)"
                + "FROM AlteracaoEstoqueTerceiros a "
                + "WHERE a.estoqueTerceiros = :estoqueTerceiros");
        q.setEntity("estoqueTerceiros", estoqueTerceiros);
        Long id = (Long) q.uniqueResult();
        if (id != null) {
            q = s.createQuery("from AlteracaoEstoqueTerceiros " +
                    "a where a.identificador = :id");
            q.setLong("id", id);
            return (AlteracaoEstoqueTerceiros) q.uniqueResult();
        }
        return null;
    }
}

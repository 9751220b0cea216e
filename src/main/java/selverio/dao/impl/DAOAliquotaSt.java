/*
 * Looks up AliquotaSt rows by federative unit, and optionally by category, with HQL in the current
 * session. Both lookups cap the result at one row.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.AliquotaSt;
import selverio.model.vo.CategoriaSt;
import selverio.model.vo.PlanoConta;
import selverio.model.vo.UnidadeFederativa;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOAliquotaSt extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return AliquotaSt.class;
    }

    public PlanoConta findPlanoContaFromAliquotaST(UnidadeFederativa uf) {

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = null;

        String hql = "select a.planoConta from AliquotaSt a where a.unidadeFederativa = :uf";

        q = s.createQuery(hql);
        q.setEntity("uf", uf);

        // Limiting to one row keeps uniqueResult from failing when several rates share the UF;
        // with no ORDER BY, which row wins is up to the database, and no row gives null.
        q.setMaxResults(1);
        return (PlanoConta) q.uniqueResult();

    }

    /**
     * Same one-row cap as above; returns null when no rate matches both category and UF.
     */
    public AliquotaSt procurarAliquotaSt(CategoriaSt cat, UnidadeFederativa uf) {

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = null;

        String hql = "select a from AliquotaSt a where a.unidadeFederativa = :uf and a.categoriaSt = :categoriaSt";

        q = s.createQuery(hql);
        q.setEntity("uf", uf);
        q.setEntity("categoriaSt", cat);

        q.setMaxResults(1);
        return (AliquotaSt) q.uniqueResult();

    }
}

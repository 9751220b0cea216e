/*
 * Binds the base DAO operations to EnderecoWebServNFSe, and adds a Criteria lookup of the service
 * address that a city uses under a given set of NFSe billing options.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Cidade;
import selverio.model.vo.EnderecoWebServNFSe;
import selverio.model.vo.OpcoesFaturamentoNFSe;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class DAOEnderecoWebServNFSe extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return EnderecoWebServNFSe.class;
    }

    public Object findEnderecoWebserviceCidade(Cidade cid, OpcoesFaturamentoNFSe opcoesFaturamentoNFse) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Both restrictions are equality matches on the mapped associations, so a row must match
        // the city and the billing options together.
        Criteria c = s.createCriteria(getVOClass());
        c.add(Restrictions.eq("cidade", cid));
        c.add(Restrictions.eq("opcoesFaturamentoNFSe", opcoesFaturamentoNFse));
        // The first matching row is returned, or null when none matches. The limit keeps
        // uniqueResult from throwing on duplicates.
        c.setMaxResults(1);
        return c.uniqueResult();
    }

}

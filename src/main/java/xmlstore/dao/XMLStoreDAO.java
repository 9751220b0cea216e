/*
 * Reads and writes the objects of the XML store through the Hibernate Session that
 * XMLSessionUtil.getSession returns. No method here opens, commits or closes a session, so the
 * caller owns the transaction around each call, as XMLStoreService does. Lookups go by primary
 * key, by one idNotaTerceiros or a list of them, or count rows by chaveNFe to answer whether one
 * exists. getInstance hands out a single shared instance.
 */
package xmlstore.dao;

import java.util.List;

import xmlstore.database.XMLSessionUtil;
import xmlstore.vo.XMLNFeCTe;
import xmlstore.vo.XMLNfeTerceiros;

import org.hibernate.Criteria;
import org.hibernate.LockMode;
import org.hibernate.Session;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * Acesso aos dados da base de XML. Todos os metodos usam a sessao da thread atual, aberta antes por
 * XMLSessionUtil.createSession.
 */
public class XMLStoreDAO {

    private static XMLStoreDAO instance = null;

    /**
     * The instance is created on the first call and reused afterwards; it has no fields, so all
     * callers share the same stateless object.
     */
    public static XMLStoreDAO getInstance() {
        if (instance == null) {
            instance = new XMLStoreDAO();
        }
        return instance;
    }

    public Object saveOrUpdate(Object object) {
        Session session = XMLSessionUtil.getSession();
        // merge copies the state onto the session's managed instance and returns that instance, so
        // callers must keep the return value rather than the argument.
        return session.merge(object);
    }

    public void delete(Object object) {
        Session session = XMLSessionUtil.getSession();
        // Locking with LockMode.NONE reattaches a detached object without a database lock or
        // version check, which lets delete remove an object loaded in an earlier session.
        session.lock(object, LockMode.NONE);
        session.delete(object);
    }

    public Object findByPrimaryKey(Class classe, Long id) {
        Session session = XMLSessionUtil.getSession();
        // get returns null when no row has this id.
        return session.get(classe, id);
    }

    public XMLNfeTerceiros findXMlNfeTerceiros(Long idNotaTerceiros) {
        Session session = XMLSessionUtil.getSession();
        Criteria criteria = session.createCriteria(XMLNfeTerceiros.class);
        criteria.add(Restrictions.eq("idNotaTerceiros", idNotaTerceiros));
        // With at most one row fetched, uniqueResult cannot fail when several rows share
        // idNotaTerceiros; it returns one of them, in no defined order.
        criteria.setMaxResults(1);
        return (XMLNfeTerceiros) criteria.uniqueResult();
    }

    public List findListXmlNfeTerceiros(List idsNotaTerceiros) {
        Session session = XMLSessionUtil.getSession();
        Criteria criteria = session.createCriteria(XMLNfeTerceiros.class);
        criteria.add(Restrictions.in("idNotaTerceiros", idsNotaTerceiros));
        return criteria.list();
    }

    public boolean existXMLNFeCte(String chaveNFe) {
        Session session = XMLSessionUtil.getSession();
        Criteria criteria = session.createCriteria(XMLNFeCTe.class);
        criteria.add(Restrictions.eq("chaveNFe", chaveNFe));
        // The rowCount projection turns the query into a count, so existence is answered without
        // loading any XMLNFeCTe.
        criteria.setProjection(Projections.rowCount());
        Number n = (Number) criteria.uniqueResult();
        return n != null && n.longValue() > 0;
    }
}

/*
 * Runs Hibernate reads and writes on the session that BinaryDataSessionUtil holds for the current
 * thread. A caller must open that session first, as BinaryDataService does, or every method throws
 * a HibernateException. The generic methods merge, delete, list or load any mapped class, and the
 * finders filter photo and archived-file entities by one id property. No method commits, flushes
 * or closes anything, so transaction control stays with whoever opened the session.
 */
package meldezo.dao;

import meldezo.database.BinaryDataBdUtil;
import meldezo.database.BinaryDataSessionUtil;
import meldezo.vo.ArqFotosCheckinoutVisita;
import meldezo.vo.ArqFotosItemCheckList;
import meldezo.vo.ArquivamentoDadosFile;

import java.math.BigInteger;
import java.util.Collection;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.LockMode;
import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class MeldeZoDAO {
 /*
  * Singleton
  */
    private static MeldeZoDAO instance = null;
    
    /**
     * Creates the instance on the first call and hands back the same one afterwards; the DAO keeps
     * no state of its own.
     */
    public static MeldeZoDAO getInstance(){
        if(instance == null){
            instance = new MeldeZoDAO();
        }
        return instance;
    }
        
    
    public Object saveOrUpdate(Object object) { 			
        Session session = BinaryDataSessionUtil.getSession();
        // merge copies the object's state onto a persistent instance and returns that instance, so
        // callers should keep the returned value rather than the argument; the write reaches the
        // database when the owning transaction commits.
        return session.merge(object);
    }

    public void delete(Object object) {
    	Session session = BinaryDataSessionUtil.getSession();
    	// Locking with LockMode.NONE reattaches a detached object to this session without a
    	// database lock or version check before it is scheduled for deletion.
    	session.lock(object, LockMode.NONE);
    	session.delete(object);
    }

    public Collection findAll(Class classe, String orderby, boolean asc){
        Session session = null;
        Criteria crit = null;
        List list = null;
        session = BinaryDataBdUtil.getInstance().getSession();
        crit = session.createCriteria(classe);
        // A null orderby leaves row order to the database; otherwise asc picks ascending or
        // descending on that property.
        if (null != orderby){ 
            crit.addOrder((asc ? Order.asc(orderby) : Order.desc(orderby)));
        }
        list = crit.list();
        
        return list;

    }    
    
    public Object findByPrimaryKey(Class classe, Long id) {    
        Session session = BinaryDataBdUtil.getInstance().getSession();
        // load may return an uninitialized proxy without querying, so a missing id only surfaces
        // when the proxy is first accessed.
        return session.load(classe, id);
    }
    
    public List findArqFotosByIdItemCheckList(Long idItemCheckList) {
        Session session = BinaryDataBdUtil.getInstance().getSession();
        Criteria criteria = session.createCriteria(ArqFotosItemCheckList.class);
        criteria.add(Restrictions.eq("idItemCheckList", idItemCheckList));
        return criteria.list();
    }
    
    public ArqFotosCheckinoutVisita findArqFotosCheckinoutVisita(Long idCheckinoutVisita) {
        Session session = BinaryDataBdUtil.getInstance().getSession();
        Criteria criteria = session.createCriteria(ArqFotosCheckinoutVisita.class);
        criteria.add(Restrictions.eq("idCheckinoutVisita", idCheckinoutVisita));
        // Capping at one row keeps uniqueResult from throwing when several rows match; with no
        // order set, which row comes back is not fixed, and no match yields null.
        criteria.setMaxResults(1);
        return (ArqFotosCheckinoutVisita) criteria.uniqueResult();
    }
    
    public ArqFotosItemCheckList getArqFotosItemCheckList(Long identificador, Long idMobile) {
        Session session = BinaryDataBdUtil.getInstance().getSession();
        Criteria criteria = session.createCriteria(ArqFotosItemCheckList.class);
        criteria.add(Restrictions.eq("idItemCheckList", identificador));
        // idMobile is rebuilt as a BigInteger from its decimal text, e.g. 42L becomes BigInteger
        // 42; a null idMobile throws NullPointerException here.
        criteria.add(Restrictions.eq("idMobile", new BigInteger(idMobile.toString())));
        criteria.setMaxResults(1);
        return (ArqFotosItemCheckList) criteria.uniqueResult();
    }
    
    public ArquivamentoDadosFile findArqDadosDocFileByIdItem(Long identificador) {
        Session session = BinaryDataBdUtil.getInstance().getSession();
        Criteria criteria = session.createCriteria(ArquivamentoDadosFile.class);
        criteria.add(Restrictions.eq("idArquivamentoDocItem", identificador));
        criteria.setMaxResults(1);
        return (ArquivamentoDadosFile) criteria.uniqueResult();
    }

    
}

/*
 * Runs service operations by name inside a database session. Each static helper builds an empty
 * anonymous subclass, packs its arguments into a CoreRequestContext under fixed keys, and calls
 * execute with the name of a public method that takes that context. execute resolves the method by
 * reflection, opens a session through CoreBdUtil, invokes the method and commits. On any Exception
 * it rolls back, and it closes the session in every case. Each Internal method reads the same keys
 * back, casts them and delegates to a CoreBaseDAO or to the search DAO from CoreDAOFactory, so the
 * key names a helper writes must match the ones its Internal method reads.
 */
package selverio.service;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import selverio.dao.CoreBaseDAO;
import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.finder.BaseCriteria;
import selverio.finder.BaseFilter;

import org.apache.log4j.Logger;

public abstract class CoreService {
    private Logger logger = Logger.getLogger(CoreService.class);
    /**
     * getMethod uses these parameter types, so every method reachable through execute must be
     * public and take a single CoreRequestContext. A subclass can replace this array to change
     * that signature.
     */
    protected Class[] types = new Class[]{CoreRequestContext.class};
    /**
     * Per-instance cache from method name to Method. Each static helper makes a new instance, so
     * the cache only saves lookups when one instance runs several calls.
     */
    protected HashMap methods = new HashMap();

    /**
     * Looks up the named method, then invokes it on this instance with the request as its only
     * argument, between createSession and commitTransaction. The method's return value is passed
     * back unchanged. An unknown name fails before any session is opened.
     */
    public Object execute(CoreRequestContext request, String name) throws ExceptionService {
        Method method = null;
        Object value;
        try {
            method = getMethod(name);
            value = null;
        } catch (NoSuchMethodException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionService("Invalid method name:" + name, e);
        }

        try {
            Object[] args = new Object[]{request};
            Object sessionOwner = null;
            try {
                // If createSession throws, sessionOwner stays null, and that null is then passed
                // to rollbackTransaction and closeSession.
                sessionOwner = CoreBdUtil.getInstance().createSession();
                value = method.invoke(this, args);
                CoreBdUtil.getInstance().commitTransaction(sessionOwner);
            } catch (Exception e) {
                logger.error(e.getClass(), e);
                // Rollback runs for every Exception, including one thrown by commitTransaction
                // itself, before the exception is rethrown to the outer handlers.
                CoreBdUtil.getInstance().rollbackTransaction(sessionOwner);
                throw e;
            } finally {
                CoreBdUtil.getInstance().closeSession(sessionOwner);
            }
        } catch (InvocationTargetException e) {
            // invoke wraps anything the target method throws in an InvocationTargetException. It
            // is unwrapped here, so the ExceptionService carries the real message and cause, for
            // example an ExceptionService thrown inside simpleSaveInternal.
            logger.error(e.getTargetException().getMessage(), e.getTargetException());
            throw new ExceptionService(e.getTargetException().getMessage(), e.getTargetException());
        } catch (Exception e) {
            // Other failures land here, such as IllegalAccessException or an exception from
            // createSession or commitTransaction.
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            throw new ExceptionService(e.getMessage(), e.getCause());
        }
        return value;
    }

    /**
     * Resolves a public method of the runtime class, inherited ones included, that takes the
     * parameter types in types, and caches it by name. Locking on methods keeps concurrent lookups
     * on one instance from racing on the HashMap. Throws NoSuchMethodException when no matching
     * public method exists.
     */
    protected Method getMethod(String name) throws NoSuchMethodException {
        Method method;
        synchronized (methods) {
            Method m = (Method) methods.get(name);
            if (m == null) {
                m = getClass().getMethod(name, types);
                methods.put(name, m);
            }
            method = m;
        }
        return method;
    }


    /**
     * Saves the obj attribute through the CoreBaseDAO stored under dao and returns whatever
     * saveOrUpdate returns.
     */
    public final Object simpleSaveInternal(CoreRequestContext request) throws ExceptionService {
        try {
            Object obj = request.getAttribute("obj");
            CoreBaseDAO dao = (CoreBaseDAO)request.getAttribute("dao");
            return dao.saveOrUpdate(obj);
        } catch (ExceptionDatabase e) {
            logger.error(e);
            throw new ExceptionService(e);
        }
    }

    /**
     * Replaces the caller's collection contents in place and returns that same collection. It
     * copies the elements to a list, clears the original, then adds back each saveOrUpdate result
     * in iteration order. For example, a collection of two new objects comes back holding the two
     * objects saveOrUpdate returned. If a save throws partway, the collection holds only the
     * results so far, while execute rolls back. The collection must support clear and add.
     */
    public final Object simpleSaveCollectionInternal(CoreRequestContext request) throws ExceptionService{
        try {
            Collection aux = (Collection)request.getAttribute("obj");
            // The copy is needed because the loop must still read the elements after the original
            // has been cleared and while it is refilled.
            List collection = new ArrayList(aux);
            CoreBaseDAO dao = (CoreBaseDAO)request.getAttribute("dao");
            aux.clear();
            for(Object o:collection){
                Object newObj = dao.saveOrUpdate(o);
                aux.add(newObj);
            }
            return aux;
        } catch (ExceptionDatabase e) {
            logger.error(e);
            throw new ExceptionService(e);
        }
    }

    /**
     * Uses the same in-place scheme as the collection save, but each element is replaced by
     * whatever delete returns for it.
     */
    public final Object simpleDeleteCollectionInternal(CoreRequestContext request) throws ExceptionService{
        try {
            Collection aux = (Collection)request.getAttribute("obj");
            List collection = new ArrayList(aux);
            CoreBaseDAO dao = (CoreBaseDAO)request.getAttribute("dao");
            aux.clear();
            for(Object o:collection){
                Object newObj = dao.delete(o);
                aux.add(newObj);
            }
            return aux;
        } catch (ExceptionDatabase e) {
            logger.error(e);
            throw new ExceptionService(e);
        }
    }

    /**
     * Returns Boolean.TRUE after the delete and discards delete's own result.
     */
    public final Object simpleDeleteInternal(CoreRequestContext request) throws ExceptionService{
        try {
            Object obj = request.getAttribute("obj");
            CoreBaseDAO dao = (CoreBaseDAO)request.getAttribute("dao");
            dao.delete(obj);
            return true;
        } catch (ExceptionDatabase e) {
            logger.error(e);
            throw new ExceptionService(e);
        }
    }
    
    public static Collection simpleSaveCollection(final CoreBaseDAO dao, final Collection object) throws ExceptionService{
        // An empty anonymous subclass is enough, since CoreService declares no abstract methods
        // and execute finds the Internal methods by name on it.
        CoreService service = new CoreService() {};
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dao", dao);
        request.setAttribute("obj", object);
        return (Collection) service.execute(request, "simpleSaveCollectionInternal");
    }
    public static Collection simpleDeleteCollection(final CoreBaseDAO dao, final Collection object) throws ExceptionService{
        CoreService service = new CoreService() {};
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dao", dao);
        request.setAttribute("obj", object);
        return (Collection) service.execute(request, "simpleDeleteCollectionInternal");
    }
    
    public static Object simpleSave(final CoreBaseDAO dao, final Object object) throws ExceptionService{
        CoreService service = new CoreService() {};
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dao", dao);
        request.setAttribute("obj", object);
        return service.execute(request, "simpleSaveInternal");
    }  
    
    /**
     * Stores the list under the key collection rather than obj, so it pairs only with
     * saveOrUpdateCollectionInternal.
     */
    public static Object saveOrUpdateCollection(final Collection list) throws ExceptionService {
        CoreService service = new CoreService() {};
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("collection", list);
        return service.execute(request, "saveOrUpdateCollectionInternal");
    }

    public final Object saveOrUpdateCollectionInternal(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Collection list = (Collection) request.getAttribute("collection");
        // No DAO is passed in. A one-off CoreBaseDAO, whose getVOClass throws
        // UnsupportedOperationException, runs saveOrUpdateCollection. Its ExceptionDatabase is not
        // caught here and reaches execute wrapped in an InvocationTargetException.
        return new CoreBaseDAO() {
            @Override
            public Class getVOClass() {
                throw new UnsupportedOperationException("Not supported yet.");
            }
        }.saveOrUpdateCollection(list);
    }
    
    public static Object simpleDelete(final CoreBaseDAO dao, final Object object) throws ExceptionService{
        CoreService service = new CoreService() {};
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dao", dao);
        request.setAttribute("obj", object);
        return service.execute(request, "simpleDeleteInternal");
    }    
    
    public final Object simpleFindAllInternal(CoreRequestContext request) throws ExceptionService{
        try {
            CoreBaseDAO dao = (CoreBaseDAO)request.getAttribute("dao");
            return dao.findAll();
        } catch (ExceptionDatabase e) {
            logger.error(e);
            throw new ExceptionService(e);
        }
    }

    /**
     * Unlike most Internal methods this one is not final, so a subclass may override it. order is
     * passed to findAll as given, and is null if the caller never set it.
     */
    public Object simpleFindAllInternalOrder(CoreRequestContext request) throws ExceptionService {
        try {
            CoreBaseDAO dao = (CoreBaseDAO) request.getAttribute("dao");
            String order = (String) request.getAttribute("order");
            return dao.findAll(order);
        } catch (ExceptionDatabase e) {
            logger.error(e);
            throw new ExceptionService(e);
        }
    }
    
    public static Object simpleFindAll(final CoreBaseDAO dao) throws ExceptionService{
        CoreService service = new CoreService() {};
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dao", dao);
        return service.execute(request, "simpleFindAllInternal");
    }

    /**
     * Passing an order routes the call to the non-final simpleFindAllInternalOrder.
     */
    public static Object simpleFindAll(final CoreBaseDAO dao, final String order) throws ExceptionService{
        CoreService service = new CoreService() {};
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dao", dao);
        request.setAttribute("order", order);
        return service.execute(request, "simpleFindAllInternalOrder");
    }

    public final Object simpleFindByCriteriaInternal(CoreRequestContext request) throws ExceptionService{
        try {
            CoreBaseDAO dao = (CoreBaseDAO)request.getAttribute("dao");
            // fieldName must be set: a missing attribute makes toString throw
            // NullPointerException, which execute reports as an ExceptionService.
            String fieldName = request.getAttribute("fieldName").toString();
            Object value = request.getAttribute("value");
            // option and asc arrive boxed from the int and boolean parameters of
            // simpleFindByCriteria, so these casts hold for requests built there.
            Integer option = (Integer)request.getAttribute("option");
            String orderBy = (String) request.getAttribute("orderBy");
            Boolean asc = (Boolean) request.getAttribute("asc");
            return dao.findByCriteria(fieldName, value, option, orderBy, asc);
        } catch (ExceptionDatabase e) {
            logger.error(e);
            throw new ExceptionService(e);
        }
    }    

    public final Object simpleFindByCriteriaUniqueResultInternal(CoreRequestContext request) throws ExceptionService{
        try {
            CoreBaseDAO dao = (CoreBaseDAO)request.getAttribute("dao");
            String fieldName = request.getAttribute("fieldName").toString();
            Object value = request.getAttribute("value");
            Integer option = (Integer)request.getAttribute("option");
            return dao.findByCriteriaUniqueResult(fieldName, value, option);
        } catch (ExceptionDatabase e) {
            logger.error(e);
            throw new ExceptionService(e);
        }
    }

    /**
     * Returns whatever findByCriteria returns, cast to Collection. option reaches the DAO without
     * any check here.
     */
    public static Collection simpleFindByCriteria(final CoreBaseDAO dao,
            final String fieldName, final Object value, final int option, final String orderBy, final boolean asc) throws ExceptionService {
        CoreService service = new CoreService() {
        };
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dao", dao);
        request.setAttribute("fieldName", fieldName);
        request.setAttribute("value", value);
        request.setAttribute("option", option);
        request.setAttribute("orderBy", orderBy);
        request.setAttribute("asc", asc);
        return (Collection) service.execute(request, "simpleFindByCriteriaInternal");
    }
    
    public static Object simpleFindByCriteriaUniqueResult(final CoreBaseDAO dao,
            final String fieldName, final Object value, final int option)
            throws ExceptionService {
        CoreService service = new CoreService() {
        };
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dao", dao);
        request.setAttribute("fieldName", fieldName);
        request.setAttribute("value", value);
        request.setAttribute("option", option);
        return service.execute(request,
                "simpleFindByCriteriaUniqueResultInternal");
    }    
    
    public final Object simpleFindByPrimaryKeyInternal(CoreRequestContext request) throws ExceptionService{
        try {
            CoreBaseDAO dao = (CoreBaseDAO)request.getAttribute("dao");
            Object value = request.getAttribute("value");
            return dao.findByPrimaryKey(value);
        } catch (ExceptionDatabase e) {
            logger.error(e);
            throw new ExceptionService(e);
        }
    }

    public final Object simpleFindByPrimaryKeyInternalSearchRest(CoreRequestContext request) throws ExceptionService {
        try {
            CoreBaseDAO dao = (CoreBaseDAO) request.getAttribute("dao");
            Object value = request.getAttribute("value");
            // repoObjects and myFilters may be absent. In that case getAttribute returns null and
            // null is passed to the DAO.
            Map repoObjects = (Map) request.getAttribute("repoObjects");
            List<BaseFilter> myFilters = (List<BaseFilter>) request.getAttribute("myFilters");
            return dao.findByPrimaryKeySearchRest(value, repoObjects, myFilters);
        } catch (ExceptionDatabase e) {
            logger.error(e);
            throw new ExceptionService(e);
        }
    }
    
    public static Object simpleFindByPrimaryKey(final CoreBaseDAO dao, final Object value) throws ExceptionService{
        CoreService service = new CoreService() {};
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dao", dao);
        request.setAttribute("value", value);
        return service.execute(request, "simpleFindByPrimaryKeyInternal");
    }

    /**
     * Does not set myFilters, so the shared Internal method passes null filters to
     * findByPrimaryKeySearchRest.
     */
    public static Object simpleFindByPrimaryKeyRest(final CoreBaseDAO dao, final Object value, final Map repoObjectsRest) throws ExceptionService {
        CoreService service = new CoreService() {
        };
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dao", dao);
        request.setAttribute("value", value);
        request.setAttribute("repoObjects", repoObjectsRest);
        return service.execute(request, "simpleFindByPrimaryKeyInternalSearchRest");
    }

    /**
     * Works like simpleFindByPrimaryKeyRest but also supplies filters. Both route to
     * simpleFindByPrimaryKeyInternalSearchRest.
     */
    public static Object simpleFindByPrimaryKey(final CoreBaseDAO dao, final Object value, final Map repoObjectsRest, final List<BaseFilter> myFilters) throws ExceptionService {
        CoreService service = new CoreService() {
        };
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dao", dao);
        request.setAttribute("value", value);
        request.setAttribute("repoObjects", repoObjectsRest);
        request.setAttribute("myFilters", myFilters);
        return service.execute(request, "simpleFindByPrimaryKeyInternalSearchRest");
    }

    public static long getCountOfRegisters(final BaseCriteria criteria) throws ExceptionService {
        CoreService service = new CoreService() {
        };
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("baseCriteria", criteria);
        // The Long is unboxed on return, so a null count would throw NullPointerException.
        Long ret = (Long) service.execute(cq, "getCountOfRegistersInternal");
        return ret;
    }

    /**
     * Uses the search DAO from CoreDAOFactory rather than a dao attribute. It declares no checked
     * exceptions, so any failure reaches execute as a runtime exception wrapped by invoke.
     */
    public Long getCountOfRegistersInternal(CoreRequestContext cq) {
        BaseCriteria baseCriteria = (BaseCriteria) cq.getAttribute("baseCriteria");
        return CoreDAOFactory.getInstance().getDAOSearchClass().getCountOfRegistersInternal(baseCriteria);
    }

    public static List executeSearch(final BaseCriteria criteria) throws ExceptionService {
        CoreService service = new CoreService() {
        };
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("baseCriteria", criteria);
        List ret = (List) service.execute(cq, "executeSearchInternal");
        return ret;
    }

    public List executeSearchInternal(CoreRequestContext cq) {
        BaseCriteria baseCriteria = (BaseCriteria) cq.getAttribute("baseCriteria");
        return CoreDAOFactory.getInstance().getDAOSearchClass().executeSearch(baseCriteria);
    }

    /**
     * Passes repoObjects to the search DAO along with the criteria. The key names must match those
     * read in executeSearchInternalRest.
     */
    public static List executeSearchRest(final BaseCriteria criteria, final Map repoObjects) throws ExceptionService {
        CoreService service = new CoreService() {
        };
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("baseCriteria", criteria);
        cq.setAttribute("repoObjects", repoObjects);
        List ret = (List) service.execute(cq, "executeSearchInternalRest");
        return ret;
    }

    public List executeSearchInternalRest(CoreRequestContext cq) {
        BaseCriteria baseCriteria = (BaseCriteria) cq.getAttribute("baseCriteria");
        Map repoObjects = (Map) cq.getAttribute("repoObjects");
        return CoreDAOFactory.getInstance().getDAOSearchClass().executeSearchRest(baseCriteria, repoObjects);
    }

    public static Object executeSearchUniqueResult(final BaseCriteria criteria) throws ExceptionService {
        CoreService service = new CoreService() {
        };
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("baseCriteria", criteria);
        return service.execute(cq, "executeSearchUniqueResultInternal");
    }

    /**
     * The result is returned uncast, as Object, through executeSearchUniqueResult.
     */
    public Object executeSearchUniqueResultInternal(CoreRequestContext cq) {
        BaseCriteria baseCriteria = (BaseCriteria) cq.getAttribute("baseCriteria");
        return CoreDAOFactory.getInstance().getDAOSearchClass().executeSearchUniqueResult(baseCriteria);
    }    
    
}

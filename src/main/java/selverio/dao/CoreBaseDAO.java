/*
 * Generic persistence for one mapped class that the subclass picks through getVOClass, run on the
 * session CoreBdUtil hands out. The writes and simple finders log any HibernateException and
 * rethrow it as ExceptionDatabase. BaseCriteria searches go through buildCriteria. It turns a
 * BaseFilter tree into Hibernate criteria with getCriterion and turns dotted field paths into
 * joins with getPropertyName. One alias map per criteria is shared by filters, orders and
 * projected fields, so each association is joined only once. The Rest variants pass their results
 * through getFromRepo so that equal entities come back as one instance.
 */
package selverio.dao;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionDatabase;
import selverio.finder.BaseCriteria;
import selverio.finder.BaseFilter;
import selverio.finder.BaseOrder;
import selverio.finder.enums.BaseEnumOrder;
import selverio.finder.enums.BaseEnumType;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Junction;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.sql.JoinType;

/**
 * Base of every DAO: the generic operations on the class getVOClass names, all working through the
 * session of the current thread (CoreBdUtil), plus the search of a BaseCriteria.
 */
public abstract class CoreBaseDAO {

	/**
	 * Option of findByCriteria: the field equals the value.
	 */
	private static final int EQUAL = 0;

	private static final Logger logger = Logger.getLogger(CoreBaseDAO.class);

	/**
	 * createCriteria and findByPrimaryKey build on this class, while the BaseCriteria searches use
	 * the class named by the criteria.
	 */
	public abstract Class getVOClass();

	public Session getSession() {
		return CoreBdUtil.getInstance().getSession();
	}

	public Criteria createCriteria() {
		return getSession().createCriteria(getVOClass());
	}

	/**
	 * Saves or updates the object in the current session and returns it.
	 */
	public Object saveOrUpdate(Object vo) throws ExceptionDatabase {
		try {
			getSession().saveOrUpdate(vo);
			return vo;
		} catch (HibernateException e) {
			logger.error(e.getMessage(), e);
			throw new ExceptionDatabase(e.getMessage(), e);
		}
	}

	/**
	 * Saves in iteration order and stops at the first failing element; elements saved before it
	 * stay in the session. The same collection is returned.
	 */
	public Collection saveOrUpdateCollection(Collection list) throws ExceptionDatabase {
		for (Object o : list) {
			saveOrUpdate(o);
		}
		return list;
	}

	public Object delete(Object vo) throws ExceptionDatabase {
		try {
			getSession().delete(vo);
			return vo;
		} catch (HibernateException e) {
			logger.error(e.getMessage(), e);
			throw new ExceptionDatabase(e.getMessage(), e);
		}
	}

	/**
	 * A null orderBy adds no ordering, so rows come back in whatever order the database gives.
	 */
	public Collection findAll() throws ExceptionDatabase {
		return findAll(null, true);
	}

	public Collection findAll(String orderBy) throws ExceptionDatabase {
		return findAll(orderBy, true);
	}

	public Collection findAll(String orderBy, boolean asc) throws ExceptionDatabase {
		try {
			Criteria c = createCriteria();
			addOrder(c, orderBy, asc);
			return c.list();
		} catch (HibernateException e) {
			logger.error(e.getMessage(), e);
			throw new ExceptionDatabase(e.getMessage(), e);
		}
	}

	/**
	 * Only EQUAL is accepted as the option. Any other value makes getCriterion throw
	 * IllegalArgumentException, which is not a HibernateException and so reaches the caller
	 * unwrapped.
	 */
	public Collection findByCriteria(String fieldName, Object value, int option) throws ExceptionDatabase {
		return findByCriteria(fieldName, value, option, null, true);
	}

	/**
	 * Lists the objects whose field compares to value by option (EQUAL), ordered by orderBy when
	 * given.
	 */
	public Collection findByCriteria(String fieldName, Object value, int option, String orderBy, boolean asc)
			throws ExceptionDatabase {
		try {
			Criteria c = createCriteria();
			c.add(getCriterion(fieldName, value, option));
			addOrder(c, orderBy, asc);
			return c.list();
		} catch (HibernateException e) {
			logger.error(e.getMessage(), e);
			throw new ExceptionDatabase(e.getMessage(), e);
		}
	}

	public Object findByCriteriaUniqueResult(String fieldName, Object value, int option) throws ExceptionDatabase {
		try {
			Criteria c = createCriteria();
			c.add(getCriterion(fieldName, value, option));
			// Gives null when nothing matches. More than one match throws a HibernateException,
			// which is wrapped as ExceptionDatabase.
			return c.uniqueResult();
		} catch (HibernateException e) {
			logger.error(e.getMessage(), e);
			throw new ExceptionDatabase(e.getMessage(), e);
		}
	}

	/**
	 * Loads the object by its identifier; null when there is none.
	 */
	public Object findByPrimaryKey(Object id) throws ExceptionDatabase {
		try {
			// The id must be Serializable, or the cast throws ClassCastException before the
			// session is used.
			return getSession().get(getVOClass(), (Serializable) id);
		} catch (HibernateException e) {
			logger.error(e.getMessage(), e);
			throw new ExceptionDatabase(e.getMessage(), e);
		}
	}

	/**
	 * Loads the object by its identifier, only if it also passes the given filters (null for
	 * none). The objects already held in repoObjects are reused: the held instance is returned and
	 * a new one is put in it.
	 */
	public Object findByPrimaryKeySearchRest(Object id, Map repoObjects, List<BaseFilter> filters) throws ExceptionDatabase {
		try {
			Criteria c = createCriteria();
			// The identifier restriction and every non-null filter criterion are ANDed together,
			// so an existing row that fails a filter yields null.
			c.add(Restrictions.idEq(id));
			if (filters != null) {
				// Shared by all filters, so filters on pessoa.nome and pessoa.cpf join pessoa only
				// once.
				Map<String, String> aliases = new HashMap<String, String>();
				for (BaseFilter f : filters) {
					Criterion cr = getCriterion(c, aliases, f);
					if (cr != null) {
						c.add(cr);
					}
				}
			}
			return getFromRepo(repoObjects, c.uniqueResult());
		} catch (HibernateException e) {
			logger.error(e.getMessage(), e);
			throw new ExceptionDatabase(e.getMessage(), e);
		}
	}

	/**
	 * Runs the search the criteria describes on the class it names.
	 */
	public List executeSearch(BaseCriteria baseCriteria) {
		return buildCriteria(baseCriteria, true).list();
	}

	public List executeSearchRest(BaseCriteria baseCriteria, Map repoObjects) {
		List list = executeSearch(baseCriteria);
		for (int i = 0; i < list.size(); i++) {
			// Replaces elements in place, so the list Hibernate returned is handed back holding
			// the reused instances.
			list.set(i, getFromRepo(repoObjects, list.get(i)));
		}
		return list;
	}

	public Object executeSearchUniqueResult(BaseCriteria baseCriteria) {
		// Unlike the base finders, a HibernateException here, including one for more than one row,
		// is not wrapped.
		return buildCriteria(baseCriteria, true).uniqueResult();
	}

	/**
	 * Counts the rows the criteria's filters select.
	 */
	public Long getCountOfRegistersInternal(BaseCriteria baseCriteria) {
		// Built without orders, field projections or transformer, so rowCount is the only
		// projection. A null count becomes 0.
		Criteria c = buildCriteria(baseCriteria, false);
		c.setProjection(Projections.rowCount());
		Number n = (Number) c.uniqueResult();
		return n != null ? n.longValue() : 0L;
	}

	/**
	 * The map is keyed by the entity itself, so the class's equals and hashCode decide which rows
	 * are the same. Example: the first call with A stores A and returns A; a later call with an A2
	 * equal to A returns A. A null entity or null map returns the argument unchanged.
	 */
	private Object getFromRepo(Map repoObjects, Object ob) {
		if (ob == null || repoObjects == null) {
			return ob;
		}
		Object held = repoObjects.get(ob);
		if (held != null) {
			return held;
		}
		repoObjects.put(ob, ob);
		return ob;
	}

	private Criteria buildCriteria(BaseCriteria baseCriteria, boolean withOrderAndFields) {
		Criteria c = getSession().createCriteria(baseCriteria.getVoClass());
		Map<String, String> aliases = new HashMap<String, String>();
		if (baseCriteria.getBaseFilter() != null) {
			Criterion cr = getCriterion(c, aliases, baseCriteria.getBaseFilter());
			if (cr != null) {
				c.add(cr);
			}
		}
		// Count queries pass false, leaving only the filter.
		if (withOrderAndFields) {
			for (BaseOrder o : baseCriteria.getOrders()) {
				String p = getPropertyName(c, aliases, o.getField());
				c.addOrder(o.getOrder() == BaseEnumOrder.DESCEND ? Order.desc(p) : Order.asc(p));
			}
			if (baseCriteria.getFields() != null && !baseCriteria.getFields().isEmpty()) {
				ProjectionList pl = Projections.projectionList();
				for (String f : baseCriteria.getFields()) {
					// Each projection is aliased by the field text as given, so a transformer sees
					// pessoa.nome while the criteria reads al_pessoa.nome.
					pl.add(Projections.property(getPropertyName(c, aliases, f)), f);
				}
				c.setProjection(pl);
			}
			if (baseCriteria.getResultTransformer() != null) {
				c.setResultTransformer(baseCriteria.getResultTransformer());
			}
		}
		return c;
	}

	/**
	 * A group gives the conjunction or disjunction of its children (null when it has none); a
	 * restriction gives its comparison.
	 */
	private Criterion getCriterion(Criteria c, Map<String, String> aliases, BaseFilter filter) {
		// A group with no children gives null, which every caller skips instead of adding.
		if (filter.getBaseEnumType() != BaseEnumType.RESTRICTION) {
			if (filter.getFilters().isEmpty()) {
				return null;
			}
			// Any group type other than DISJUNCTION becomes a conjunction.
			Junction j = filter.getBaseEnumType() == BaseEnumType.DISJUNCTION ? Restrictions.disjunction() : Restrictions.conjunction();
			for (BaseFilter f : filter.getFilters()) {
				Criterion cr = getCriterion(c, aliases, f);
				if (cr != null) {
					j.add(cr);
				}
			}
			return j;
		}
		String p = getPropertyName(c, aliases, filter.getField());
		Object v1 = filter.getValue1();
		Object v2 = filter.getValue2();
		switch (filter.getOption()) {
			case EQUAL:
				return Restrictions.eq(p, v1);
			case NOT_EQUAL:
				return Restrictions.ne(p, v1);
			case GREATER:
				return Restrictions.gt(p, v1);
			case GREATER_EQUAL:
				return Restrictions.ge(p, v1);
			case LESS:
				return Restrictions.lt(p, v1);
			case LESS_EQUAL:
				return Restrictions.le(p, v1);
			// ANYWHERE matches the text anywhere, END matches the end of the property and START
			// its beginning. The value becomes text through String.valueOf.
			case LIKE:
				return Restrictions.like(p, String.valueOf(v1), MatchMode.ANYWHERE);
			case LIKE_LEFT:
				return Restrictions.like(p, String.valueOf(v1), MatchMode.END);
			case LIKE_RIGHT:
				return Restrictions.like(p, String.valueOf(v1), MatchMode.START);
			// The same three match modes, ignoring case.
			case ILIKE:
				return Restrictions.ilike(p, String.valueOf(v1), MatchMode.ANYWHERE);
			case ILIKE_LEFT:
				return Restrictions.ilike(p, String.valueOf(v1), MatchMode.END);
			case ILIKE_RIGTH:
				return Restrictions.ilike(p, String.valueOf(v1), MatchMode.START);
			case BETWEEN:
				// Both bounds are included.
				return Restrictions.between(p, v1, v2);
			case IS_NULL:
				return Restrictions.isNull(p);
			case IS_NOT_NULL:
				return Restrictions.isNotNull(p);
			case EMPTY:
				// For collection properties: true when the collection has no elements.
				return Restrictions.isEmpty(p);
			case NOT_EMPTY:
				return Restrictions.isNotEmpty(p);
			default:
				throw new IllegalArgumentException("Opcao de pesquisa invalida: " + filter.getOption());
		}
	}

	/**
	 * A dotted path (pessoa.complemento.cnpj) is reached through one alias per association, created
	 * once per criteria.
	 */
	private String getPropertyName(Criteria c, Map<String, String> aliases, String field) {
		// Example for pessoa.complemento.cnpj: the path is pessoa.complemento, whose own call
		// creates al_pessoa for pessoa and returns al_pessoa.complemento. That name is then joined
		// as al_pessoa_complemento, and the result is al_pessoa_complemento.cnpj.
		int idx = field.lastIndexOf('.');
		if (idx < 0) {
			return field;
		}
		String path = field.substring(0, idx);
		String alias = aliases.get(path);
		if (alias == null) {
			alias = "al_" + path.replace('.', '_');
			// Resolving the parent path first makes each alias build on the previous one. Left
			// outer joins keep rows whose association is null.
			c.createAlias(getPropertyName(c, aliases, path), alias, JoinType.LEFT_OUTER_JOIN);
			aliases.put(path, alias);
		}
		return alias + field.substring(idx);
	}

	private Criterion getCriterion(String fieldName, Object value, int option) {
		switch (option) {
			case EQUAL:
				return Restrictions.eq(fieldName, value);
			default:
				throw new IllegalArgumentException("Opcao de pesquisa invalida: " + option);
		}
	}

	private void addOrder(Criteria c, String orderBy, boolean asc) {
		// A null or blank orderBy adds no ordering.
		if (orderBy != null && orderBy.trim().length() > 0) {
			c.addOrder(asc ? Order.asc(orderBy) : Order.desc(orderBy));
		}
	}

}

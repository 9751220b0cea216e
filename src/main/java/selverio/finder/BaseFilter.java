/*
 * Node of a filter tree. A CONJUNCTION or DISJUNCTION node groups child nodes in filters, and a
 * RESTRICTION leaf holds a field, a BaseEnumCriteria and up to two values. Restriction helpers add
 * a leaf and return this, so chained calls stay at the same level, while and() and or() add a
 * child group and return that child, so later calls go inside it. For example,
 * root.equal("a",1).or().like("b","x").like("c","y") gives a root holding a=1 and a disjunction
 * with the two like leaves. Children keep insertion order, and nothing is checked for duplicates
 * or nulls.
 */
package selverio.finder;

import java.util.LinkedList;
import java.util.List;

import selverio.finder.enums.BaseEnumCriteria;
import selverio.finder.enums.BaseEnumType;

public class BaseFilter {

	private String field;
	private BaseEnumCriteria option;
	private Object value1;
	private Object value2;
	/**
	 * Not used by and(), or() or the helpers, which all fill filters; it is set only by the
	 * constructors and setJunctions.
	 */
	private List<BaseFilter> junctions;
	private BaseEnumType baseEnumType;
	/**
	 * Final and created for every node, leaves included, so getFilters never returns null even
	 * when junctions is null.
	 */
	private final List<BaseFilter> filters = new LinkedList<BaseFilter>();

	/**
	 * Group node with no field or option; its children are added through the helpers below.
	 */
	public BaseFilter(BaseEnumType baseEnumType) {
		this.baseEnumType = baseEnumType;
		this.junctions = new LinkedList<BaseFilter>();
	}

	/**
	 * Two-value leaf, used by between, where value1 and value2 are the bounds.
	 */
	public BaseFilter(String field, BaseEnumCriteria option, Object value1, Object value2) {
		this.field = field;
		this.option = option;
		this.value1 = value1;
		this.value2 = value2;
		this.junctions = new LinkedList<BaseFilter>();
		this.baseEnumType = BaseEnumType.RESTRICTION;
	}

	/**
	 * Leaves junctions unset, so getJunctions returns null for leaves built here, which include
	 * every one-value helper below.
	 */
	public BaseFilter(String field, BaseEnumCriteria option, Object value1) {
		this.field = field;
		this.option = option;
		this.value1 = value1;
		this.baseEnumType = BaseEnumType.RESTRICTION;
	}

	/**
	 * Valueless leaf for checks that need only the field, such as isNull or empty; value1 and
	 * value2 stay null.
	 */
	public BaseFilter(String field, BaseEnumCriteria option) {
		this.field = field;
		this.option = option;
		this.junctions = new LinkedList<BaseFilter>();
		this.baseEnumType = BaseEnumType.RESTRICTION;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public BaseEnumCriteria getOption() {
		return option;
	}

	public void setOption(BaseEnumCriteria option) {
		this.option = option;
	}

	public Object getValue1() {
		return value1;
	}

	public void setValue1(Object value1) {
		this.value1 = value1;
	}

	public Object getValue2() {
		return value2;
	}

	public void setValue2(Object value2) {
		this.value2 = value2;
	}

	public List<BaseFilter> getJunctions() {
		return junctions;
	}

	public void setJunctions(List<BaseFilter> junctions) {
		this.junctions = junctions;
	}

	/**
	 * Returns the new child, not this; to add more restrictions to the current level afterwards,
	 * keep a reference to the current node before calling.
	 */
	public BaseFilter and() {
		BaseFilter b = new BaseFilter(BaseEnumType.CONJUNCTION);
		getFilters().add(b);
		return b;
	}

	public BaseFilter or() {
		BaseFilter b = new BaseFilter(BaseEnumType.DISJUNCTION);
		getFilters().add(b);
		return b;
	}

	public List<BaseFilter> getFilters() {
		return filters;
	}

	/**
	 * Generic form for any criterion; passing BETWEEN with two values builds the same leaf that
	 * between does.
	 */
	public BaseFilter addFilter(String field, BaseEnumCriteria option, Object value1, Object value2) {
		BaseFilter aux = new BaseFilter(field, option, value1, value2);
		getFilters().add(aux);
		return this;
	}

	public BaseFilter addFilter(String field, BaseEnumCriteria option, Object value1) {
		BaseFilter aux = new BaseFilter(field, option, value1);
		getFilters().add(aux);
		return this;
	}

	public BaseFilter greaterEqual(String field, Object value1) {
		BaseFilter aux = new BaseFilter(field, BaseEnumCriteria.GREATER_EQUAL, value1);
		getFilters().add(aux);
		return this;
	}

	public BaseFilter greater(String field, Object value1) {
		BaseFilter aux = new BaseFilter(field, BaseEnumCriteria.GREATER, value1);
		getFilters().add(aux);
		return this;
	}

	public BaseFilter lessEqual(String field, Object value1) {
		BaseFilter aux = new BaseFilter(field, BaseEnumCriteria.LESS_EQUAL, value1);
		getFilters().add(aux);
		return this;
	}

	public BaseFilter like(String field, Object value1) {
		BaseFilter aux = new BaseFilter(field, BaseEnumCriteria.LIKE, value1);
		getFilters().add(aux);
		return this;
	}

	public BaseFilter likeRight(String field, Object value1) {
		BaseFilter aux = new BaseFilter(field, BaseEnumCriteria.LIKE_RIGHT, value1);
		getFilters().add(aux);
		return this;
	}

	public BaseFilter likeLeft(String field, Object value1) {
		BaseFilter aux = new BaseFilter(field, BaseEnumCriteria.LIKE_LEFT, value1);
		getFilters().add(aux);
		return this;
	}

	public BaseFilter ilike(String field, Object value1) {
		BaseFilter aux = new BaseFilter(field, BaseEnumCriteria.ILIKE, value1);
		getFilters().add(aux);
		return this;
	}

	public BaseFilter ilikeRight(String field, Object value1) {
		BaseFilter aux = new BaseFilter(field, BaseEnumCriteria.ILIKE_RIGTH, value1);
		getFilters().add(aux);
		return this;
	}

	public BaseFilter ilikeLeft(String field, Object value1) {
		BaseFilter aux = new BaseFilter(field, BaseEnumCriteria.ILIKE_LEFT, value1);
		getFilters().add(aux);
		return this;
	}

	public BaseFilter less(String field, Object value1) {
		BaseFilter aux = new BaseFilter(field, BaseEnumCriteria.LESS, value1);
		getFilters().add(aux);
		return this;
	}

	public BaseFilter equal(String field, Object value1) {
		BaseFilter aux = new BaseFilter(field, BaseEnumCriteria.EQUAL, value1);
		getFilters().add(aux);
		return this;
	}

	public BaseFilter empty(String field) {
		BaseFilter aux = new BaseFilter(field, BaseEnumCriteria.EMPTY);
		getFilters().add(aux);
		return this;
	}

	public BaseFilter between(String field, Object value1, Object value2) {
		BaseFilter aux = new BaseFilter(field, BaseEnumCriteria.BETWEEN, value1, value2);
		getFilters().add(aux);
		return this;
	}

	public BaseFilter isNotNull(String field) {
		BaseFilter aux = new BaseFilter(field, BaseEnumCriteria.IS_NOT_NULL);
		getFilters().add(aux);
		return this;
	}

	public BaseFilter isNull(String field) {
		BaseFilter aux = new BaseFilter(field, BaseEnumCriteria.IS_NULL);
		getFilters().add(aux);
		return this;
	}

	public BaseFilter notEmpty(String field) {
		BaseFilter aux = new BaseFilter(field, BaseEnumCriteria.NOT_EMPTY);
		getFilters().add(aux);
		return this;
	}

	public BaseFilter notEqual(String field, Object value1) {
		BaseFilter aux = new BaseFilter(field, BaseEnumCriteria.NOT_EQUAL, value1);
		getFilters().add(aux);
		return this;
	}

	/**
	 * RESTRICTION for every leaf constructor; only the single-argument constructor sets a group
	 * type, and there is no setter.
	 */
	public BaseEnumType getBaseEnumType() {
		return baseEnumType;
	}

}

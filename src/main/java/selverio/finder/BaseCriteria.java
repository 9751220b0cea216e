/*
 * Builds a query description: the target class name, an ordered list of sort fields, optional
 * selected fields, an optional Hibernate ResultTransformer and one root BaseFilter. Instances come
 * only from create, and chained calls such as create(X.class).descend("d").and().equal(...) only
 * record what was asked.
 */
package selverio.finder;

import java.util.LinkedList;
import java.util.List;

import selverio.finder.enums.BaseEnumOrder;
import selverio.finder.enums.BaseEnumType;

import org.hibernate.transform.ResultTransformer;

public class BaseCriteria {
	private BaseFilter baseFilter;
	private List<BaseOrder> orders;
	private String voClass;
	private List<String> fields = new LinkedList<String>();
	private ResultTransformer resultTransformer;

	private BaseCriteria(String voClass) {
		this.voClass = voClass;
		this.orders = new LinkedList<BaseOrder>();
	}

	/**
	 * Orders are appended in call order, and duplicates are kept.
	 */
	public BaseCriteria ascend(String field) {
		BaseOrder aux = new BaseOrder(field, BaseEnumOrder.ASCEND);
		getOrders().add(aux);
		return this;
	}

	public BaseCriteria descend(String field) {
		BaseOrder aux = new BaseOrder(field, BaseEnumOrder.DESCEND);
		getOrders().add(aux);
		return this;
	}

	public List<BaseOrder> getOrders() {
		return orders;
	}

	public void setOrders(List<BaseOrder> orders) {
		this.orders = orders;
	}

	public String getVoClass() {
		return voClass;
	}

	public void setVoClass(String voClass) {
		this.voClass = voClass;
	}

	public static BaseCriteria create(String voClass) {
		return new BaseCriteria(voClass);
	}

	/**
	 * Uses the canonical name, so a nested class gives pkg.Outer.Inner, and a null Class throws
	 * NullPointerException.
	 */
	public static BaseCriteria create(Class voClass) {
		return new BaseCriteria(voClass.getCanonicalName());
	}

	public ResultTransformer getResultTransformer() {
		return resultTransformer;
	}

	public void setResultTransformer(ResultTransformer resultTransformer) {
		this.resultTransformer = resultTransformer;
	}

	/**
	 * The root filter is made once: whichever of and or or runs first fixes its type. Later calls
	 * to either return that same root, so or() after and() still yields the conjunction.
	 */
	public BaseFilter and() {
		if (baseFilter == null) {
			baseFilter = new BaseFilter(BaseEnumType.CONJUNCTION);
		}
		return baseFilter;
	}

	public BaseFilter or() {
		if (baseFilter == null) {
			baseFilter = new BaseFilter(BaseEnumType.DISJUNCTION);
		}
		return baseFilter;
	}

	public BaseFilter getBaseFilter() {
		return baseFilter;
	}

	/**
	 * Creates a conjunction root when none exists, even with no arguments, so a later or() returns
	 * that conjunction. Fields are appended in order, and duplicates are kept.
	 */
	public BaseCriteria select(String... st) {
		if (baseFilter == null) {
			and();
		}
		for (int i = 0; i < st.length; i++) {
			getFields().add(st[i]);
		}
		return this;
	}

	public List<String> getFields() {
		return fields;
	}

	public void setFields(List<String> fields) {
		this.fields = fields;
	}
}

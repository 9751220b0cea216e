/*
 * Pairs a field name with a sort direction for BaseCriteria's order list; the one-argument
 * constructor defaults to ASCEND, and both values stay mutable through setters.
 */
package selverio.finder;

import selverio.finder.enums.BaseEnumOrder;

public class BaseOrder {

	private String field;
	private BaseEnumOrder order;

	public BaseOrder(String field, BaseEnumOrder order) {
		this.field = field;
		this.order = order;
	}

	public BaseOrder(String field) {
		this.field = field;
		this.order = BaseEnumOrder.ASCEND;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public BaseEnumOrder getOrder() {
		return order;
	}

	public void setOrder(BaseEnumOrder order) {
		this.order = order;
	}

}
